package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Holds a new Cipher for one transformation.
 */
final class CipherWrapper {

    final Cipher cipher;

    CipherWrapper(String transformation) throws GeneralSecurityException {
        this.cipher = Cipher.getInstance(transformation);
    }
}
