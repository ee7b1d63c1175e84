/*
 * Captures an account-online flag at construction. When run, it passes the flag through
 * onAccountStatus to whatever listener the chat fragment holds at that moment.
 */
package unnamed;

final class AccountStatusRunnable implements Runnable
{
    private final ZopimChatFragment fragment;
    private final boolean accountOnline;

    @Override
    public final void run()
    {
        fragment.listener.onAccountStatus((boolean) accountOnline);
    }

    AccountStatusRunnable(ZopimChatFragment readyListenerFragmentWrapper, boolean accountOnline)
    {
        this.fragment = readyListenerFragmentWrapper;
        this.accountOnline = accountOnline;
    }
}
