/*
 * Wraps a centred label and an optional decoration actor and inserts them into an AnalogClock.
 * layoutLabel puts both at a fixed y of -30 from the clock centre. setText shows the decoration
 * only while there is visible text to back.
 */
package com.vm.wallpaper.clock;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.vm.text.ProductValidator;

/**
 * Clock label utility
 * It is both wrapper of label and wrapper of background decorator
 *
 */
public final class ClockLabel {

	private AnalogClock clock;
	private Label label;
	private Actor decoration;
	private float labelY;
	private LabelStyle labelStyle;
	private boolean showWithText = false;
	
	public ClockLabel(Color color, BitmapFont font) {
		labelStyle = new LabelStyle(font, color);
		label = new Label("", labelStyle);
		label.setAlignment(Align.center);
	}
	
	public void layoutLabel() {
		labelY = -30.0f;
		// Shifting by half the x-height and half the descent centres the text's glyphs on labelY.
		label.setPosition(
				0,
				labelY - labelStyle.font.getXHeight() * 0.5f - labelStyle.font.getDescent() * 0.5f);
		if (decoration != null) {
			decoration.setPosition(
					-decoration.getWidth() * 0.5f,
					labelY - decoration.getHeight() * 0.5f);
		}
	}

	/**
	 * The label goes just above the face, below the hands; the decoration goes before the label so
	 * it draws behind the text.
	 */
	public void attachTo(AnalogClock clock) {
		this.clock = clock;
		clock.addActorAfter(clock.getClockFace(), label);
		if (decoration != null) {
			clock.addActorBefore(label, decoration);
		}
	}

	public void setText(String text) {
		label.setText(text);
		if (decoration != null) {
			// The decoration is shown only when showWithText is true, the label is visible and the
			// text is non-empty.
			boolean shown = showWithText && label.isVisible() && !ProductValidator.isEmpty(label.getText());
			decoration.setVisible(shown);
		}
	}
}
