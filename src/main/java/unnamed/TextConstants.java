package unnamed;

import java.nio.charset.Charset;

public final class TextConstants {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset CHARSET = UTF_8;
    public static final Charset charset = UTF_8;
    /**
     * Between the customer id and the payment method name of a stored last payment method.
     */
    public static final String SEPARATOR = "|";

    private TextConstants() {
    }
}
