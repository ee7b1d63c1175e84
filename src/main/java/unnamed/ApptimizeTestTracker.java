/*
 * After a delay, reports each enrolled Apptimize test whose id ABTestFilter selects. It sends one
 * "ab_test.selected" event per test, with the test id and the enrolled variant. schedule creates
 * the tracker and posts it, and run does the work on the handler's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTestInfo;

import java.util.Map;

public final class ApptimizeTestTracker implements Runnable {
   private final Context context;

   private ApptimizeTestTracker(Context context) {
      this.context = context;
   }

   /**
    * new Handler() binds to the calling thread's Looper, so schedule must be called from a thread
    * that has one, such as the main thread.
    */
   public static void schedule(Context context, long delayMillis) {
      (new Handler()).postDelayed(new ApptimizeTestTracker(context), delayMillis);
   }

   @Override
   public final void run() {
      Map<String, ApptimizeTestInfo> testInfo = Apptimize.getTestInfo();
      if(testInfo != null) {
         for(Map.Entry<String, ApptimizeTestInfo> entry : testInfo.entrySet()) {
            if(ABTestFilter.isTestIdSelected(entry.getValue().getTestId())) {
               ApptimizeTestInfo info = entry.getValue();
               String testId = info.getTestId().toString();
               String variantName = info.getEnrolledVariantName();
               Analytics2.track(this.context, "ab_test.selected", testId, variantName);
            }
         }
      }

   }
}
