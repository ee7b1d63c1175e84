/*
 * Reads a parcelable array from a bundle as a Bundle array, converting it when the stored array
 * has another runtime type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

final class BundleArrays {

    public static Bundle[] getBundleArray(Bundle bundle, String key) {
        Parcelable[] arguments = bundle.getParcelableArray(key);
        Bundle[] values;
        // A missing entry reaches the cast as null and returns null.
        if (!(arguments instanceof Bundle[]) && arguments != null) {
            // Resave
            values = Arrays.copyOf(arguments, arguments.length, Bundle[].class);
            // Each element must be a Bundle, or Arrays.copyOf throws ArrayStoreException; saving
            // the copy lets later reads skip it.
            bundle.putParcelableArray(key, values);
        } else {
            values = (Bundle[]) arguments;
        }

        return values;
    }
}
