/*
 * Pairs a token string with the wall-clock millisecond at which the object was built. equals and
 * hashCode use both values, so two tokens made from the same string at different moments are not
 * equal.
 */
package unnamed;

import java.io.Serializable;

public final class AuthToken implements Serializable {
    public AuthToken(String value) {
        this.value = value;
        this.issuedAt = System.currentTimeMillis();
    }

    @SuppressWarnings("unused")
    public final String getValue() {
        return value;
    }


    public String value;
    private long issuedAt;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthToken authToken = (AuthToken)o;
        ComparisonBuilder builder = new ComparisonBuilder().append(value, authToken.value);
        return builder.append(issuedAt, authToken.issuedAt).isEquals();
    }

    @Override
    public final int hashCode() {
        return new ChainedValueWriter().append(value).append(issuedAt).result;
    }
}
