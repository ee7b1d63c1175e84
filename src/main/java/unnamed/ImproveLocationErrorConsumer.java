/*
 * Error consumer that casts the value to a Throwable and passes it to the fragment's
 * showConversionError, together with a SearchPostcodeRunnable bound to the same fragment.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ImproveLocationErrorConsumer implements Consumer {

    private final ImproveLocationFragment fragment;

    public ImproveLocationErrorConsumer(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        fragment.showConversionError((Throwable) object, new SearchPostcodeRunnable(fragment));
    }
}
