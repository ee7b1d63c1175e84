// Stand-in for the Distil bot-protection SDK's task (not served): runs one request on the
// executor it was given.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTask {

    private final ApiService.Request request;
    private final Executor executor;

    public ExecutorTask(ApiService.Request request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    void start() {
        executor.execute(request::run);
    }
}
