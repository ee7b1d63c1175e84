/*
 * Decides which A/B tests get reported, by looking up a test id in a static set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ABTestFilter {
   /**
    * Ids of the tests to report. An id that is not in the set is never reported.
    */
   private static final Set<Long> selectedTestIds = new HashSet<>();

   static boolean isTestIdSelected(long testId) {
      return selectedTestIds.contains(testId);
   }
}
