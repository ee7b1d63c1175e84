package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's screen fragments.
 */
public abstract class BaseFragment extends AppBarFragment {

    /**
     * Each screen sets its own app bar config, before or after calling here, so the default is not
     * laid over it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Navigation the host activity offers its fragments.
     */
    public interface FragmentListener {
        void show(String tag, int flags);

        void navigateBackOrFinish();
    }
}
