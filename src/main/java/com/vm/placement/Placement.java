package com.vm.placement;

public final class Placement {
    
    private Anchor anchor;
    private float originX;
    private float originY;
    private float centerX;
    private float centerY;
    
    /**
     * Uses one point for both origin and center, so xFor and yFor give x and y whichever flag is
     * passed.
     */
    public Placement(Anchor anchor, float x, float y) {
        this(anchor, x, y, x, y);
    }
    
    public Placement(Anchor anchor, float originX, float originY, float centerX, float centerY) {
        this.anchor = anchor;
        this.originX = originX;
        this.originY = originY;
        this.centerX = centerX;
        this.centerY = centerY;
    }
    
    /**
     * True selects the origin coordinate, false the center one.
     */
    public float xFor(boolean origin) {
        if (origin) {
            return originX;
        } else {
            return centerX;
        }
    }
    
    public Anchor getAnchor() {
        return anchor;
    }
    
    public float yFor(boolean origin) {
        if (origin) {
            return originY;
        } else {
            return centerY;
        }
    }
    
}
