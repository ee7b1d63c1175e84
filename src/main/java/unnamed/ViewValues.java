/*
 * Holds a view, a string-keyed map of captured values and a list of transitions. Equality needs
 * the very same view instance and equal value maps, while transitions play no part, and the hash
 * mixes the view's hash with the map's.
 */
package unnamed;

import android.support.transition.Transition;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ViewValues {
    public final Map<String, Object> values;
    public View view;
    final ArrayList<Transition> transitions;

    public ViewValues() {
        this.values = new HashMap<String, Object>();
        this.transitions = new ArrayList<Transition>();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ViewValues
                && this.view == ((ViewValues) other).view
                && this.values.equals(((ViewValues) other).values);
    }

    @Override
    public final int hashCode() {
        return 31 * this.view.hashCode() + this.values.hashCode();
    }

    @Override
    public final String toString() {
        // The text starts with TransitionValues@ and the hex hash, then the view, then one line
        // for each value entry.
        String returnValue = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        returnValue += "    view = " + this.view + "\n";
        returnValue += "    values:";
        for (String key : values.keySet()) {
            returnValue += "    " + key + ": " + values.get(key) + "\n";
        }
        return returnValue;
    }
}
