/*
 * Shows a weather icon, a temperature and a date over a background image, and the tile reports the
 * background's size as its own through getWidth and getHeight. Weather arrives through refresh,
 * which stores it. applyState switches visibility and the temperature scale, and it redraws from
 * the stored weather when the tile is visible. The icon follows the forecast and whether the
 * item's location is currently between sunrise and sunset. After dispose the atlas is dropped, so
 * refresh still stores new weather but draws nothing.
 */
package com.vm.gzhel.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.solar.calc.SunTimes;
import com.solar.calc.geo.Location;
import com.vm.actor.ActorUtils;
import com.vm.gzhel.Palette;
import com.vm.time.ProductDetails;
import com.vm.time.ProductLookup;
import com.vm.time.Telemetry;
import com.vm.weather.PurchaseObserver;
import com.vm.weather.WeatherIcons;
import com.vm.weather.model.Forecast;
import com.vm.weather.model.PurchaseResult;
import com.vm.weather.model.PurchaseState;
import com.vm.weather.model.TemperatureScale;
import com.vm.purchase.PurchaseItem;
import com.vm.purchase.PurchaseResolver;
import com.vm.wallpaper.settings.WeatherSettings;

public final class WeatherTile extends Group implements Disposable, Palette, PurchaseObserver {

	/**
	 * Holds the last weather passed to refresh; it is null until the first call, which applyState
	 * checks before redrawing.
	 */
	private PurchaseState weather;
	private TemperatureScale unit = TemperatureScale.Celsius;
	/**
	 * Sets the days to apply to the item's date; 0 also selects the current forecast.
	 */
	private int dayOffset = 0;

	private TextureAtlas atlas;
	private Image background;

	private Image icon;
	private Label temperatureLabel;
	private Label dateLabel;

	public WeatherTile(TextureAtlas atlas, BitmapFont digitalFont, BitmapFont condensedFont) {
		this.atlas = atlas;

		Label.LabelStyle digitalStyle = new Label.LabelStyle(digitalFont, accentColor);
		Label.LabelStyle condensedStyle = new Label.LabelStyle(condensedFont, accentColor);

		// The background must be set before any getWidth or getHeight call, since both read it.
		background = new Image(ActorUtils.createDrawable(atlas, "weather-background", -1));
		addActor(background);

		icon = new Image();
		// Children are laid out against the background's size with the origin at its lower-left
		// corner; a 100-high tile puts the icon centre at y 75.
		ActorUtils.setCenteredPosition(icon, getWidth() * 0.5f,  getHeight() * 0.75f);
		icon.setColor(accentColor);
		addActor(icon);

		temperatureLabel = new Label("", condensedStyle);
		temperatureLabel.setAlignment(Align.center);
		temperatureLabel.setPosition(getWidth() * 0.5f, getHeight() * 0.48f);
		addActor(temperatureLabel);

		dateLabel = new Label("", digitalStyle);
		dateLabel.setFontScale(0.7f);
		dateLabel.setAlignment(Align.center);
		dateLabel.setPosition(getWidth() * 0.5f, getHeight() * 0.23f);
		addActor(dateLabel);
	}

	public final void applyState(WeatherSettings settings) {
		setVisible(settings.isShowWeather());
		unit = settings.getTemperatureScale();
		// A hidden tile, or one that has never received weather, skips the redraw; the new scale
		// then applies on the next refresh.
		if (isVisible() && weather != null) {
			refresh(weather);
		}
	}

	public final void refresh(PurchaseState weather) {
		// Stored before the atlas check, so the latest weather is kept even when nothing is drawn.
		this.weather = weather;

		if (atlas == null) {
			return;
		}

		ProductDetails now = PurchaseResolver.resolveProduct(weather.getItem(), Telemetry.getLookup());
		// The date label shows the item's date after applying dayOffset, as two-digit day, month
		// and year.
		now.setOffset(dayOffset);
		dateLabel.setText(now.format("dd.MM.yy"));

		PurchaseResult result = this.weather.findResult(now);
		// With no matching result, the icon and temperature keep whatever they last showed.
		if (result != null) {
			// Offset 0 uses the stored current conditions; any other offset uses the matched
			// result's forecast.
			Forecast forecast = dayOffset == 0 ? this.weather.getCurrent() : result.getForecast();
			PurchaseItem item = weather.getItem();
			ProductLookup lookup = Telemetry.getLookup();
			// Daytime is judged from the unoffset current time at the item's coordinates and time
			// zone, even when another day is shown.
			ProductDetails current = PurchaseResolver.resolveProduct(item, lookup);
			SunTimes sun = new SunTimes(new Location(item.getLatitude(), item.getLongitude()), lookup.getZone(item.getTimeZoneId()));
			ProductDetails sunrise = sun.sunrise(current);
			ProductDetails sunset = sun.sunset(current);
			boolean isDaytime;
			if (sunrise != null && sunset != null) {
				long time = current.getTime();
				// Daytime runs from just after sunrise up to and including sunset.
				isDaytime = time > sunrise.getTime() && time <= sunset.getTime();
			} else {
				// No sunrise or sunset available: guess the daytime from the current hour.
				int hour = current.getHour();
				// Hours 6 through 17 count as daytime. For example, hour 14 counts as day.
				isDaytime = hour >= 6 && hour <= 17;
			}
			// The icon name depends on both the forecast and the day or night state.
			ActorUtils.replaceDrawable(icon, ActorUtils.createDrawable(atlas, WeatherIcons.iconName(forecast, isDaytime), -1));
			temperatureLabel.setText(unit.format(forecast.getTemperature()));
		}
	}

	@Override
	public final void dispose() {
		// Only the atlas reference is dropped, and it is what refresh checks before drawing.
		atlas = null;
	}

	@Override
	public final float getHeight() {
		// Size comes from the background, so the group's own set size is not used.
		return background.getHeight();
	}

	@Override
	public final float getWidth() {
		return background.getWidth();
	}
}
