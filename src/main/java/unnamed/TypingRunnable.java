/*
 * When run, calls onCountCleared on the sessionListener the chat fragment holds at that moment.
 */
package unnamed;

final class TypingRunnable
        implements Runnable
{
    private final ZopimChatFragment fragment;

    @Override
    public final void run()
    {
        fragment.sessionListener.onCountCleared();
    }

    TypingRunnable(ZopimChatFragment active)
    {
        fragment = active;
    }
}
