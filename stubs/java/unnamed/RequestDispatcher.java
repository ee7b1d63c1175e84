// Stand-in for the Distil bot-protection SDK's dispatcher (not served): starts each task.
package unnamed;

public final class RequestDispatcher {

    public void dispatch(ExecutorTask task) {
        task.start();
    }
}
