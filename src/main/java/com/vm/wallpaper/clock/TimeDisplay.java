/*
 * Keeps a local time counter that refresh seeds from the time source and act advances each frame.
 * act calls the subclass hook onTimeChanged whenever the minute changes. While running, it also
 * calls the hook once per elapsed second. On day rollover act calls refresh again, which re-reads
 * the real time. applySettings replaces the time source and re-seeds.
 */
package com.vm.wallpaper.clock;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.vm.app.AppHolder;
import com.vm.app.Settings;
import com.vm.time.CurrentTime;
import com.vm.time.ProductDetails;
import com.vm.time.Telemetry;
import com.vm.time.TimeFormat;
import com.vm.time.TimeSource;
import com.vm.time.TimeZoneSource;

/**
 * Base for clocks that show the time as text, advancing it between refreshes.
 *	
 */
public abstract class TimeDisplay extends Group implements ClockView {
	
	private TimeFormat format = TimeFormat.H24;
	private int hours, minutes;
	private float seconds, milliseconds;
	private boolean tick;
	/**
	 * When true, act signals every whole second; otherwise only minute changes signal.
	 */
	private boolean running = false;
	private TimeSource timeSource = new TimeZoneSource(AppHolder.getConfig().getTimeZone());

	// hook
	protected abstract void onTimeChanged(int hours, int minutes, TimeFormat format);

	// hook
	protected void onDateChanged(ProductDetails now) {
	}
	
	@Override
	public void applySettings(Settings settings) {
		setVisible(settings.isClockVisible());
		this.timeSource = new TimeZoneSource(settings.getConfig().getTimeZone());
		refresh();
	}
	
	/**
	 * For example 615.5 minutes gives hours 10, minutes 15, seconds 30 and milliseconds 0.
	 */
	protected void applyDetails(ProductDetails details) {
		float minutesOfDay = details.getMinutesOfDay();
		hours = (int) (minutesOfDay / 60);
		this.minutes = (int)(minutesOfDay % 60);

		seconds = (minutesOfDay - (hours * 60 + this.minutes)) * 60;
		milliseconds = (seconds - (int)seconds) * 1000;
		
		onTimeChanged(hours, this.minutes, format);
		onDateChanged(details);
	}

	@Override
	public void act(float delta) {
		// update time
		super.act(delta);
		// Reset each frame so only this frame's rollovers trigger onTimeChanged.
		tick = false;
		
		if (running) {
			milliseconds += delta * 1000;
			if (milliseconds >= 1000) {
				milliseconds = milliseconds % 1000;
				tick = true;
			}
		}
		
		seconds += delta;
		if (seconds >= 60) {
			// The compound assignment truncates back to int, e.g. 14 + 61.2 / 60 gives 15.
			minutes += seconds / 60;
			seconds = seconds % 60;
			if (minutes >= 60) {
				hours += minutes / 60;
				minutes = minutes % 60;
				if (hours >= 24) {
					hours = hours % 24;
					// Re-reading the real clock at midnight corrects drift built up from summed
					// frame deltas.
					refresh();
				}
			}
			tick = true;
		}
		if (tick) {
			onTimeChanged(hours, minutes, format);
		}
	}

	@Override
	public final void refresh() {
		Telemetry.init();
		ProductDetails details = new CurrentTime();
		details.setTimeSource(timeSource);
		applyDetails(details);
	}
}
