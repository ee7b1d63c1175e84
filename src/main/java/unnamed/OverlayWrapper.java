/*
 * Adapts a view's ViewOverlay to WindowIdHolder, forwarding drawable add and remove calls to the
 * overlay captured at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

final class OverlayWrapper implements WindowIdHolder {
	private final ViewOverlay overlay;

	OverlayWrapper(View view) {
		super();
		this.overlay = view.getOverlay();
	}

	@Override
	public final void add(Drawable drawable) {
		this.overlay.add(drawable);
	}

	@Override
	public final void remove(Drawable drawable) {
		this.overlay.remove(drawable);
	}
}
