/*
 * Click listener that logs the tap and ends any found chat fragment's chat when isChatActive
 * reports false, then always starts a chat from the fragment's activity. When no chat fragment is
 * found, it only tracks the tap and starts the chat.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.raldador.screen.order.OrderFragment;

public final class OrderLocationClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public OrderLocationClickListener(
            final OrderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(
            final View view) {

        LiveChatClickTracker.track(fragment.getContext());

        final ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(fragment.getActivity());
        if (chatFragment != null && !chatFragment.isChatActive()) {
            chatFragment.endChat();
        }

        ChatHelper.startChat((Context) fragment.getActivity());
    }
}
