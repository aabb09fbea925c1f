/*
 * Stage base for PurchasableWallpaper: it receives purchase states through handlePurchaseState and
 * is flagged ready by markReady when the purchased state is applied.
 */
package com.vm.wallpaper2;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.weather.model.PurchaseState;
import com.vm.wallpaper.ScaledStage;

public abstract class ViewportScreen extends ScaledStage {
    
    /**
     * Starts false and is only ever set to true.
     */
    private boolean ready = false;
    
    public ViewportScreen(Viewport viewport) {
        super(viewport);
    }
    
    public abstract void handlePurchaseState(PurchaseState purchaseState);
    
    public void markReady() {
        ready = true;
    }
    
}
