// Stands in for XmlToJson (fr.arnaudguyon.xmltojsonlib, not served here): turns an XML text into an org.json
// JSONObject the way the library does, with every value as a String.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlToJson {

    private JSONObject json;

    private XmlToJson(String xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            json = new JSONObject();
            json.put(root.getTagName(), convert(root));
        } catch (Exception e) {
            // Text that does not parse gives no JSON.
            json = null;
        }
    }

    /**
     * The JSON form of the XML, or null when the XML did not parse.
     */
    public JSONObject toJson() {
        return json;
    }

    /**
     * A leaf element without attributes becomes its text; any other element becomes an object with its
     * attributes, its child elements (repeated names as an array) and its text under "content".
     */
    private static Object convert(Element element) throws JSONException {
        NamedNodeMap attributes = element.getAttributes();
        StringBuilder text = new StringBuilder();
        JSONObject object = new JSONObject();
        for (int i = 0; i < attributes.getLength(); i++) {
            object.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        boolean hasChildren = false;
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Text) {
                text.append(child.getNodeValue());
            } else if (child instanceof Element) {
                hasChildren = true;
                String name = ((Element) child).getTagName();
                Object value = convert((Element) child);
                Object previous = object.opt(name);
                if (previous == null) {
                    object.put(name, value);
                } else if (previous instanceof JSONArray) {
                    ((JSONArray) previous).put(value);
                } else {
                    object.put(name, new JSONArray().put(previous).put(value));
                }
            }
        }
        if (attributes.getLength() == 0 && !hasChildren) {
            return text.toString();
        }
        // Blank text between tags is layout, not content.
        if (text.toString().trim().length() > 0) {
            object.put("content", text.toString());
        }
        return object;
    }

    public static class Builder {

        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(xml);
        }
    }
}
