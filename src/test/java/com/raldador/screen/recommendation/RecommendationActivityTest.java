package com.raldador.screen.recommendation;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;

import com.raldador.TestHHApplication;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: a place found through the Places suggestions is recommended to the API. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationActivityTest {

    @Test
    public void recommendsPickedPlace() {
        RecommendationActivity activity = Robolectric.buildActivity(RecommendationActivity.class).setup().get();
        RecommendPlaceFragment fragment = (RecommendPlaceFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendPlaceFragment).findFirst().get();
        TestHHApplication.waitFor(() -> fragment.googleApiClient.isConnected());
        AutoCompleteTextView input = (AutoCompleteTextView) fragment.searchInput.getEditText();
        input.setText("Pizza Cor");
        // One suggestion and the footer row.
        TestHHApplication.waitFor(() -> input.getAdapter().getCount() == 2);
        input.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestHHApplication.waitFor(() -> fragment.place != null);
        assertEquals("12 High Street, London", fragment.placeAddressTextView.getText().toString());

        fragment.submitButton.performClick();
        TestHHApplication.waitFor(() -> TestHHApplication.api().state.recommendations.stream()
                .anyMatch(p -> "Pizza Corner".equals(((Map<?, ?>) p).get("name"))));
    }
}
