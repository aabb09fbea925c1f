/*
 * Shows the time, date and city as three centred labels over a background image, all in the accent
 * colour. The background is centred on the group's origin, and label heights are fractions of its
 * height: with a height of 200, the date sits at y 56, the time at 10 and the city at -50. The
 * inherited TimeDisplay drives updates through onTimeChanged and onDateChanged, while
 * applySettings shows or hides the city.
 */
package com.vm.gzhel.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.vm.app.Settings;
import com.vm.actor.ActorUtils;
import com.vm.gzhel.Palette;
import com.vm.time.ProductDetails;
import com.vm.time.TimeFormat;
import com.vm.text.ProductValidator;
import com.vm.wallpaper.clock.TimeDisplay;

/**
 * A time display showing the time, the date and the city.
 */
public final class WeatherCard extends TimeDisplay implements Palette {

	private Label timeLabel;
	private Label dateLabel;
	private Label cityLabel;
	private float width;
	private float height;

	public WeatherCard(TextureAtlas atlas, BitmapFont digitalFont, BitmapFont condensedFont) {
		Image background = new Image(ActorUtils.createDrawable(atlas, "weather-background", -1));
		addActor(background);
		width = background.getWidth();
		height = background.getHeight();
		// Centring the background puts the group's origin in its middle, which the label offsets
		// below assume.
		background.setPosition(-width * 0.5f, -height * 0.5f);

		Label.LabelStyle digitalStyle = new Label.LabelStyle(digitalFont, accentColor);
		Label.LabelStyle condensedStyle = new Label.LabelStyle(condensedFont, accentColor);

		timeLabel = new Label("", digitalStyle);
		timeLabel.setFontScale(1.1f);
		timeLabel.setAlignment(Align.center);
		timeLabel.setPosition(0, height * 0.05f);
		addActor(timeLabel);

		dateLabel = new Label("", condensedStyle);
		dateLabel.setFontScale(0.9f);
		dateLabel.setAlignment(Align.center);
		dateLabel.setPosition(0, height * 0.28f);
		addActor(dateLabel);

		cityLabel = new Label("", condensedStyle);
		cityLabel.setAlignment(Align.center);
		cityLabel.setPosition(0, -height * 0.25f);
		addActor(cityLabel);

		// refresh runs last, after every label exists.
		refresh();
	}

	@Override
	protected final void onTimeChanged(int hour, int minute, TimeFormat timeFormat) {
		// Only the hour and minute text changes here; formatting follows the supplied TimeFormat.
		timeLabel.setText(timeFormat.format(hour, minute));
	}

	@Override
	public final void applySettings(Settings settings) {
		super.applySettings(settings);

		String city = settings.getCity();
		// An empty city hides its label rather than showing a blank line; otherwise the city is
		// shown upper-cased.
		if (ProductValidator.isEmpty(city)) {
			cityLabel.setVisible(false);
		} else {
			cityLabel.setVisible(true);
			cityLabel.setText(city.toUpperCase());
		}
	}

	@Override
	protected final void onDateChanged(ProductDetails now) {
		super.onDateChanged(now);

		// The date is written as two-digit day, month and year separated by dots.
		dateLabel.setText(now.format("dd.MM.yy"));
	}
}
