/*
 * Extends the SDK's chat activity to recolour the toolbar title and tint its navigation icon after
 * the parent has built the layout. When a chat ends, it clears the local chat log, resets the
 * message counts and the timeout, and only then lets the parent handle the end.
 */
package com.raldador.function.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.R;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import unnamed.ChatHelper;
import unnamed.ZopimChatFragment;
import unnamed.ColorResolver;
import android.support.v4.graphics.drawable.DrawableCompat;

public class HHZopimChatActivity extends ZopimChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up only after super.onCreate has set the layout; if the layout has no such
        // toolbar, the styling is skipped.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null != toolbar) {
            toolbar.setTitleTextColor(ColorResolver.getColor(this, 2131624136));

            Drawable icon = toolbar.getNavigationIcon();
            if (icon != null) {
                // mutate() keeps the tint from spreading to other users of the shared icon
                // drawable, and wrap() lets DrawableCompat apply the tint.
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(icon, ColorResolver.getColor(this, 2131624142));
                toolbar.setNavigationIcon(icon);
            }
        }
    }

    @Override
    public void onChatEnded() {
        ChatHelper.clearChatLog();
        ZopimChatFragment.clearMessageCounts(this);
        ZopimChatFragment.resetTimeout();
        super.onChatEnded();
    }
}
