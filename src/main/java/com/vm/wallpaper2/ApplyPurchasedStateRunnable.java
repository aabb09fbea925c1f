package com.vm.wallpaper2;

import com.vm.logging.Logger;

/**
 * Posted by schedulePurchaseApply. It reruns applyPurchasedState, which only acts while the
 * wallpaper is active.
 */
final class ApplyPurchasedStateRunnable implements Runnable {
    private final PurchasableWallpaper owner;

    ApplyPurchasedStateRunnable(PurchasableWallpaper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Logger.debug("WeatherWallpaper", "running posted apply purchased state");
        owner.applyPurchasedState();
    }
}
