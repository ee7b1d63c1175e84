/*
 * Shared response parser that turns the whole body reader into a Faq with a default Gson;
 * FaqRepository.getFaq attaches it to its request.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Reader;

final class FaqParser<O, I> implements ResponseCallback.ResponseParser {
    public static final FaqParser INSTANCE = new FaqParser<>();

    @Override
    public final Object parse(Object obj) {
        return (Faq) new Gson().fromJson((Reader) obj, Faq.class);
    }

    FaqParser() {
    }
}
