package unnamed;

/**
 * Base of the app's screen fragments.
 */
public abstract class BaseFragment extends AppBarFragment {

    /**
     * Navigation the host activity offers its fragments.
     */
    public interface FragmentListener {
        void show(String tag, int flags);

        void navigateBackOrFinish();
    }
}
