package com.vm.gzhel;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.app.AppHolder;
import com.vm.app.Settings;
import com.vm.purchase.LocationSource;
import com.vm.purchase.PurchaseSource;
import com.vm.wallpaper.ScaledStage;
import com.vm.wallpaper.settings.WeatherSettings;
import com.vm.wallpaper2.PurchasableWallpaper;
import com.vm.weather.Renderer;
import com.vm.weather.WeatherUpdater;

/**
 * The Gzhel wallpaper, set up by a JSON settings file. A missing file gives the defaults.
 */
public final class GzhelWallpaper extends PurchasableWallpaper {

	private final String settingsPath;
	private Settings settings;

	public GzhelWallpaper(String settingsPath) {
		this.settingsPath = settingsPath;
	}

	@Override
	public void create() {
		// Active first, so the first applyPurchasedState builds the content and binds.
		setActive(true);
		super.create();
	}

	@Override
	protected ScaledStage createStage(Viewport viewport) {
		return new WallpaperScene(viewport);
	}

	/**
	 * Reads the settings file again on every call.
	 */
	@Override
	protected void initContent() {
		String data = Settings.readFile(settingsPath);
		settings = new Settings(AppHolder.getConfig(), data);
		((WallpaperScene)getStage()).applySettings(settings, new WeatherSettings(AppHolder.getConfig(), data));
	}

	@Override
	protected PurchaseSource createPurchaseSource() {
		return new LocationSource(settingsPath);
	}

	@Override
	protected Renderer createRenderer() {
		return new WeatherUpdater(settings.getWeatherUrl());
	}

	@Override
	public void pause() {
		super.pause();
		setActive(false);
		unbindRenderer();
	}

	@Override
	public void resume() {
		super.resume();
		// The posted apply reruns applyPurchasedState, which reads the settings and binds again.
		setActive(true);
		schedulePurchaseApply();
	}
}
