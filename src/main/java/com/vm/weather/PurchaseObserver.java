package com.vm.weather;

import com.vm.weather.model.PurchaseState;

/**
 * Shows a place's weather.
 */
public interface PurchaseObserver {
    void refresh(PurchaseState purchaseState);
}
