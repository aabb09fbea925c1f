/*
 * Assembles a frond from atlas images: a stem, eleven leaves and a spores piece, each placed
 * through addPart and tagged with a name. The names are what animate uses to pick which children
 * move. Leaves sway back and forth forever, the spores spin, and the stem stays still. Calling
 * animate again replaces the running actions instead of stacking them.
 */
package com.vm.gzhel.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.vm.gzhel.Palette;
import com.vm.gzhel.WallpaperScene;

public final class FrondGroup extends Group implements Palette {

	public FrondGroup(TextureAtlas atlas, WallpaperScene ws) {
		// The stem is added first at (0, 0), so it is drawn beneath every leaf and beneath the
		// spores added after it.
		addPart("stem", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-stem" ), 263, 167), 0, 0);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-13"), 34, 76), 159, 51);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-14"), 50, 98), 100, 3);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-15"), 40, 100), 59, -34);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-16"), 38, 136), 16, -94);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-17"), 109, 196), -88, -182);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-18"), 86, 154), -143, -203);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-19"), 107, 66), -116, -66);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-20"), 111, 20), -84, 18);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-21"), 106, 18), -29, 55);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-22"),  99, 18), 25, 91);
		addPart("leaf", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-leaf-23"),  82, 14), 102, 137);
		addPart("spores", ws.setScaledOrigin(WallpaperScene.createImage(atlas, "frond-spores"), 34,32), 42, 148);
	}

	private Actor addPart(String name, Actor part, float x, float y) {
		part.setName(name);
		// Source coordinates are taken relative to the point (263, 167) with y growing downward,
		// then halved; for example the stem at (0, 0) lands at x = -131.5 and y = 83.5 minus its
		// height.
		part.setPosition((x - 263) * 0.5f, (167 - y) * 0.5f - part.getHeight());
		addActor(part);
		return part;
	}

	public final void animate() {
		for (Actor part : getChildren()) {
			if ("leaf".equals(part.getName())) {
				// Starting at -5 means the first rotateTo sweeps the full 10 degrees; clearing
				// first keeps repeated calls from piling up competing actions.
				part.setRotation(-5);
				part.clearActions();
				part.addAction(Actions.forever(Actions.sequence(
						Actions.rotateTo( 5, 2, Interpolation.fade),
						Actions.rotateTo(-5, 2, Interpolation.fade))));
			} else if ("spores".equals(part.getName())) {
				part.clearActions();
				// One full turn every 3 seconds, clockwise because the angle is negative.
				part.addAction(Actions.forever(Actions.rotateBy(-360, 3)));
			}
		}
	}
}
