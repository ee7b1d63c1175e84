package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Turns a raw response into the caller's value: the body is read as F (a Document or a Reader)
 * and handed to the caller's parser. With no parser the value is null.
 */
public abstract class ResponseCallback<T, F> {

    protected final ResponseParser<T, F> parser;

    protected ResponseCallback(ResponseParser<T, F> parser) {
        this.parser = parser;
    }

    public abstract T parse(NetworkResponse response) throws IOException, ParserConfigurationException, SAXException;

    /**
     * Null keeps Volley's own error.
     */
    public VolleyError parseError(VolleyError error) throws IOException, ParserConfigurationException, SAXException {
        return null;
    }

    /**
     * The body, decompressed when the server answered the Accept-Encoding the requests send.
     */
    protected static InputStream body(NetworkResponse response) throws IOException {
        InputStream in = new ByteArrayInputStream(response.data == null ? new byte[0] : response.data);
        String encoding = response.headers == null ? null : response.headers.get("Content-Encoding");
        if ("gzip".equalsIgnoreCase(encoding)) {
            return new GZIPInputStream(in);
        } else if ("deflate".equalsIgnoreCase(encoding)) {
            return new InflaterInputStream(in);
        }
        return in;
    }

    public interface ResponseParser<T, F> {
        T parse(F input);
    }
}
