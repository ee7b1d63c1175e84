// Stand-in for the Zopim chat SDK (not served): the SDK's comment screen, which the app only
// names among the chat screens and never opens.
package com.zopim.android.sdk.chatlog;

import android.support.v7.app.AppCompatActivity;

public class ZopimCommentActivity extends AppCompatActivity {
}
