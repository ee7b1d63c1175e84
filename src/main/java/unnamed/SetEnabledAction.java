package unnamed;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Enables or disables each view with the captured flag; the ButterKnife position is ignored.
 */
public final class SetEnabledAction implements ButterKnife.Action<View> {
    private final boolean enabled;

    public SetEnabledAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void apply(View view, int index) {
        view.setEnabled(enabled);
    }
}
