/*
 * Lists the sign-in provider types, each keyed by its upper-case name.
 */
package unnamed;

public enum AuthType {
    TMP("TMP"),
    NATIVE("NATIVE"),
    FACEBOOK("FACEBOOK"),
    GOOGLE("GOOGLE");
    
    String key;

    private AuthType(String str) {
        this.key = str;
    }

    /**
     * Exact, case-sensitive match on the key; an unknown or null key gives null.
     */
    public static AuthType fromKey(String str) {
        for (AuthType authType : values()) {
            if (authType.key.equals(str)) {
                return authType;
            }
        }
        return null;
    }
}
