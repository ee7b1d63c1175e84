package unnamed;

import com.android.volley.NetworkResponse;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parses the body into a DOM Document, not namespace-aware, since XmlUtils matches tag names
 * exactly.
 */
final class XmlResponseParser<T> extends ResponseCallback<T, Document> {

    XmlResponseParser(ResponseParser<T, Document> parser) {
        super(parser);
    }

    @Override
    public T parse(NetworkResponse response) throws IOException, ParserConfigurationException, SAXException {
        if (parser == null) {
            return null;
        }
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body(response));
        return parser.parse(document);
    }
}
