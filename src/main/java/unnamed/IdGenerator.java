/*
 * Builds an identifier as the 32-digit hex MD5 of ConfigValues.value joined with the current time
 * in milliseconds.
 */
package unnamed;

public final class IdGenerator {
  public static String generate() {
    return Md5Util.md5(ConfigValues.value + System.currentTimeMillis());
  }
}
