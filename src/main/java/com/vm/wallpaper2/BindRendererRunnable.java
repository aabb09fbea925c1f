/*
 * Runnable posted by onPurchaseUpdated that calls the owner's bindRenderer.
 */
package com.vm.wallpaper2;

final class BindRendererRunnable implements Runnable {
    private final PurchasableWallpaper owner;

    BindRendererRunnable(PurchasableWallpaper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.bindRenderer();
    }
}
