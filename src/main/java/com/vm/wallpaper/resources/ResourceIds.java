package com.vm.wallpaper.resources;

/**
 * Resource identifiers used by the wallpaper.
 * 
 */
public final class ResourceIds {
	public static final int iconId;
	public static final int pinId;
	public static final int handId;

	static {
		iconId = 2130903049;
		pinId = 2130903052;
		handId = 2130903054;
	}
}
