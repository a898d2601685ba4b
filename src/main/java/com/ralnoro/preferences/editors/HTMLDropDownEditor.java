package com.ralnoro.preferences.editors;

/**
 * The drop-down editor that metadata names as a prototype's GuiSupportingClass. Its values come
 * from the prototype's ValidValue properties unless a subclass is a CustomEditor.
 */
public class HTMLDropDownEditor {
}
