/*
 * Contract for objects that write their state into a Bundle in onSave and read it back in
 * onRestore.
 */
package unnamed;

import android.os.Bundle;

public interface SavableState {
    void onRestore(Bundle savedInstanceState);

    void onSave(Bundle outState);
}
