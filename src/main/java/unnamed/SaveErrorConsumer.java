package unnamed;

import com.raldador.screen.checkout.location.AddEditLocationFragment;

/**
 * The location could not be saved: says so, with the error.
 */
public final class SaveErrorConsumer implements Consumer {
    private final AddEditLocationFragment fragment;

    public SaveErrorConsumer(AddEditLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object error) {
        fragment.showSaveError((Throwable) error);
    }
}
