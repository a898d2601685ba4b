// Stand-in for the metadata server: an object read from the repository.
package com.ralnoro.services.information.browse;

public interface BrowseMetadataInterface {

	String getName();

	String getDescription();

	String getNativeType();

	/** An attribute's text, or the list of objects of an association. */
	Object get(String name);
}
