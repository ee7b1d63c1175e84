/*
 * Builds an Intent for an activity's parent as declared in the manifest. The platform's
 * getParentActivityIntent is tried first on API 16 and above. Otherwise the parent name comes from
 * ActivityInfo.parentActivityName or the PARENT_ACTIVITY meta-data. A parent with no parent of its
 * own gets a main-activity Intent; a parent that has one gets a plain component Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

final public class ParentIntentUtils {
    public static Intent getParentIntent(final Activity sourceActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final Intent parentIntent = sourceActivity.getParentActivityIntent();
            if (parentIntent != null) {
                return parentIntent;
            }
        }
        final String parentActivity_ = getParentActivityName(sourceActivity);
        // Null means no parent is declared, so there is no Intent to return.
        if (parentActivity_ == null) {
            return null;
        }
        final ComponentName target = new ComponentName(sourceActivity, parentActivity_);
        // Looking up the grandparent throws when the parent named in the manifest is not a
        // registered activity; that case also returns null.
        try {
            final String grandparentActivity = getParentActivityName(sourceActivity,
                                                                     target);
            return grandparentActivity == null ? Intent.makeMainActivity(target) :
                    new Intent().setComponent(target);
        } catch (final PackageManager.NameNotFoundException e) {
            new StringBuilder("getParentActivityIntent: bad parentActivityName '").append(parentActivity_)
                                                                                  .append("' in manifest");
            return null;
        }
    }

    public static String getParentActivityName(final Activity sourceActivity) {
        try {
            final ComponentName activityComponent = sourceActivity.getComponentName();
            final String parentActivity = getParentActivityName(sourceActivity, activityComponent);
            return parentActivity;
        } catch (final PackageManager.NameNotFoundException e) {
            // A NameNotFoundException for the activity's own component is rethrown unchecked, so
            // callers of this variant need no catch clause.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Variant for callers without an Activity instance. It resolves the parent inside the given
     * component's package and, unlike the Activity variant, lets NameNotFoundException reach the
     * caller.
     */
    public static Intent getParentIntent(final android.content.Context context, final ComponentName activityName)
            throws PackageManager.NameNotFoundException {
        final String parentActivityName = getParentActivityName(context, activityName);
        if (parentActivityName == null) {
            return null;
        }
        final ComponentName parentActivityComponent =
                new ComponentName(activityName.getPackageName(), parentActivityName);
        final String grandparentActivity = getParentActivityName(context, parentActivityComponent);
        return grandparentActivity == null
               ? Intent.makeMainActivity(parentActivityComponent)
               : new Intent().setComponent(parentActivityComponent);
    }

    private static String getParentActivityName(final Context context,
                                                final ComponentName activityName)
            throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        final ActivityInfo activityInfo = pm.getActivityInfo(activityName, PackageManager.GET_META_DATA);
        String parentActivity;
        // Only API 16 and above expose parentActivityName. Older releases, or a null attribute,
        // fall through to the meta-data.
        if (Build.VERSION.SDK_INT >= 16) {
            parentActivity = activityInfo.parentActivityName;
            if (parentActivity != null) {
                return parentActivity;
            }
        }
        final Bundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        }
        parentActivity = metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentActivity == null) {
            return null;
        }
        // A name starting with a dot is relative to the package: in package a.b, .Main becomes
        // a.b.Main.
        if (parentActivity.charAt(0) == '.') {
            parentActivity = context.getPackageName() + parentActivity;
        }
        return parentActivity;
    }
}
