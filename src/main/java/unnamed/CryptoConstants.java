package unnamed;

import java.nio.charset.Charset;

/**
 * Algorithms of KeyStoreHelper.
 */
final class CryptoConstants {

    static final String AES = "AES";
    static final String AES_CBC_PKCS5 = "AES/CBC/PKCS5Padding";
    static final String RSA = "RSA";
    static final String RSA_CIPHER = "RSA/ECB/PKCS1Padding";
    /**
     * Separates the numbers in a stored byte array text.
     */
    static final String ARRAY_SEPARATOR = "sp1423lit";
    static final Charset UTF_8 = Charset.forName("UTF-8");

    private CryptoConstants() {
    }
}
