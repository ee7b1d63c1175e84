/*
 * Negates the Boolean in a Pair's first slot, so takeFirst picks the first rule whose check
 * failed.
 */
package unnamed;

import android.support.v4.util.Pair;

final class FirstResultNegator implements Function {

    static final Function instance = new FirstResultNegator();

    private FirstResultNegator() {
        // Use instance
    }

    @Override
    public Object apply(Object object) {
        return !(Boolean) ((Pair) object).first;
    }
}
