package com.vm.gzhel;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Runs the wallpaper in a desktop window, standing in for the phone's live-wallpaper host.
 * The one argument is the settings file, settings.json by default.
 */
public final class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Gzhel");
		config.setWindowedMode(540, 960);
		config.disableAudio(true);
		new Lwjgl3Application(new GzhelWallpaper(args.length > 0 ? args[0] : "settings.json"), config);
	}
}
