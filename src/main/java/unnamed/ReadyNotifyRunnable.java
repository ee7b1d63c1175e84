/*
 * When run, calls onEventEnd on the fragment's listener field, not its sessionListener, looked up
 * at run time.
 */
package unnamed;

final class ReadyNotifyRunnable
        implements Runnable
{
    private final ZopimChatFragment fragment;

    ReadyNotifyRunnable(ZopimChatFragment readyListenerFragmentWrapper)
    {
        this.fragment = readyListenerFragmentWrapper;
    }

    @Override
    public final void run()
    {
        fragment.listener.onEventEnd();
    }
}
