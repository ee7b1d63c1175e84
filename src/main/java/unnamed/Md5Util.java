/*
 * Returns the lowercase hex MD5 of a string encoded with TextConstants.CHARSET, padded to 32
 * digits; the result stays empty if MD5 is unavailable.
 */
package unnamed;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
  public static String md5(final String sender) {
    String md5 = "";
    try {
      final MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.reset();
      digest.update(sender.getBytes(TextConstants.CHARSET));
      final byte[] digestBytes = digest.digest();
      // Signum 1 makes the digest read as a non-negative number.
      BigInteger bigInt = new BigInteger(1, digestBytes);
      md5 = bigInt.toString(16);
      // toString(16) drops leading zeros. For example, a digest starting with byte 0x0a yields 31
      // digits, and one zero is prepended.
      while (md5.length() < 32) {
        md5 = "0" + md5;
      }
    } catch (final NoSuchAlgorithmException e) {
      Log.getStackTraceString(e);
    }
    return md5;
  }
}
