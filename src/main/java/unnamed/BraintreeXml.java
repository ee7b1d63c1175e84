package unnamed;

import org.w3c.dom.Element;

/**
 * The fields of the braintree element of an order's payment-method, one child element each, e.g.
 * {@code <payment-token>abc</payment-token>}.
 */
final class BraintreeXml {
    private BraintreeXml() {
    }

    /**
     * A field without a value is left out.
     */
    static String formatField(String name, String value, boolean escape) {
        if (value == null) {
            return "";
        }
        return String.format("<%1$s>%2$s</%1$s>", name, escape ? Escaper.escape(value) : value);
    }

    /**
     * The field's text, or null when the element has no such child.
     */
    static String readField(Element parent, String name) {
        Element field = XmlUtils.getFirstChildElement(parent, name);
        return field != null ? XmlUtils.getTextContent(field) : null;
    }
}
