/*
 * When run, calls onEventStart on the fragment's sessionListener, which is read at run time rather
 * than at construction.
 */
package unnamed;

final class ConnectionRunnable implements Runnable
{
    private final ZopimChatFragment fragment;

    @Override
    public final void run()
    {
        fragment.sessionListener.onEventStart();
    }

    ConnectionRunnable(ZopimChatFragment trackedActivity)
    {
        fragment = trackedActivity;
    }
}
