/*
 * Response parser that reads the whole body as a JSON object and returns its "ordering-available"
 * member as a boolean; OrderingAvailability uses its shared INSTANCE.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;

import kotlin.jvm.internal.Intrinsics;

final class BooleanParser<O, I> implements ResponseCallback.ResponseParser {
    public static final BooleanParser INSTANCE = new BooleanParser<>();

    @Override
    public final Object parse(Object obj) {
        JsonElement asJson = new Gson().fromJson((Reader) obj, JsonObject.class).get("ordering-available");
        // Without that key, get returns null and this check throws before getAsBoolean is reached.
        Intrinsics.checkExpressionValueIsNotNull(asJson, "Gson().fromJson(input, J…get(\"ordering-available\")");
        return asJson.getAsBoolean();
    }

    BooleanParser() {
    }
}
