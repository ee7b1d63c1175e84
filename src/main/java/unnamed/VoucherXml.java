package unnamed;

import java.util.Locale;

/**
 * The voucher code as an order carries it: without surrounding spaces and in capitals, since codes
 * are matched without regard to case. Validation and placing send the same code.
 */
final class VoucherXml {
    private VoucherXml() {
    }

    static String format(boolean isValidating, String code) {
        return code.trim().toUpperCase(Locale.UK);
    }
}
