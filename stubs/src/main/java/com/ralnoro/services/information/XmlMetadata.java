// Stand-in for the metadata server: an element is an object of its type, its attributes are the
// object's and each child element is an association holding the objects within it.
package com.ralnoro.services.information;

import com.ralnoro.services.information.browse.BrowseMetadataInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlMetadata implements BrowseMetadataInterface, MetadataInterface {
	private final Element element;

	XmlMetadata(Element element) {
		this.element = element;
	}

	static XmlMetadata of(Element element) {
		return "PromptGroup".equals(element.getTagName()) ? new XmlPromptGroup(element) : new XmlMetadata(element);
	}

	@Override
	public String getName() {
		return (String) get("Name");
	}

	@Override
	public String getDescription() {
		return (String) get("Desc");
	}

	@Override
	public String getNativeType() {
		return element.getTagName();
	}

	@Override
	public Object get(String name) {
		if (element.hasAttribute(name)) {
			return element.getAttribute(name);
		}
		for (Element association : children(element)) {
			if (name.equals(association.getTagName())) {
				List<BrowseMetadataInterface> objects = new ArrayList<BrowseMetadataInterface>();
				for (Element object : children(association)) {
					objects.add(of(object));
				}
				return objects;
			}
		}
		return null;
	}

	private static List<Element> children(Element parent) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); null != node; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add((Element) node);
			}
		}
		return children;
	}

	@Override
	public String toString() {
		return getNativeType() + " " + getName();
	}
}
