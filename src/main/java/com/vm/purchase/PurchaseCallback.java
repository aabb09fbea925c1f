/*
 * Callback that PurchaseSourceBase.notifyListener invokes after a refresh finds an item.
 */
package com.vm.purchase;

public interface PurchaseCallback {
    void onPurchaseUpdated();
}
