/*
 * Reports an analytics event each time an Apptimize experiment runs, but only for tests whose id
 * ABTestFilter selects. The event carries the test id as text and the variant the user is enrolled
 * in. Both are read from Apptimize's current test info rather than from the callback's arguments.
 */
package unnamed;

import android.content.Context;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTestInfo;

import java.util.Map;

public final class ApptimizeExperimentListener implements Apptimize.OnExperimentRunListener {
   private Context context;

   private ApptimizeExperimentListener(Context context) {
      this.context = context;
   }

   public static ApptimizeExperimentListener create(Context context) {
      return new ApptimizeExperimentListener(context);
   }

   @Override
   public final void onExperimentRun(String experimentName, String variantName, boolean firstRun) {
      // A null map means no test info is available, so nothing is tracked.
      Map<String, ApptimizeTestInfo> testInfo = Apptimize.getTestInfo();
      if(testInfo != null) {
         ApptimizeTestInfo info = testInfo.get(experimentName);
         // The experiment name is the map key. A name with no entry is skipped.
         if(info != null && ABTestFilter.isTestIdSelected(info.getTestId())) {
            String testId = info.getTestId().toString();
            String enrolledVariant = info.getEnrolledVariantName();
            Analytics2.track(this.context, "ab_test.participated", testId, enrolledVariant);
         }
      }

   }
}
