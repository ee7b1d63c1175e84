package unnamed;

/**
 * Lenient number parsing of the API's text values: null or unparsable text gives 0 or the given
 * default.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static float parseFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static float parseAmount(String amount) {
        return parseFloat(amount);
    }

    public static float parseBalance(String balance) {
        return parseFloat(balance);
    }

    public static float toAmount(String amount) {
        return parseFloat(amount);
    }

    public static float toFloat(String amount) {
        return parseFloat(amount);
    }

    public static float toDecimal(String amount) {
        return parseFloat(amount);
    }

    public static float parsePrice(String price) {
        return parseFloat(price);
    }

    /**
     * Rounded to whole pence, e.g. "2.005" gives 2.01.
     */
    public static float roundToPence(String amount) {
        return Math.round(parseFloat(amount) * 100f) / 100f;
    }

    public static float roundAmount(String amount) {
        return roundToPence(amount);
    }

    public static int parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String text, long defaultValue) {
        return parseLong(text, defaultValue);
    }

    public static long toLong(Object value, long defaultValue) {
        return value == null ? defaultValue : parseLong(value.toString(), defaultValue);
    }

    public static int valueOrDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int valueOrDefault(String value, int defaultValue) {
        return (int) parseLong(value, defaultValue);
    }
}
