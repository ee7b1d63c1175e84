/*
 * Recognises website links whose second-to-last path segment is password-change and hands the
 * final segment, the code, to a PasswordChangeListener. Duplicate suppression and state saving
 * come from DeeplinkHandler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public final class PasswordChangeDeeplinkHandler
        extends DeeplinkHandler
{
    private static final String PASSWORD_CHANGE_SEGMENT = "password-change";

    public static boolean isPasswordChangeUri(Uri uri)
    {
        List<String> pathSegments = uri.getPathSegments();
        // At least two segments are needed so the second-to-last lookup stays in range. For
        // example, /account/password-change/abc123 gives the segments account, password-change and
        // abc123, and it matches.
        boolean isPasswordChangeUri = AppLinks.isWebsiteLink(uri)
                && pathSegments != null
                && pathSegments.size() > 1
                && PASSWORD_CHANGE_SEGMENT.equals(pathSegments.get(pathSegments.size()-2));
        return isPasswordChangeUri;
    }

    @Override
    protected final boolean handleDeeplink(Intent intent)
    {
        boolean handled = false;
        Uri uri = intent.getData();
        if(uri != null && isPasswordChangeUri(uri))
        {
            // The link is reported as handled even when no listener is set, so it is consumed
            // either way.
            handled = true;

            // For the example path this is abc123.
            String code = uri.getLastPathSegment();
            if(listener != null)
            {
                listener.onPasswordChangeCode(code);
            }
        }
        return handled;
    }

    public PasswordChangeDeeplinkHandler(PasswordChangeListener listener, Bundle savedInstanceState)
    {
        super(savedInstanceState);
        this.listener = listener;
    }

    /**
     * Listener to receive password change link codes, post-parsing by this handler
     */
    public static interface PasswordChangeListener
    {
        void onPasswordChangeCode(String code);
    }

    private PasswordChangeListener listener;
}
