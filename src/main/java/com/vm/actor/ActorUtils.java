/*
 * Helpers for scene2d actors: building a drawable from a texture atlas region, reducing large
 * rotation values across an actor tree, and placing an actor by its center. replaceDrawable
 * combines the last two, swapping an image's drawable while its center stays where it was.
 */
package com.vm.actor;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ActorUtils {
    
    /**
     * A negative index looks the region up by name alone, otherwise by name and index. The key
     * must name a region in the atlas, because its rotate flag is read right after the lookup.
     */
    public static Drawable createDrawable(TextureAtlas atlas, String key, int index) {
        AtlasRegion atlasRegion;
        if (index < 0) {
            atlasRegion = atlas.findRegion(key);
        } else {
            atlasRegion = atlas.findRegion(key, index);
        }
        BaseDrawable drawable;
        if (!atlasRegion.rotate) {
            drawable = new TextureRegionDrawable(atlasRegion);
        } else {
            // Rotated regions need a sprite to be drawn upright
            final Sprite sprite;
            if (index < 0) {
                sprite = atlas.createSprite(key);
            } else {
                sprite = atlas.createSprite(key, index);
            }
            drawable = new SpriteDrawable(sprite);
        }
        return drawable;
    }
    
    public static void normalizeRotation(Actor actor) {
        // Only magnitudes above 1000 are reduced, and Java's % keeps the sign, so 1450 becomes 10
        // and -1450 becomes -10.
        if (Math.abs(actor.getRotation()) > 1000) {
            actor.setRotation(actor.getRotation() % 360);
        }
        // Recursion reaches every descendant of a group, not just its direct children.
        if (actor instanceof Group) {
            final Group group = (Group)actor;
            for (Actor child : group.getChildren()) {
                normalizeRotation(child);
            }
        }
    }
    
    /**
     * The origin moves to the middle so that later rotation and scaling pivot on the center; a
     * 100x40 actor centered at (200,100) gets origin (50,20) and position (150,80).
     */
    public static void setCenteredPosition(Actor actor, float centerX, float centerY) {
        final float originX = actor.getWidth() * .5f;
        final float originY = actor.getHeight() * .5f;
        actor.setOrigin(originX, originY);
        actor.setPosition(centerX - originX, centerY - originY);
    }
    
    public static void replaceDrawable(Image image, Drawable newDrawable) {
        float centerX, centerY;
        // With no drawable yet, the current x and y are treated as the center itself.
        if (image.getDrawable() == null) {
            centerX = image.getX();
            centerY = image.getY();
        } else {
            centerX = image.getX() + image.getWidth() * .5f;
            centerY = image.getY() + image.getHeight() * .5f;
        }
        image.setDrawable(newDrawable);
        // The size follows the new drawable's preferred size, so the center is computed before the
        // swap; a 20x20 image at (10,10) has center (20,20), and a 40x40 drawable then lands at
        // (0,0).
        image.setSize(image.getPrefWidth(), image.getPrefHeight());
        if (image.needsLayout()) {
            image.layout();
        }
        setCenteredPosition(image, centerX, centerY);
    }
    
}
