package com.vm.gzhel;

import com.badlogic.gdx.graphics.Color;

/**
 * The colours of the Gzhel painting.
 */
public interface Palette {
	// cobalt blue
	Color accentColor = new Color(0x0047abff);
}
