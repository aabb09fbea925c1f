/*
 * Collects a Placement and an untyped target through chained setters that each return the builder,
 * and hands them back through getters. A later call overwrites an earlier one, and a field never
 * set reads back as null.
 */
package com.vm.placement;

public final class PlacementBuilder {
    
    private Placement placement;
    private Object target;
    
    public PlacementBuilder setAnchoredPlacement(Anchor anchor, float portraitX, float portraitY, float landscapeX, float landscapeY) {
        this.placement = new Placement(anchor, portraitX, portraitY, landscapeX, landscapeY);
        return this;
    }
    
    public PlacementBuilder setPlacement(Placement placement) {
        this.placement = placement;
        return this;
    }
    
    public PlacementBuilder setTarget(Object target) {
        this.target = target;
        return this;
    }
    
    public Placement getPlacement() {
        return placement;
    }
    
    public Object getTarget() {
        return target;
    }
}
