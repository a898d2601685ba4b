// Stand-in for the framework: walks the associations and attributes of browsed metadata.
package com.ralnoro.framework.services.metadata;

import com.ralnoro.services.information.browse.BrowseMetadataInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BrowseMetadataUtil {

	@SuppressWarnings("unchecked")
	public static List<BrowseMetadataInterface> getAssociation(BrowseMetadataInterface object, String association) {
		Object associated = object.get(association);
		return null == associated ? new ArrayList<BrowseMetadataInterface>() : (List<BrowseMetadataInterface>) associated;
	}

	/** The first object of the association with that name, or null. */
	public static BrowseMetadataInterface getBrowseMetadataObjectByName(BrowseMetadataInterface object, String association, String name) {
		for (BrowseMetadataInterface associated : getAssociation(object, association)) {
			if (Objects.equals(name, associated.getName())) {
				return associated;
			}
		}
		return null;
	}

	public static String getAttribute(BrowseMetadataInterface object, String attribute) {
		return (String) object.get(attribute);
	}
}
