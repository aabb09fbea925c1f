package com.vm.wallpaper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.logging.Logger;

/**
 * A core class that defines overall wallpaper behavior.
 * Contains all event listeners of this entry for UI rendering.
 * For internal use, it hosts a stage instance, which takes
 * resemblance of what's displayed on screen.
 *
 */
public abstract class WallpaperApp implements ApplicationListener {

	private float contentWidth;
	private ScaledStage stage;
	// horizontal scroll position of the wallpaper
	private float scrollOffset = 0;
	private float worldWidth = 960;
	private float worldHeight = 960;
	private float aspectRatio = worldWidth / worldHeight;

	private boolean portrait = false;
	
	protected abstract ScaledStage createStage(Viewport viewport); // factory method for the stage
	
	public final void setScrollOffset(float scrollOffset) {
		this.scrollOffset = scrollOffset;
		if (stage.getCamera() != null) {
			updateCamera();
		}
	}

	private void updateCamera() {
		Camera camera = stage.getCamera();
		if (camera instanceof ScaledCamera) {
			float rot = 0f; // no rotation by default
			if (portrait) {
				// Offset 0.5 gives 0. The range is plus or minus (worldWidth - contentWidth) / 2.
				rot = (worldWidth - contentWidth) * (scrollOffset - 0.5f); // scroll offset centred around 0
			}
			((ScaledCamera)camera).setPositionAndRotation(
					worldWidth * 0.5f, worldHeight * 0.5f, rot);
		} else {
			if (portrait) {
				// For example, with world 960, content 540 and offset 1, this gives 420, and the
				// camera x is 420 + 270 = 690.
				float offset = (worldWidth - contentWidth) * scrollOffset; // range => [0, worldWidth - contentWidth]
				camera.position.set(offset + contentWidth * 0.5f, worldHeight * 0.5f, 0f);
			} else {
				camera.position.set(worldWidth * 0.5f, worldHeight * 0.5f, 0f);
			}
		}
	}

	protected final void setPortrait(boolean portrait) {
		this.portrait = portrait;
	}

	@Override
	public void create() {
		// The viewport is the world size. The stage is null until here, so setScrollOffset and
		// resize must not run before create().
		stage = createStage(new FillViewport(worldWidth, worldHeight));
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void dispose() {
		Logger.log("GdxWallpaper", "dispose");
		stage.dispose();
	}

	protected final ScaledStage getStage() {
		return stage;
	}

	@Override
	public void pause() {
		Logger.log("GdxWallpaper", "pause");
	}

	@Override
	public void render() {
		// use delta time to update clock
		float delta = Gdx.graphics.getDeltaTime();
		
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		Logger.log("GdxWallpaper", "resize: " + width + ", " + height); // attention: w, h change, when screen rotate
		float ratio = (float)width / height; // above 1 => landscape, below 1 => portrait
		// A square screen (ratio 1) counts as portrait.
		stage.setPortrait(ratio <= 1); // below 1 => portrait
		setPortrait(ratio <= 1);
		// For a 1080 x 1920 screen, the ratio is 0.5625, so contentWidth = 1080 * 960 / 1920 =
		// 540. Wider screens keep the full world width.
		if (ratio < aspectRatio) { // relative to world ratio
			contentWidth = width * worldHeight / height;
		} else {
			contentWidth = worldWidth;
		}
		stage.getViewport().update(width, height);
		// contentWidth must be set before this, since updateCamera reads it.
		updateCamera();
	}

	@Override
	public void resume() {
		Logger.log("GdxWallpaper", "resume");
		stage.resetRoot();
	}

}
