/*
 * Builds a clock from a face, hour and minute hands, an optional second hand and a pin, all
 * centred on the group's origin. Each hand has an endless clockwise rotation matching its period,
 * so it keeps moving between refreshes. refresh snaps the angles to the current time from
 * timeSource. Subclass hooks set hand pivots and whether seconds and the pin appear; they run
 * during construction, before the subclass constructor body. setTheme swaps textures and re-pivots
 * the hands.
 */
package com.vm.wallpaper.clock;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.app.AppHolder;
import com.vm.app.Settings;
import com.vm.time.CurrentTime;
import com.vm.time.ProductDetails;
import com.vm.time.Telemetry;
import com.vm.time.TimeSource;
import com.vm.time.TimeZoneSource;
import com.vm.wallpaper.ScaledStage;
import com.vm.actor.ActorUtils;

/**
 * A wall analog clock
 * Wrapper of graphic image
 * 
 */
public class AnalogClock extends Group implements ClockView {

	/**
	 * Null when showSeconds returns false; setTheme and refresh check for this.
	 */
	private Image secondHand;
	private Image hourHand;
	private Image minuteHand;
	private Image clockFace;
	private TimeSource timeSource;

	public AnalogClock(TextureAtlas atlas) {
		clockFace = ScaledStage.createImage(atlas, "clockface");
		clockFace.setPosition(
				-clockFace.getWidth() * 0.5f, -clockFace.getHeight() * 0.5f);
		
		addActor(clockFace);
		
		minuteHand = createHand(atlas, "hand_minutes", getMinuteOffset(-1));
		// One clockwise turn per 3600 s, the minute hand's real speed.
		minuteHand.addAction(Actions.forever(Actions.rotateBy(-360, 3600)));
		addActor(minuteHand);
		
		hourHand = createHand(atlas, "hand_hours", getHourOffset(-1));
		// One turn per 43200 s, twelve hours.
		hourHand.addAction(Actions.forever(Actions.rotateBy(-360, 12 * 3600)));
		addActor(hourHand);
		
		if (showSeconds()) {
			secondHand = createHand(atlas, "hand_seconds", 0);
			secondHand.addAction(Actions.forever(Actions.rotateBy(-360, 60)));
			// Inserted right after the face, so it draws beneath the hour and minute hands added
			// earlier.
			addActorAfter(clockFace, secondHand);
		}
		
		if (showPin()) {
			Image pin = ScaledStage.createImage(atlas, "pin");
			pin.setPosition(-pin.getWidth() * 0.5f, -pin.getHeight() * 0.5f);
			addActor(pin);
		}

		timeSource = new TimeZoneSource(AppHolder.getConfig().getTimeZone());
	}
	
	private static Image createHand(TextureAtlas atlas, String region, float originY) {
		Image hand = ScaledStage.createImage(atlas, region);
		positionHand(hand, originY);
		return hand;
	}

	/**
	 * The pivot sits at the horizontal middle and originY above the bottom; offsetting by -originY
	 * puts it on the group origin, e.g. width 10, originY 20 gives origin (5, 20) and position
	 * (-5, -20).
	 */
	private static void positionHand(Image hand, float originY) {
		hand.setOrigin(hand.getWidth() * 0.5f, originY);
		hand.setPosition(-hand.getWidth() * 0.5f, -originY);
	}

	/**
	 * The value 0 pivots the hand at its bottom edge; the constructor passes theme -1.
	 */
	protected float getMinuteOffset(int theme) {
		return 0;
	}

	protected float getHourOffset(int theme) {
		return 0;
	}

	/**
	 * After each drawable swap, the pivot is recomputed from the hand's current width.
	 */
	public final void setTheme(int theme, TextureAtlas atlas) {
		ActorUtils.replaceDrawable(
				clockFace, ActorUtils.createDrawable(atlas, "clockface", theme));
		ActorUtils.replaceDrawable(hourHand,
				ActorUtils.createDrawable(atlas,
						"hand_hours", theme));
		positionHand(hourHand, getHourOffset(theme));
		ActorUtils.replaceDrawable(
				minuteHand, ActorUtils.createDrawable(
						atlas, "hand_minutes", theme));
		positionHand(minuteHand, getMinuteOffset(theme));
		if (secondHand != null) {
			ActorUtils.replaceDrawable(secondHand, ActorUtils.createDrawable(
					atlas, "hand_seconds", theme));
			positionHand(secondHand, 0);
		}
	}
	
	@Override
	public void applySettings(Settings settings) {
		// A hidden clock is still refreshed, so it shows the right time when made visible.
		setVisible(settings.isClockVisible());
		timeSource = new TimeZoneSource(settings.getConfig().getTimeZone());
		refresh();
	}

	@Override
	public final void refresh() {
		Telemetry.init();
		ProductDetails details = new CurrentTime();
		details.setTimeSource(timeSource);
		float time = details.getMinutesOfDay(); // minutes since midnight
		
		// For example 15:30.25 is 930.25 minutes: hour 210.25 % 720 gives -105.125°, minute 30.25
		// gives -181.5°, second fraction 0.25 gives -90°.
		hourHand.setRotation(time % 720f * -360f / 720f);
		minuteHand.setRotation(time % 60f * -360f / 60f); // negative angle turns clockwise
		if (secondHand != null) {
			secondHand.setRotation(time % 1f * -360f);
		}
	}

	protected boolean showSeconds() {
		return true;
	}

	protected boolean showPin() {
		return true;
	}
	
	protected final Image getClockFace() {
		return clockFace;
	}
}
