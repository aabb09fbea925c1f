package com.vm.weather.model;

import com.vm.purchase.PurchaseItem;
import com.vm.time.ProductDetails;

/**
 * A place's weather: the current conditions and the days' forecasts.
 */
public final class PurchaseState {

    private final PurchaseItem item;
    private final Forecast current;
    private final PurchaseResult[] days;

    public PurchaseState(PurchaseItem item, Forecast current, PurchaseResult[] days) {
        this.item = item;
        this.current = current;
        this.days = days;
    }

    public PurchaseItem getItem() {
        return item;
    }

    public Forecast getCurrent() {
        return current;
    }

    /**
     * The day whose date is the moment's date, or null.
     */
    public PurchaseResult findResult(ProductDetails moment) {
        String date = moment.format("yyyy-MM-dd");
        for (PurchaseResult day : days) {
            if (day.getDate().equals(date)) {
                return day;
            }
        }
        return null;
    }
}
