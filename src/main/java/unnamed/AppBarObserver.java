/*
 * Bridges java.util.Observer to the app bar: any notification, from any observable and with any
 * argument, makes the app bar refresh itself.
 */
package unnamed;

import com.raldador.screen.appbar.AppBar;

import java.util.Observable;
import java.util.Observer;

public final class AppBarObserver implements Observer {
    private final AppBar appBar;

    public AppBarObserver(AppBar appBar) {
        this.appBar = appBar;
    }

    @Override
    public final void update(Observable observable, Object data) {
        appBar.refresh();
    }
}
