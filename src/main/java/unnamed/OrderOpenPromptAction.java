package unnamed;

import com.raldador.screen.order.OrderFragment;

/**
 * Same effect as OrderShowPromptAction: shows the fragment's progress dialog.
 */
public final class OrderOpenPromptAction implements fca {

    private final OrderFragment fragment;

    public OrderOpenPromptAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
