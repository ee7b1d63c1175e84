/*
 * Posted by ScrollViewRestorer.restore to apply the saved scroll later on the view's queue. It
 * does nothing when the restorer holds no view.
 */
package unnamed;

final class ScrollRestoreRunnable implements Runnable {

    private final ViewStateRestorer.ScrollViewRestorer restorer;

    @Override
    public final void run() {
        if (restorer.view != null) {
            this.restorer.view.scrollTo(restorer.scrollX, restorer.scrollY);
        }
    }

    ScrollRestoreRunnable(ViewStateRestorer.ScrollViewRestorer restorer) {
        this.restorer = restorer;
    }
}
