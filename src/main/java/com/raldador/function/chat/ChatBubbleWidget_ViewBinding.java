/*
 * Finds the widget's count TextView and dots ImageView by id in the source view and assigns them
 * to its fields; unbind() clears them.
 */
package com.raldador.function.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class ChatBubbleWidget_ViewBinding implements Unbinder {
  private ChatBubbleWidget target;

  public ChatBubbleWidget_ViewBinding(ChatBubbleWidget target, View source) {
    this.target = target;

    target.unreadChat = ViewFinder.findRequiredViewAsType(source, 2131756238, "field 'unreadChat'", TextView.class);
    target.chatTypingDotsView = ViewFinder.findRequiredViewAsType(source, 2131756239, "field 'chatTypingDotsView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ChatBubbleWidget target = this.target;
    // A second unbind() throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unreadChat = null;
    target.chatTypingDotsView = null;
  }
}
