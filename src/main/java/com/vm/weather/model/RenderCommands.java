/*
 * An immutable request pairing a place with a moment. WeatherUpdater reads the coordinates from
 * the item, and the date from the time, formatted yyyy-MM-dd in the moment's own zone.
 */
package com.vm.weather.model;

import com.vm.purchase.PurchaseItem;
import com.vm.time.ProductDetails;

/**
 * A weather request for a place at a time.
 */
public final class RenderCommands {

    private final PurchaseItem item;
    private final ProductDetails time;

    private RenderCommands(PurchaseItem item, ProductDetails time) {
        this.item = item;
        this.time = time;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static RenderCommands create(PurchaseItem item, ProductDetails time) {
        return new RenderCommands(item, time);
    }

    public PurchaseItem getItem() {
        return item;
    }

    public ProductDetails getTime() {
        return time;
    }
}
