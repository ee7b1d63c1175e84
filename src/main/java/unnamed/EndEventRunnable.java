/*
 * When run, calls onEventEnd on the sessionListener the chat fragment holds at that moment.
 */
package unnamed;

final class EndEventRunnable implements Runnable
{
    private final ZopimChatFragment fragment;

    @Override
    public final void run()
    {
        fragment.sessionListener.onEventEnd();
    }

    EndEventRunnable(ZopimChatFragment trackedActivity)
    {
        fragment = trackedActivity;
    }
}
