/*
 * Provides an analog clock with neither seconds hand nor pin and with hand offsets that depend on
 * the theme. It adds a caption label in the accent colour and the scene's caption font. The
 * caption is attached at construction and rewritten from the city setting each time settings are
 * applied, after the parent clock has applied them.
 */
package com.vm.gzhel.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.vm.gzhel.Palette;
import com.vm.gzhel.WallpaperScene;
import com.vm.wallpaper.clock.AnalogClock;
import com.vm.wallpaper.clock.ClockLabel;
import com.vm.app.Settings;

/**
 * An analog clock which displays a caption.
 */
public final class FrondWithCaption extends AnalogClock implements Palette {

	private ClockLabel caption;

	public FrondWithCaption(TextureAtlas atlas, WallpaperScene ws) {
		super(atlas);

		caption = new ClockLabel(accentColor, ws.getCaptionFont());
		caption.layoutLabel();
		caption.attachTo(this);
	}

	@Override
	protected final boolean showSeconds() {
		return false;
	}

	@Override
	protected final boolean showPin() {
		return false;
	}

	@Override
	protected final float getHourOffset(int theme) {
		// Theme 2 gets a larger offset (21 here, 20 for minutes); every other theme uses 6.5.
		return theme == 2 ? 21 : 6.5f;
	}

	@Override
	protected final float getMinuteOffset(int theme) {
		return theme == 2 ? 20 : 6.5f;
	}

	@Override
	public final void applySettings(Settings settings) {
		super.applySettings(settings);

		caption.setText(settings.getCity().toUpperCase());
	}
}
