/*
 * Positions actors in a design space where y runs down from the top, converting to stage units
 * with `scale` and flipping y against the stage height. Actors added through addNamed or
 * addWithData keep a PlacementBuilder as their user object. setDataAndPlace places them at once,
 * and setPortrait places them again whenever the orientation flips. Static helpers build
 * non-touchable images and attach endless rotation actions. dispose disposes Disposable top-level
 * actors, then runs the onDispose hook, then the Stage itself.
 */
package com.vm.wallpaper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.logging.Logger;
import com.vm.actor.ActorUtils;
import com.vm.placement.Anchor;
import com.vm.placement.Placement;
import com.vm.placement.PlacementBuilder;

/**
 * A scaled stage that caters for ScaledCamera
 * Wrapper of 2d Stage
 * 
 */
public class ScaledStage extends Stage {
	
	/**
	 * Converts design units to stage units; the constructor replaces the initial 1 with 0.5, and
	 * no other code here assigns it.
	 */
	private float scale = 1.0f;
	/**
	 * Selects which placement coordinates apply; it starts true, so the first setPortrait(false)
	 * triggers a relayout.
	 */
	private boolean portrait = true;

	public ScaledStage(Viewport viewport) {
		super(viewport);
		scale = 0.5f;
	}
	
	/**
	 * Turns the actor by direction degrees every 15 seconds, forever; the sign of direction picks
	 * the sense of rotation.
	 */
	public static Actor spin(Actor actor, float direction) {
		actor.clearActions();
		actor.addAction(Actions.forever(Actions.rotateBy(direction, 15)));
		return actor;
	}
	public static Actor oscillate(Actor actor, float a0, float a1, Interpolation style) {
		RepeatAction oscillate = Actions.forever(Actions.sequence(
				Actions.rotateTo(a1, 2.5f, style),
				Actions.rotateTo(a0, 2.5f, style)));
		
		// duration for the first swing, proportional to the distance to a0
		float firstSwingDuration
			= 2.5f * Math.abs(a0 - actor.getRotation()) / Math.abs(a1 - a0);
		
		// The first swing brings the actor to a0 at about the loop's angular speed, e.g. a0 0, a1
		// 30, current rotation 15 gives 2.5 * 15 / 30 = 1.25 s.
		SequenceAction start = Actions.sequence(
				Actions.rotateTo(a0, firstSwingDuration, style));
		
		// Removes any earlier spin or oscillation so only this sequence drives the rotation.
		actor.clearActions();
		actor.addAction(Actions.sequence(start, oscillate));
		
		return actor;
	}
	
	private Actor placeAtAnchor(Actor actor, Placement placement) {
		// A Center anchor treats the placement point as the actor's centre; other anchors subtract
		// the origin in design units so the origin lands on the point, e.g. originX 20 at scale
		// 0.5 moves it 40 units left.
		if (Anchor.Center.equals(placement.getAnchor())) {
			float x = placement.xFor(portrait); // designated position for given orientation
			float y = placement.yFor(portrait);
			setScaledPosition(actor, x * scale, y * scale);
		} else {
			positionActor(
					actor,
					placement.xFor(portrait) - actor.getOriginX() / scale,
					placement.yFor(portrait) - (actor.getHeight() - actor.getOriginY()) / scale);
		}
		return actor;
	}
	
	public static Image createImage(TextureAtlas atlas, String region) {
		Image image = new Image(
				ActorUtils.createDrawable(atlas, region, -1));
		image.setTouchable(Touchable.disabled);  // no click handler
		return image;
	}

	/**
	 * Only direct children of the root move, and only those whose user object is a
	 * PlacementBuilder with a placement; all others keep their position.
	 */
	private void relayoutAll() {
		for (Actor actor : getActors()) {
			if (actor.getUserObject() != null && actor.getUserObject() instanceof PlacementBuilder) {
				PlacementBuilder pd = (PlacementBuilder) actor.getUserObject();
				if (pd.getPlacement() != null) {
					placeAtAnchor(actor, pd.getPlacement());
				}
			}
		}
	}

	private void setScaledPosition(Actor actor, float x, float y) {
		// An Image with no drawable gets its corner set directly instead of being centred.
		if (actor instanceof Image && ((Image)actor).getDrawable() == null) {
			actor.setPosition(x, getHeight() - y);
		} else {
			ActorUtils.setCenteredPosition(actor, x, getHeight() - y);
		}
	}

	public final Actor centerActor(Actor actor) {
		setScaledPosition(actor, getWidth() * 0.5f, getHeight() * 0.5f);
		return actor;
	}

	/**
	 * (x, y) is the actor's top-left in y-down design units, and the scale terms keep that corner
	 * fixed when the actor is scaled about its origin, e.g. scale 0.5, x 100, y 40, height 60,
	 * stage height 960, actor scale 1 gives (50, 880).
	 */
	public final Actor positionActor(Actor actor, float x, float y) {
		actor.setPosition(
				scale * x - actor.getOriginX() * (1.0f - actor.getScaleX()),
				getHeight() - scale * y - actor.getHeight()
					+ (actor.getHeight() - actor.getOriginY()) * (1.0f - actor.getScaleY()));
		return actor;
	}
	
	/**
	 * The origin is set first because positionActor reads it; the origin point (x0, y0) then lands
	 * on (x, y).
	 */
	public final Actor placeInBounds(Actor actor, float x0, float y0, float x, float y) {
		setScaledOrigin(actor, x0, y0);
		positionActor(actor, x - x0, y - y0);
		return actor;
	}

	protected final Actor addWithData(Actor actor, PlacementBuilder placementData) {
		addNamed(actor.getName(), actor, placementData);
		return actor;
	}

	/**
	 * Placement uses only the stage height, so it works before the actor is added.
	 */
	protected final Actor addNamed(String name, Actor actor, PlacementBuilder placementData) {
		setDataAndPlace(actor, placementData);
		actor.setName(name);
		addActor(actor);
		return actor;
	}

	/**
	 * Runs from dispose after the actors are disposed and before the Stage releases its own
	 * resources.
	 */
	protected void onDispose() {
		// nothing to do in default implementation
	}

	public final void setPortrait(boolean portrait) {
		Logger.log("GdxWallpaperStage", "set orientation, portrait: " + portrait);
		// XOR is true only for a real change, so repeated calls with the same value skip the
		// relayout.
		boolean changed = this.portrait ^ portrait;
		this.portrait = portrait;
		
		// relayout actors
		if (changed) {
			// check all actors and re-layout those with placement data
			relayoutAll();
		}
	}
	
	/**
	 * A delta of 1 s or more falls back to Stage.act(), which uses the frame delta capped at 1/30
	 * s.
	 */
	@Override
	public void act(float delta) {
		// we want to ignore the last frame if it's too big
		if (delta < 1.0f) {
			super.act(delta);
		} else {
			super.act();
		}
	}

	/**
	 * The y origin is measured down from the actor's top, e.g. height 100, y 20, scale 0.5 gives
	 * an origin y of 90.
	 */
	public final Actor setScaledOrigin(Actor actor, float x, float y) {
		actor.setOrigin(scale * x, actor.getHeight() - scale * y);
		return actor;
	}

	/**
	 * The data must not be null; it is stored first so that relayoutAll can find it later.
	 */
	protected final Actor setDataAndPlace(Actor actor, PlacementBuilder data) {
		actor.setUserObject(data);
		if (data.getPlacement() != null) {
			placeAtAnchor(actor, data.getPlacement());
		}
		return actor;
	}
	
	public void resetRoot() {
		ActorUtils.normalizeRotation(getRoot());
	}

	@Override
	public final void dispose() {
		// Only the root's direct children are checked; actors nested inside groups are not visited
		// here.
		for (Actor actor : getActors()) {
			if (actor instanceof Disposable) { 
				((Disposable)actor).dispose();
			}
		}
		onDispose();
		super.dispose();
	}
}
