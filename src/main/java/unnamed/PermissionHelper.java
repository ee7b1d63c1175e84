/*
 * Headless fragment that runs runtime permission requests and routes their results to per-request
 * callbacks. newRequest builds a PermissionRequest. Its request() answers already granted and
 * earlier permanently denied permissions at once, may show a rationale dialog, and then hands the
 * rest to dispatchRequest. The result comes back in onRequestPermissionsResult, where the callback
 * is found by request code and run through requestQueue while the fragment is resumed. A
 * per-permission flag in the PERMISSIONS_KEEPER preferences remembers permanent denials, and
 * instance retention keeps pending callbacks across recreation.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionHelper extends Fragment {

    /**
     * An inner class, not static: it uses the outer fragment's context, request counter and
     * dispatchRequest, so the fragment must have been created before request() runs.
     */
    public final class PermissionRequest {

        /**
         * Must be set before request(): it is called without a null check for pre-answered
         * permissions and is stored for the system result.
         */
        public PermissionCallback callback;
        public String rationaleKey;

        public int positiveLabel = R.string.ok;
        public int negativeLabel = R.string.cancel;

        List<String> permissions = new ArrayList<>();
        int requestCode;
        Context context;

        String rationaleTitle;
        String rationaleMessage;

        DialogInterface.OnCancelListener cancelListener;

        public PermissionRequest(Context context) {
            this.context = context;
        }

        public final PermissionRequest addPermission(String permission) {
            this.permissions.add(permission);
            return this;
        }

        /**
         * Sets only the title; a rationale dialog also needs a message from
         * setRationaleMessageRes, otherwise the request goes straight to the system.
         */
        public final PermissionRequest setDefaultRationale() {
            rationaleTitle = context.getString(R.string.rationale_default_title);
            return this;
        }

        public final PermissionRequest setRationaleMessageRes(@StringRes int messageRes) {
            rationaleMessage = context.getString(messageRes);
            return this;
        }

        public final void request() {
            if (!permissions.isEmpty()) {
                // A code is taken even if every permission is then answered locally.
                requestCode = requestCodes.getAndIncrement();

                // Already granted or permanently denied permissions are answered right away.
                for (Iterator<String> iterator = permissions.iterator(); iterator.hasNext(); ) {
                    String p = iterator.next();
                    if (isGranted(getContext(), p)) {
                        if (hasAskedBefore(getContext(), p)) {
                            // A granted permission clears its denial mark, so after a later
                            // revocation it goes to the system again.
                            setAskedBefore(p, false);
                        }
                        callback.onPermissionGranted(p);
                        iterator.remove();
                    } else if (hasAskedBefore(getContext(), p)) {
                        // onRequestComplete fires once per such permission, not once per request.
                        callback.onRequestComplete();
                        iterator.remove();
                    }
                }

                if (permissions.isEmpty()) {
                    return;
                }

                // A request with a rationale key is only made once.
                boolean shouldExplain = true;

                String key1 = rationaleKey;
                if (!TextUtils.isEmpty(key1)) {
                    shouldExplain = PreferenceFile.PERMISSIONS_KEEPER.getPrefs(getContext())
                            .getBoolean(key1, true);
                }

                // When the key was already used, nothing is shown or requested and no callback
                // fires.
                if (shouldExplain) {
                    String key = rationaleKey;
                    if (!TextUtils.isEmpty(key)) {
                        PreferenceFile.PERMISSIONS_KEEPER.getPrefsEditor(getContext())
                                .putBoolean(key, false)
                                .apply();
                    }

                    boolean showRationale = rationaleTitle != null
                            && rationaleMessage != null;

                    if (showRationale) {
                        AlertDialogFragment.withFragment(PermissionHelper.this)
                                .setTitle(rationaleTitle)
                                .setMessage(rationaleMessage)
                                .setPositiveButton(positiveLabel,
                                        new PermissionRationaleListener(PermissionHelper.this, this))
                                .setNegativeButton(negativeLabel, null)
                                .setOnCancelListener(cancelListener)
                                .show(DEFAULT_RATIONALE_TAG);
                    } else {
                        dispatchRequest(this);
                    }
                }
            }
        }
    }

    /**
     * Every method defaults to doing nothing, so subclasses override only what they need.
     * onPermissionDenied carries no permission name, and onRequestComplete comes only from the
     * local check in request().
     */
    public abstract static class PermissionCallback {

        public void onRequestComplete() {
        }

        public void onPermissionGranted(String permission) {
        }

        public void onPermissionDenied() {
        }
    }

    private static final String DEFAULT_TAG = "AskPermissionHelper";
    private static final String DEFAULT_RATIONALE_TAG = "EXPLANATION_DIALOG";

    private ConditionalActionQueue requestQueue = new ConditionalActionQueue();

    private SparseArray<PermissionCallback> requestCallbacks;

    /**
     * Starts at 1 and grows with each non-empty request(), so this instance never hands out the
     * same code twice.
     */
    private AtomicInteger requestCodes = new AtomicInteger(1);

    public PermissionHelper() {
    }

    public static <T extends FragmentActivity> PermissionHelper getOrCreate(final T activity) {
        FragmentManager managerSupport = activity.getSupportFragmentManager();
        PermissionHelper helper = (PermissionHelper) managerSupport.findFragmentByTag(DEFAULT_TAG);
        if (helper == null) {
            helper = new PermissionHelper();
            managerSupport.beginTransaction()
                    .add(helper, DEFAULT_TAG)
                    .commit();
        }
        return helper;
    }

    public static PermissionHelper find(FragmentActivity activity) {
        FragmentManager managerSupport = activity.getSupportFragmentManager();
        return (PermissionHelper) managerSupport.findFragmentByTag(DEFAULT_TAG);
    }

    public static boolean isGranted(Context context, String permission) {
        return ColorResolver.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the permission is granted, or when it has not been marked as permanently denied.
     */
    public static boolean isGrantedOrAskedBefore(Context context, String permission) {
        return isGranted(context, permission) || !hasAskedBefore(context, permission);
    }

    /**
     * Defaults to false: a permission never stored counts as not asked.
     */
    private static boolean hasAskedBefore(Context context, String permission) {
        return PreferenceFile.PERMISSIONS_KEEPER.getPrefs(context)
                .getBoolean(permission, false);
    }

    final void setAskedBefore(String permission, boolean asked) {
        PreferenceFile.PERMISSIONS_KEEPER.getPrefsEditor(getContext())
                .putBoolean(permission, asked)
                .apply();
    }

    public final PermissionRequest newRequest() {
        return new PermissionRequest(getContext());
    }

    final void dispatchRequest(PermissionRequest request) {
        // The callback is stored under the request code before the system dialog opens, so the
        // result can find it.
        requestCallbacks.put(request.requestCode, request.callback);
        String[] permissions = new String[request.permissions.size()];
        request.permissions
                .toArray(permissions);
        this.requestPermissions(permissions, request.requestCode);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionCallback callback = requestCallbacks.get(requestCode);
        // Removed on first delivery, so a repeated result for the same code finds nothing.
        requestCallbacks.remove(requestCode);
        if (callback != null) {
            // The result task goes to requestQueue with isResumed as its condition; onResume
            // enables and flushes the queue, and onPause disables and clears it.
            requestQueue.runWhen(
                    new PermissionResultTask(this, permissions, grantResults, callback),
                    this::isResumed);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCallbacks = new SparseArray<>();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reset at each start so the fragment is retained only when onStop finds a reason.
        setRetainInstance(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        requestQueue.enabled = true;
        requestQueue.flushPending();
    }

    @Override
    public final void onPause() {
        requestQueue.enabled = false;
        requestQueue.clearPending();
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        boolean shouldRetain = false;
        // Retained across recreation while a callback is pending or the rationale dialog is open,
        // so requestCallbacks and the dialog's owner stay the same instance.
        if (requestCallbacks.size() != 0) {
            shouldRetain = true;
        }

        FragmentManager managerSupport = getActivity()
                .getSupportFragmentManager();
        Fragment explFragment = DialogUtils.findDialog(managerSupport, DEFAULT_RATIONALE_TAG);

        if (explFragment != null) {
            shouldRetain = true;
        }

        if (shouldRetain) {
            setRetainInstance(true);
        }
    }
}
