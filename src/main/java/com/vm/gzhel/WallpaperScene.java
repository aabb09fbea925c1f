/*
 * Builds every actor once, in the constructor, and adds each by name with a portrait and a
 * landscape centre point. After that the scene is only updated from outside: applySettings hands
 * the settings to the clock, card and tile, and handlePurchaseState hands new weather to the tile
 * alone. All widgets share the one atlas and the one default font.
 */
package com.vm.gzhel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.app.Settings;
import com.vm.gzhel.widget.FrondGroup;
import com.vm.gzhel.widget.FrondWithCaption;
import com.vm.gzhel.widget.OctagonSpinner;
import com.vm.gzhel.widget.WeatherCard;
import com.vm.gzhel.widget.WeatherTile;
import com.vm.placement.Anchor;
import com.vm.placement.PlacementBuilder;
import com.vm.wallpaper.settings.WeatherSettings;
import com.vm.wallpaper2.ViewportScreen;
import com.vm.weather.model.PurchaseState;

/**
 * The Gzhel scene. Placement points are twice stage units, measured from the top; each actor has
 * a portrait and a landscape point.
 */
public final class WallpaperScene extends ViewportScreen {

	private TextureAtlas atlas;
	private BitmapFont font;
	private FrondWithCaption clock;
	private WeatherCard card;
	private WeatherTile tile;

	public WallpaperScene(Viewport viewport) {
		super(viewport);
		// Loaded once here and shared by every widget built below, so the file must be among the
		// internal assets before any scene is made.
		atlas = new TextureAtlas(Gdx.files.internal("gzhel.atlas"));
		font = new BitmapFont();

		// The point 960,960 is the same in portrait and landscape, so the background stays centred
		// when the orientation turns.
		addNamed("background", createImage(atlas, "background"), placement(960, 960, 960, 960));

		FrondGroup frond = new FrondGroup(atlas, this);
		frond.animate();
		addNamed("frond", frond, placement(600, 1680, 960, 1320));

		// A mirrored pair: the two spinners differ only in their turning direction and their
		// points.
		addNamed("octagon-left", spinner(false), placement(600, 160, 240, 1320));
		addNamed("octagon-right", spinner(true), placement(1320, 160, 1680, 1320));

		clock = new FrondWithCaption(atlas, this);
		addNamed("clock", clock, placement(960, 520, 480, 880));

		// The same font is passed for both text roles of the card, and of the tile below.
		card = new WeatherCard(atlas, font, font);
		addNamed("card", card, placement(960, 960, 960, 800));

		tile = new WeatherTile(atlas, font, font);
		addNamed("tile", tile, placement(960, 1400, 1440, 800));
	}

	private OctagonSpinner spinner(boolean clockwise) {
		OctagonSpinner spinner = new OctagonSpinner(atlas, this, clockwise);
		spinner.spinAll(1);
		spinner.animateBranches();
		return spinner;
	}

	/**
	 * Every actor is anchored at its centre, so both points say where the centre goes in that
	 * orientation.
	 */
	private static PlacementBuilder placement(float portraitX, float portraitY, float landscapeX, float landscapeY) {
		return new PlacementBuilder().setAnchoredPlacement(Anchor.Center, portraitX, portraitY, landscapeX, landscapeY);
	}

	public BitmapFont getCaptionFont() {
		return font;
	}

	/**
	 * The clock and card read the app settings, while the tile reads the weather settings parsed
	 * from the same data.
	 */
	public void applySettings(Settings settings, WeatherSettings weatherSettings) {
		clock.applySettings(settings);
		card.applySettings(settings);
		tile.applyState(weatherSettings);
	}

	@Override
	public void handlePurchaseState(PurchaseState purchaseState) {
		// Only the tile shows weather; the clock and card are not told of it.
		tile.refresh(purchaseState);
	}
}
