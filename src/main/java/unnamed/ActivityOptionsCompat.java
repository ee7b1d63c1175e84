/*
 * Wraps platform activity options for a custom enter and exit animation, picking a wrapper class
 * by SDK level. On API 16 and up the wrapper holds a real ActivityOptions and toBundle delegates
 * to it. Below 16 the plain base instance is returned and its toBundle gives null, so callers must
 * accept a null bundle.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class ActivityOptionsCompat {
  public static ActivityOptionsCompat makeCustomAnimation(Context context, int enterResId,
                                                          int exitResId) {
    final ActivityOptionsCompat compat;
    // ActivityOptions.makeCustomAnimation needs API 16, so older devices take the bare base
    // instance.
    if (Build.VERSION.SDK_INT >= 16) {
      ActivityOptions options =
          ActivityOptions.makeCustomAnimation(context, enterResId, exitResId);

      // c and b add nothing over a here, so each API level returns the same bundle.
      if (Build.VERSION.SDK_INT >= 24) {
        compat = new c(options);
      } else if (Build.VERSION.SDK_INT >= 23) {
        compat = new b(options);
      } else {
        compat = new a(options);
      }
    } else {
      compat = new ActivityOptionsCompat();
    }
    return compat;
  }

  protected ActivityOptionsCompat() {}

  public Bundle toBundle() {
    return null;
  }

  static final class c extends b {
    c(ActivityOptions activityOptions) {
      super(activityOptions);
    }
  }

  static class b extends a {
    b(ActivityOptions activityOptions) {
      super(activityOptions);
    }
  }

  static class a extends ActivityOptionsCompat {
    protected final ActivityOptions a;

    a(ActivityOptions activityOptions) {
      a = activityOptions;
    }

    @Override
    public final Bundle toBundle() {
      return a.toBundle();
    }
  }

}
