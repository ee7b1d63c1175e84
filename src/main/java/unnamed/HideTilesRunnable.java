package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.TilesLayout;

/**
 * Shows the tiles again once the basket has settled after hideTiles.
 */
public final class HideTilesRunnable implements Runnable {

    private final TilesLayout layout;

    @Override
    public final void run() {
        layout.serviceTileContainer.setVisibility(View.VISIBLE);
        layout.timeTileContainer.setVisibility(View.VISIBLE);
        layout.paymentTileContainer.setVisibility(View.VISIBLE);
    }

    public HideTilesRunnable(TilesLayout layout) {
        this.layout = layout;
    }
}
