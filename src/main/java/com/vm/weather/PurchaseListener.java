package com.vm.weather;

import com.vm.weather.model.PurchaseState;

/**
 * Takes the weather that the updater brings.
 */
public interface PurchaseListener {
    void forwardPurchaseState(PurchaseState purchaseState);
}
