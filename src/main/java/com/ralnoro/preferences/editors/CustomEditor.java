package com.ralnoro.preferences.editors;

/**
 * A drop-down editor whose values come from a GuiDefDataInterface class rather than from metadata.
 */
public interface CustomEditor {

	String getDataClassName();
}
