package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import com.raldador.screen.home.HomeLoggedInFragment;

/**
 * The signed-in home's refresh layout passes the system window insets on untouched
 * (HomeLoggedInFragment.passInsets).
 */
public final class SwipeColorSetup implements OnApplyWindowInsetsListener {
    public static final SwipeColorSetup INSTANCE = new SwipeColorSetup();

    private SwipeColorSetup() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return HomeLoggedInFragment.passInsets(insets);
    }
}
