package com.vm.placement;

public final class Placement {
    
    private Anchor anchor;
    private float portraitX;
    private float portraitY;
    private float landscapeX;
    private float landscapeY;
    
    /**
     * Uses one point for both orientations, so xFor and yFor give x and y whichever flag is
     * passed.
     */
    public Placement(Anchor anchor, float x, float y) {
        this(anchor, x, y, x, y);
    }
    
    public Placement(Anchor anchor, float portraitX, float portraitY, float landscapeX, float landscapeY) {
        this.anchor = anchor;
        this.portraitX = portraitX;
        this.portraitY = portraitY;
        this.landscapeX = landscapeX;
        this.landscapeY = landscapeY;
    }
    
    /**
     * True selects the portrait coordinate, false the landscape one.
     */
    public float xFor(boolean portrait) {
        if (portrait) {
            return portraitX;
        } else {
            return landscapeX;
        }
    }
    
    public Anchor getAnchor() {
        return anchor;
    }
    
    public float yFor(boolean portrait) {
        if (portrait) {
            return portraitY;
        } else {
            return landscapeY;
        }
    }
    
}
