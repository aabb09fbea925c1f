/*
 * Builds a rosette centred on the group's origin from an inner octagon that can spin alone and an
 * outer ring group. The ring holds an outer octagon with eight flowers and eight branches placed
 * at 45-degree steps around it. Both octagons are centred on their own origin, so rotation turns
 * them in place. spinInner and spinAll clear and replace forever-running rotations, with the ring
 * turning opposite to the inner octagon. animateBranches adds a sway to each branch on top of the
 * ring's turn.
 */
package com.vm.gzhel.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.gzhel.WallpaperScene;

public final class OctagonSpinner extends Group {

	/**
	 * Chooses the sign of the inner rotation: true gives negative angles, which turn clockwise in
	 * scene2d.
	 */
	private boolean clockwise;
	private Image innerOctagon;
	private Group outerRing;

	public OctagonSpinner(TextureAtlas atlas, WallpaperScene ws, boolean clockwise) {
		this.clockwise = clockwise;

		innerOctagon = WallpaperScene.createImage(atlas, "octagon-inner");
		innerOctagon.setPosition(-innerOctagon.getWidth() * 0.5f, -innerOctagon.getHeight() * 0.5f);
		innerOctagon.setOrigin(innerOctagon.getWidth() * 0.5f, innerOctagon.getHeight() * 0.5f);
		addActor(innerOctagon);

		outerRing = new Group();

		Image outerOctagon = WallpaperScene.createImage(atlas, "octagon-outer");
		outerOctagon.setPosition(-outerOctagon.getWidth() * 0.5f, -outerOctagon.getHeight() * 0.5f);
		outerOctagon.setOrigin(outerOctagon.getWidth() * 0.5f, outerOctagon.getHeight() * 0.5f);
		outerRing.addActor(outerOctagon);

		// Radii as fractions of the inner octagon's height: INNER is 0.525 and OUTER is 0.75, so
		// with a height of 200 the flowers sit 105 units out and the branches 150.
		final float INNER = 0.30f + 0.075f + 0.15f;
		final float OUTER = INNER + 0.225f;

		// Flowers start slightly short of 22.5 degrees (at 22.05), while branches start at exactly
		// 22.5, which offsets the two rings a little.
		Vector2 innerVector = new Vector2(0, innerOctagon.getHeight() * INNER).rotate(22.5f * 0.98f);
		Vector2 outerVector = new Vector2(0, innerOctagon.getHeight() * OUTER).rotate(22.5f);

		for (int i = 0; i < 8; ++i) {
			// The first element keeps the starting angle; each later one advances both vectors a
			// further 45 degrees, covering all eight sides.
			if (i > 0) {
				innerVector.rotate(45);
				outerVector.rotate(45);
			}

			Image flower = WallpaperScene.createImage(atlas, "octagon-flower");
			ws.setScaledOrigin(flower, 135, 144);
			// Subtracting the origin puts the flower's origin, not its corner, on the circle
			// point.
			flower.setPosition(innerVector.x - flower.getOriginX(), innerVector.y - flower.getOriginY());
			// Odd elements turn 11.25 degrees less than even ones: element 1 rotates 33.75 degrees
			// and element 2 rotates 90.
			flower.rotateBy(i * 45 - ((i % 2) * 45 / 4f));
			outerRing.addActor(flower);

			Image branch = WallpaperScene.createImage(atlas, "octagon-branch");
			ws.setScaledOrigin(branch, 93, 119);
			branch.setPosition(outerVector.x - branch.getOriginX(), outerVector.y - branch.getOriginY());
			branch.rotateBy(i * 45 - ((i % 2) * 45 / 4f));
			// The name lets animateBranches find these among the ring's other children.
			branch.setName("branch");
			outerRing.addActor(branch);
		}

		addActor(outerRing);
	}

	public final void animateBranches() {
		// Only children named branch are animated; the outer octagon and the flowers are left
		// alone.
		for (Actor branch : outerRing.getChildren()) {
			if ("branch".equals(branch.getName())) {
				branch.clearActions();
				// The net rotation per cycle is zero (+15, -30, +15) over 4 seconds, so each
				// branch swings about its starting angle.
				branch.addAction(Actions.forever(Actions.sequence(
						Actions.rotateBy( 15, 1, Interpolation.swingOut),
						Actions.rotateBy(-30, 2, Interpolation.swing),
						Actions.rotateBy( 15, 1, Interpolation.swingIn))));
			}
		}
	}

	public final void spinInner(float speed) {
		int direction = clockwise ? -1 : 1;

		innerOctagon.clearActions();
		// One turn takes 15 / speed seconds, so speed 3 gives a 5-second turn; the sign comes from
		// the clockwise flag.
		innerOctagon.addAction(Actions.forever(Actions.rotateBy(360 * direction, 15 / speed)));
	}

	public final void spinAll(float speed) {
		// Reusing spinInner restarts both parts together with the same speed.
		spinInner(speed);

		int direction = clockwise ? -1 : 1;
		outerRing.clearActions();
		// The ring's angle has the opposite sign, so it counter-rotates against the inner octagon.
		outerRing.addAction(Actions.forever(Actions.rotateBy(-360 * direction, 15 / speed)));
	}
}
