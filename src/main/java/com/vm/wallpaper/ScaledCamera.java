package com.vm.wallpaper;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * An orthographic camera that keeps a rotation value alongside its position
 *
 */
public final class ScaledCamera extends OrthographicCamera {
	
	private float rotation;
	private float offset;
	
	/**
	 * z is always 0. Each call resets offset to 0.
	 */
	public final void setPositionAndRotation(float x, float y, float rotation) {
		this.position.set(x, y, 0);
		this.rotation = rotation;
		this.offset = 0;
	}

}
