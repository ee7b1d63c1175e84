/*
 * Null-tolerant helpers over W3C DOM nodes. They find direct child elements by tag name or by id
 * attribute, join a node's direct text, and read int, long and boolean attributes with fallbacks.
 * Each lookup checks only a node's immediate children, never deeper descendants, and a missing
 * node yields an empty string, null or a default.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlUtils {

    /**
     * @param root Root level of XML to query
     * @param tagName The name of the child tags to find
     * @return The matching child elements, never null
     */
    public static ArrayList<Element> getChildElements(Node root, String tagName) {
        ArrayList<Element> results = new ArrayList<Element>();
        if (root == null) {
            return results;
        }
        if (root.hasChildNodes()) {
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                try {
                    if ((children.item(i) instanceof Element)) {
                        // Tag names must match exactly and case-sensitively; with a null tagName,
                        // compareTo throws, the catch swallows it, and the result stays empty.
                        if (((Element) children.item(i)).getTagName() != null && ((Element) children
                                .item(i)).getTagName().compareTo(tagName) == 0) {
                            results.add((Element) children.item(i));
                        }
                    }
                } catch (Exception e) {
                    // A failure on one child skips only that child, and the loop goes on with the
                    // rest.
                    Log.getStackTraceString(e);
                }
            }
        }
        if (results.size() == 0) {
            String.format("WARNING: Tag %s not found!", tagName);
        }
        return results;
    }

    /**
     * Joins only direct TEXT_NODE children: for <a>x<b>y</b>z</a> it returns "xz", leaving out the
     * nested text and any CDATA sections.
     */
    public static String getTextContent(Node node) {
        String result = "";
        if (node == null) {
            return result;
        }
        Node n = node.getFirstChild();
        while (n != null) {
            if (n.getNodeType() == Node.TEXT_NODE) {
                result += n.getNodeValue();
            }
            n = n.getNextSibling();
        }
        return result;
    }

    /**
     * @return Returns the FIRST element with the tagName or null
     */
    public static Element getFirstChildElement(Node root, String tagName) {
        // Builds the full match list and takes the first entry in document order.
        List<Element> results = XmlUtils.getChildElements(root, tagName);
        return results.size() > 0 ? results.get(0) : null;
    }

    /**
     * Returns the first direct child element whose "id" attribute equals id; a null id never
     * matches, so the result is then null.
     */
    public static Element getElementById(Node root, String id) {
        if (root == null) {
            return null;
        }
        if (root.hasChildNodes()) {
            NodeList children = root.getChildNodes();
            for (int i = 0, len = children.getLength(); i < len; i++) {
                try {
                    if ((children.item(i) instanceof Element)) {
                        if (((Element) children.item(i)).getAttribute("id")
                                .equals(id)) {
                            return (Element) children.item(i);
                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }
        return null;
    }

    /**
     * Text of the first child element with that tag, or an empty string when root is null or no
     * such child exists.
     */
    public static String getChildText(Element root, String tagName) {
        Element el = XmlUtils.getFirstChildElement(root, tagName);
        if (el != null) {
            return XmlUtils.getTextContent(el);
        } else {
            return "";
        }
    }

    public static int getIntAttribute(Element el, String attr,
                                      int defaultValue) {
        if (el != null && el.getAttribute(attr) != null) {
            try {
                // Any parse failure gives defaultValue: "12" gives 12, while "12a" and
                // "3000000000", which is beyond int range, both give the default.
                return Integer.parseInt(el.getAttribute(attr));
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static Long getLongAttribute(Element el, String attr) {
        if (el != null && el.getAttribute(attr) != null) {
            try {
                // Works like the int version but returns a boxed value, with null instead of a
                // default on failure, so callers must check for null before unboxing.
                return Long.valueOf((el.getAttribute(attr)));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static boolean getBooleanAttribute(Element el, String attr) {
        if (el != null) {
            String val = el.getAttribute(attr);
            if (val != null) {
                try {
                    // Only the exact lower-case strings "yes", "true" and "1" give true; "TRUE",
                    // "no" or any other text gives false.
                    if ("yes".equals(val) || "true".equals(val)
                            || "1".equals(val)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }
}
