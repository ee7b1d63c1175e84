/*
 * Value type for a postcode string kept in normalized form: trimmed, spaces removed and
 * upper-cased. isValid checks that form against a fixed pattern, format puts one space before the
 * last three characters, and equality and hash use the normalized text. The nested adapter reads a
 * Postcode from a JSON string and writes one back.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Postcode implements Serializable {

    /**
     * Assigning this field directly skips normalize, so equals and isValid then see the raw text.
     */
    public String value;

    public Postcode() {
    }

    public Postcode(String initValue) {
        this.value = normalize(initValue);
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = normalize(value);
    }

    public final boolean isValid() {
        // Example: "M11AE" matches as letter M, digit 1, digit 1, then letters A and E, and
        // "GIR0AA" matches the first alternative. Every match is five to seven characters long.
        return !TextUtils.isEmpty(this.value) && this.value != null &&
                this.value.matches("(GIR ?0AA|[A-PR-UWYZ]([0-9]{1,2}|([A-HK-Y][0-9]|[A-HK-Y][0-9]([0-9]|[ABEHMNPRV-Y]))|[0-9][A-HJKPS-UW])[0-9][ABD-HJLNP-UW-Z]{2})");
    }

    /**
     * Example: " m1 1ae " becomes "M11AE". Only space characters are removed between parts; tabs
     * stay. Returns null when TextUtils.isEmpty holds for the input or the result.
     */
    private static String normalize(String value) {
        if (!TextUtils.isEmpty(value)) {
            String formattedPostcode = value.trim().replaceAll(" ", "").toUpperCase(Locale.UK);
            if (!TextUtils.isEmpty(formattedPostcode)) {
                return formattedPostcode;
            }
        }

        return null;
    }

    public final String format() {
        if (this.isValid()) {
            // For "M11AE", \w{2,4} backtracks until three characters remain, giving "M1" and "1AE"
            // and the result "M1 1AE". Valid values are five to seven characters, so the split
            // always fits them; an invalid value returns null.
            Matcher m = Pattern.compile("^(\\w{2,4})\\s?(\\w{3})$").matcher(this.value);
            if (m.matches()) {
                return String.format(Locale.UK, "%1$s %2$s", m.group(1), m.group(2));
            }
        }

        return null;
    }

    /**
     * Hash and equals both rest on value, so Postcode(" m1 1ae ") and Postcode("M11AE") are equal
     * and hash alike.
     */
    @Override
    public final int hashCode() {
        return this.value != null ? this.value.hashCode() : 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Postcode) {
            Postcode thatPostcode = (Postcode) o;
            return this.value != null ? this.value.equals(thatPostcode.value) : thatPostcode.value == null;
        }
        return false;
    }

    @Override
    public final String toString() {
        return this.value;
    }

    public static final class PostcodeAdapter implements JsonDeserializer, JsonSerializer {

        @Override
        public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            // Only JSON string primitives are accepted, and they pass through the constructor, so
            // incoming text is normalized; a number such as 12345 or an object throws
            // JsonParseException.
            if (json instanceof JsonPrimitive && ((JsonPrimitive) json).isString()) {
                return new Postcode(json.getAsString());
            }
            throw new JsonParseException("The postcode should be a string value");
        }

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            Postcode postcode = (Postcode) src;
            // A null value is written as JSON null.
            return postcode.value != null ? new JsonPrimitive(postcode.value) : JsonNull.INSTANCE;
        }
        
    }
}
