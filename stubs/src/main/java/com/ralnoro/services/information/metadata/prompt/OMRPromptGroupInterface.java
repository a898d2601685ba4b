// Stand-in for the metadata server: a prompt group kept in the repository.
package com.ralnoro.services.information.metadata.prompt;

import com.ralnoro.prompts.groups.PromptGroupInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

public interface OMRPromptGroupInterface extends MetadataInterface {

	PromptGroupInterface getPromptGroup();

	String getReposId();
}
