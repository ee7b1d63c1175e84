/*
 * When run, reports the unread agent message count to the fragment's sessionListener. The count is
 * read at run time, not when the task is created.
 */
package unnamed;

final class CountChangedRunnable implements Runnable
{
    private final ZopimChatFragment fragment;

    @Override
    public final void run()
    {
        fragment.sessionListener.onCountChanged(ZopimChatFragment.getUnreadAgentMessageCount());
    }

    CountChangedRunnable(ZopimChatFragment trackedActivity)
    {
        fragment = trackedActivity;
    }
}
