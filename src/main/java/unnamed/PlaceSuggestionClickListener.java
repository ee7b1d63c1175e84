package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.location.places.Places;
import com.raldador.screen.recommendation.RecommendPlaceFragment;

public final class PlaceSuggestionClickListener implements AdapterView.OnItemClickListener
{
    private final RecommendPlaceFragment fragment;
    private final PlaceAutocompleteAdapter adapter;
    
    public PlaceSuggestionClickListener(final RecommendPlaceFragment fragment, final PlaceAutocompleteAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
    
    /**
     * Relies on the adapter disabling its footer row, since getPrediction returns null there. The
     * place is fetched asynchronously and delivered to PlaceLookupCallback.
     */
    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        final RecommendPlaceFragment fragment = this.fragment;
        final String placeId = this.adapter.getPrediction(n).getPlaceId();
        Places.GeoDataApi.getPlaceById(fragment.googleApiClient, placeId).setResultCallback(new PlaceLookupCallback(fragment));
    }
}
