package nav;

/**
 * Reads the texts of tags from an XML fragment.
 */
public class XmlTag {
    private final String xml;

    public XmlTag(String xml) {
        this.xml = xml;
    }

    /**
     * The text between the first <tag> and the </tag> after it; "" when either is missing. A
     * text without child tags comes back unescaped.
     */
    public String get(String tag) {
        return get(tag, tag);
    }

    /**
     * The text between the first <openTag> and the </closeTag> after it, so an opening tag with
     * attributes can be given whole; "" when either is missing.
     */
    public String get(String openTag, String closeTag) {
        int start = xml.indexOf("<" + openTag + ">");
        if(start < 0)
            return "";
        start += openTag.length() + 2;
        int end = xml.indexOf("</" + closeTag + ">", start);
        String text = end < 0 ? "" : xml.substring(start, end);
        return text.contains("<") ? text : text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
