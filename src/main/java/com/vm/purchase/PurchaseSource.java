package com.vm.purchase;

/**
 * Gives the place whose weather is shown.
 */
public interface PurchaseSource {

    void setListener(PurchaseCallback listener);

    void release();

    void refresh();

    boolean isReady();

    /**
     * A fresh item is read anew; otherwise the last one read is given.
     */
    PurchaseItem getItem(boolean fresh);
}
