// Stand-in for the nuts descriptor parser: reads a Maven pom, groupId and version falling back to <parent>'s.
package net.obnevex.nuts;

import java.io.File;
import java.util.Optional;
import javax.xml.parsers.DocumentBuilderFactory;
import net.obnevex.nuts.io.NPath;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NDescriptorParser {

    public static NDescriptorParser of() {
        return new NDescriptorParser();
    }

    public Optional<NDescriptor> parse(NPath path) {
        try {
            Element project = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(path.toString())).getDocumentElement();
            Element parent = child(project, "parent");
            String groupId = text(project, "groupId");
            String version = text(project, "version");
            return Optional.of(new NDescriptor(new NId(
                    groupId != null ? groupId : text(parent, "groupId"),
                    text(project, "artifactId"),
                    version != null ? version : text(parent, "version"))));
        } catch (Exception ex) {
            throw new IllegalArgumentException("cannot parse " + path, ex);
        }
    }

    private static Element child(Element e, String name) {
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? null : c.getTextContent().trim();
    }
}
