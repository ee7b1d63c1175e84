/*
 * Runs the help screen's contact actions: live chat, calling and emailing support. Live chat
 * resumes an active chat if there is one. Otherwise it starts a chat with the signed-in account's
 * email, or asks for an email in a dialog whose result returns through the fragment's
 * onActivityResult into handleActivityResult. Call and email actions record a help event before
 * starting the external action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.raldador.common_ui.dialog.EmailInputDialog;

public final class ContactActions {

    public static final void startLiveChat(FragmentActivity activity, Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(activity);
        // An active chat is simply reopened, with no new email.
        if (chatFragment != null && chatFragment.isChatActive()) {
            ChatHelper.startChat((Context)activity);
        } else {
            UserSession current = UserSession.getCurrent();
            Intrinsics.checkExpressionValueIsNotNull(current, "user");
            // Only fully authenticated users skip the dialog, because their account email is used
            // instead.
            if (current.isFullyAuthenticated()) {
                Account2 accountInfo = current.getAccount();
                Intrinsics.checkExpressionValueIsNotNull(accountInfo, "user.accountInfo");
                String email = accountInfo.getEmail();
                Intrinsics.checkExpressionValueIsNotNull(email, "user.accountInfo.email");
                sendEmailFromAccount(activity, email);
            } else {
                EmailInputDialog inputDialog = new EmailInputDialog();
                // The request code set here is the one handleActivityResult matches, so the
                // entered email is routed back to sendEmailFromAccount.
                inputDialog.setTargetFragment(fragment, 5437);
                inputDialog.showFrom(fragment);
            }
        }
    }

    private static void sendEmailFromAccount(FragmentActivity activity, String email) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(email, "email");
        ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(activity);
        // Any chat that already exists is ended before a new one starts with the given email.
        if (chatFragment != null) {
            chatFragment.endChat();
        }
        ChatHelper.startChatWithEmail((Context)activity, email);
    }

    public static final void handleActivityResult(Intent data, int requestCode, int resultCode, FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, "fragmentActivity");
        // All four conditions must hold: with request 5437, result code 1 and the extra present,
        // the submitted email starts a chat. Any other result is ignored.
        if (data != null && requestCode == 5437 && resultCode == 1 && data.hasExtra("SUBMITTED_INPUT")) {
            String s = data.getStringExtra("SUBMITTED_INPUT");
            Intrinsics.checkExpressionValueIsNotNull(s, "it.getStringExtra(Postco\u2026utDialog.SUBMITTED_INPUT)");
            sendEmailFromAccount(fragmentActivity, s);
        }
    }

    public static final void callUs(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        HelpEvent.CALL_CC.track((Context)activity);
        // The event is tracked before the dialer starts, so it is counted even if the call is not
        // placed.
        ExternalIntents.call(activity, activity.getString(2131296675));
    }

    public static final void emailUs(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        HelpEvent.EMAIL_CC.track((Context)activity);
        ExternalIntents.sendSupportEmail(activity, activity.getString(2131296716));
    }

}
