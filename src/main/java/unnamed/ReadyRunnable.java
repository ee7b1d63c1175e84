/*
 * When run, notifies the chat fragment's current readyListener through onReady.
 */
package unnamed;

final class ReadyRunnable implements Runnable
{
    private final ZopimChatFragment fragment;

    @Override
    public final void run()
    {
        fragment.readyListener.onReady();
    }

    ReadyRunnable(ZopimChatFragment trackedActivity)
    {
        this.fragment = trackedActivity;
    }
}
