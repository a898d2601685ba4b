// Stand-in for the metadata server: an object found by a search.
package com.ralnoro.services.information.metadata;

public interface MetadataInterface {
}
