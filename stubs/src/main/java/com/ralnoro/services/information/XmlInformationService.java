// Stand-in for the metadata server: a repository read from an XML file, served on the "omi" protocol.
package com.ralnoro.services.information;

import com.ralnoro.services.information.browse.BrowseMetadataInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlInformationService implements InformationServiceInterface {
	private final Document repository;

	public XmlInformationService(Resource file) throws Exception {
		try (InputStream in = file.getInputStream()) {
			repository = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
	}

	@Override
	public List<BrowseMetadataInterface> browseSearchProtocols(UserContextInterface user, List<String> protocols, Filter filter) {
		return new ArrayList<BrowseMetadataInterface>(search(protocols, filter));
	}

	@Override
	public List<MetadataInterface> searchProtocols(UserContextInterface user, List<String> protocols, Filter filter) {
		return new ArrayList<MetadataInterface>(search(protocols, filter));
	}

	private List<XmlMetadata> search(List<String> protocols, Filter filter) {
		List<XmlMetadata> found = new ArrayList<XmlMetadata>();
		if (protocols.contains("omi")) {
			NodeList objects = repository.getElementsByTagName(filter.getType());
			for (int i = 0; i < objects.getLength(); i++) {
				Element object = (Element) objects.item(i);
				if (filter.getValue().equals(object.getAttribute(filter.getAttribute()))) {
					found.add(XmlMetadata.of(object));
				}
			}
		}
		return found;
	}
}
