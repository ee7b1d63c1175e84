/*
 * When run, calls onEventStart on the fragment's listener field, which is read at run time.
 */
package unnamed;

final class StartEventRunnable implements Runnable{
    private final ZopimChatFragment fragment;

    StartEventRunnable(ZopimChatFragment trackedActivity)
    {
        this.fragment = trackedActivity;
    }

    @Override
    public final void run()
    {
        fragment.listener.onEventStart();
    }
}
