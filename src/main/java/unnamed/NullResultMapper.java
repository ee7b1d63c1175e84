package unnamed;

import android.support.v4.util.Pair;

/**
 * Maps a failed rule pair to false, and a null result (all rules passed) to true
 */
final class NullResultMapper implements Function {

    static final Function instance = new NullResultMapper();

    private NullResultMapper() {
        // Use static instance
    }

    @Override
    public Object apply(Object input) {
        return (Pair) input == null;
    }
}
