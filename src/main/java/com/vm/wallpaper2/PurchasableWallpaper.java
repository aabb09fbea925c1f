/*
 * Connects a wallpaper app to a purchase source and a renderer. The purchase source is created
 * lazily with this object as its listener. A purchase update is posted to the app thread as a
 * bindRenderer call. bindRenderer refreshes the source until it is ready, then starts the renderer
 * once with commands built from the purchased item. applyPurchasedState acts only while active,
 * marking the stage ready, building content and binding. dispose releases both the source and the
 * renderer.
 */
package com.vm.wallpaper2;

import com.badlogic.gdx.Gdx;
import com.vm.logging.Logger;
import com.vm.time.CurrentTime;
import com.vm.time.Telemetry;
import com.vm.weather.PurchaseListener;
import com.vm.weather.Renderer;
import com.vm.weather.model.PurchaseState;
import com.vm.weather.model.RenderCommands;
import com.vm.purchase.PurchaseCallback;
import com.vm.purchase.PurchaseItem;
import com.vm.purchase.PurchaseSource;
import com.vm.wallpaper.WallpaperApp;

public abstract class PurchasableWallpaper extends WallpaperApp implements PurchaseCallback, PurchaseListener {
    
    private PurchaseSource purchaseSource;
    private Renderer renderer;
    private boolean active = false;
    private boolean rendererBound = false;
    
    /**
     * Lazy creation also registers this object as listener, so every path that reaches the source
     * gets update notifications.
     */
    private PurchaseSource getPurchaseSource() {
        if (purchaseSource == null) {
            purchaseSource = createPurchaseSource();
            purchaseSource.setListener(this);
        }
        return purchaseSource;
    }
    
    protected void applyPurchasedState() {
        // While inactive nothing happens, and a later schedulePurchaseApply or create call is
        // needed to apply the state.
        if (active) {
            ((ViewportScreen)getStage()).markReady();
            initContent();
            if (isBindable()) {
                bindRenderer();
            }
        }
    }
    
    @Override
    public void create() {
        super.create();
        applyPurchasedState();
    }
    
    @Override
    public void dispose() {
        super.dispose();
        if (purchaseSource != null) {
            purchaseSource.release();
            purchaseSource = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }
    
    @Override
    public final void onPurchaseUpdated() {
        // Binding is posted through Gdx.app.postRunnable, so it runs on the app thread and not on
        // the thread that reported the update.
        Gdx.app.postRunnable(new BindRendererRunnable(this));
    }
    
    protected abstract PurchaseSource createPurchaseSource();
    protected abstract Renderer createRenderer();
    protected abstract void initContent();
    
    protected boolean isBindable() {
        return true;
    }
    
    protected final void schedulePurchaseApply() {
        // Posting needs a stage, because applyPurchasedState casts it to ViewportScreen; without
        // one the request is only logged.
        if (getStage() != null) {
            Logger.debug("WeatherWallpaper", "stage is created, posting apply purchased state");
            Gdx.app.postRunnable(new ApplyPurchasedStateRunnable(this));
        } else {
            Logger.debug("WeatherWallpaper", "stage is not created yet");
        }
    }
    
    public void refreshPurchase() {
        getPurchaseSource().refresh();
    }
    
    protected final boolean setActive(boolean active) {
        // Returns true only when the flag actually changes, so callers can react just to
        // transitions.
        if (active != this.active) {
            this.active = active;
            return true;
        }
        return false;
    }
    
    protected final synchronized void bindRenderer() {
        // rendererBound keeps the renderer from starting twice until unbindRenderer clears it;
        // synchronized keeps posted and direct calls from overlapping.
        if (!rendererBound) {
            final PurchaseSource purchaseSource = getPurchaseSource();
            // When the source is not ready, refresh is asked for and the method returns; if the
            // refresh finds an item, onPurchaseUpdated posts another bind attempt.
            if (!purchaseSource.isReady()) {
                refreshPurchase();
                return;
            }
            if (renderer == null) {
                // The renderer is created once and reused across unbind and bind; it reports back
                // through forwardPurchaseState.
                renderer = createRenderer();
                renderer.setListener(this);
            }
            final PurchaseItem purchaseItem = purchaseSource.getItem(false);
            Telemetry.init();
            renderer.start(RenderCommands.create(purchaseItem, new CurrentTime()));
            rendererBound = true;
        }
    }
    
    protected final synchronized void unbindRenderer() {
        // Stops the renderer but keeps it, so the next bindRenderer starts the same instance
        // again.
        if (renderer != null) {
            renderer.stop();
        }
        rendererBound = false;
    }
    
    public final boolean isActive() {
        return active;
    }
    
    @Override
    public void resume() {
        super.resume();
        // Without a renderer yet, resuming retries the purchase refresh instead, which can lead to
        // a bind.
        if (renderer != null) {
            renderer.resume();
        } else if (purchaseSource != null) {
            purchaseSource.refresh();
        }
    }
    
    /**
     * The stage must be a ViewportScreen, which receives the purchase state.
     */
    @Override
    public final void forwardPurchaseState(PurchaseState purchaseState) {
        ((ViewportScreen)getStage()).handlePurchaseState(purchaseState);
    }
    
}
