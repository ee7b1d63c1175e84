/*
 * Decodes a byte array as UTF-8 text; malformed input becomes replacement characters.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Utf8Helper {

    public static String decodeUtf8(byte[] bytes) {
        Charset charset = Charset.forName("UTF-8");
        return new String(bytes, charset);
    }
}
