/*
 * Adapts a ViewGroup's overlay to the OverlayTarget interface, forwarding each drawable or view
 * add and remove straight to that overlay.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

final class ViewOverlayAdapter implements OverlayTarget {

  private final ViewGroupOverlay overlay;

  ViewOverlayAdapter(final ViewGroup container) {
    // The overlay is fetched once and kept, so every call acts on the layer drawn above the
    // container's children.
    overlay = container.getOverlay();
  }

  @Override
  public final void addDrawable(final Drawable drawable) {
    overlay.add(drawable);
  }

  @Override
  public final void removeDrawable(final Drawable drawable) {
    overlay.remove(drawable);
  }

  @Override
  public final void addView(final View view) {
    overlay.add(view);
  }

  @Override
  public final void removeView(final View view) {
    overlay.remove(view);
  }
}
