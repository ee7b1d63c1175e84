/*
 * Finds a card brand for a number by testing each constant's pattern in declaration order, and
 * finds a brand by display name. Each constant holds a compiled pattern, the allowed number length
 * range and the security-code length. A number that no pattern matches, such as one containing
 * spaces or letters, resolves to EMPTY, while a name that matches no display name resolves to
 * UNKNOWN.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Holds a card's type details.
 */
public enum CardType implements Serializable {

    /* Order matters: the first type whose pattern matches is used. */

    VISA("Visa",
            "^4\\d*",
            16,
            16,
            3),

    /**
     * Because the pattern must match the whole string and ends in \d*, a prefix alone such as 2221
     * is already enough to select MasterCard.
     */
    MASTERCARD("MasterCard",
            "^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[0-1]|2720)\\d*",
            16,
            16,
            3),

    DISCOVER("Discover",
            "^(6011|65|64[4-9]|622)\\d*",
            16,
            16,
            3),

    AMEX("American Express",
            "^3[47]\\d*",
            15,
            15,
            4),

    DINERS_CLUB("Diners Club",
            "^(36|38|30[0-5])\\d*",
            14,
            14,
            3),

    /**
     * AMEX takes only 34 and 37, and DINERS_CLUB only 36 and 38, so a number starting 35 reaches
     * this entry.
     */
    JCB("JCB",
            "^35\\d*",
            16,
            16,
            3),

    MAESTRO("Maestro",
            "^(5018|5020|5038|6020|6304|6703|6759|676[1-3])\\d*",
            12,
            19,
            3),

    /**
     * DISCOVER comes earlier and claims the 622 prefix, so a number starting 6221 is Discover and
     * only other 62 prefixes reach UNIONPAY.
     */
    UNIONPAY("Union Pay",
            "^62\\d*",
            16,
            19,
            3),

    /**
     * This catches any all-digit string no earlier brand claimed, such as 1234; it needs at least
     * one digit, so an empty string falls through to EMPTY.
     */
    UNKNOWN("Unknown",
            "\\d+",
            12,
            19,
            3),

    EMPTY("",
            "^$",
            12,
            19,
            3);

    public static final int[] SPACING_AMEX = new int[] { 4, 10 };
    public static final int[] SPACING_DEFAULT = new int[] { 4, 8, 12 };

    public final String displayName;
    public final Pattern pattern;
    public final int minLength;
    public final int maxLength;
    public final int cvcLength;

    CardType(String name, String pattern, int minLength, int maxLength, int cvcLength) {
        this.displayName = name;
        this.pattern = Pattern.compile(pattern);
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.cvcLength = cvcLength;
    }

    public static CardType fromNumber(String number) {
        for (CardType cardType : CardType.values()) {
            // matches() requires the entire input to fit, so trailing \d* allows any digits after
            // the prefix but rejects separators.
            if (cardType.pattern.matcher(number).matches())
                return cardType;
        }

        return EMPTY;
    }

    public static CardType fromName(String name) {
        for (CardType cardType : CardType.values()) {
            if (StringUtils.areEqual(cardType.displayName, name))
                return cardType;
        }

        return UNKNOWN;
    }
}
