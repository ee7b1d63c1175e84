package unnamed;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Text put into, and read back from, the XML the API exchanges.
 */
final class Escaper {

    private Escaper() {
    }

    static String escape(String text) {
        return StringEscapeUtils.escapeXml10(text);
    }

    static String unescape(String text) {
        return StringEscapeUtils.unescapeXml(text);
    }
}
