package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * The guest home's scroll view takes up the system window insets (HomeGuestFragment.consumeInsets).
 */
public final class ScrollInsetsListener implements OnApplyWindowInsetsListener {
    public static final ScrollInsetsListener INSTANCE = new ScrollInsetsListener();

    private ScrollInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return HomeGuestFragment.consumeInsets(insets);
    }
}
