package com.vm.wallpaper.clock;

import com.vm.app.Settings;

/**
 * The basic clock behavior.
 * Listeners of setting page procedure calls these interface of draw and update the view.
 *
 */
public interface ClockView {
	
	/**
	 * Implementations in this package call refresh at the end of applySettings.
	 */
	void refresh();
	void applySettings(Settings settings);
	
}
