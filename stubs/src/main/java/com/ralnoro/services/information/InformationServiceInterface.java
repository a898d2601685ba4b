// Stand-in for the metadata server: searches of the repository.
package com.ralnoro.services.information;

import com.ralnoro.services.information.browse.BrowseMetadataInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.util.List;

public interface InformationServiceInterface {

	List<BrowseMetadataInterface> browseSearchProtocols(UserContextInterface user, List<String> protocols, Filter filter);

	List<MetadataInterface> searchProtocols(UserContextInterface user, List<String> protocols, Filter filter);
}
