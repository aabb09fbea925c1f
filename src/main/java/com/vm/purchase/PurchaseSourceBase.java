/*
 * Shared listener handling for purchase sources. refresh notifies the registered callback only
 * when getItem(true) returns an item, and after release the callback is gone, so notifications are
 * dropped.
 */
package com.vm.purchase;

public abstract class PurchaseSourceBase implements PurchaseSource {
	
	private PurchaseCallback listener;
	
	@Override
	public final void setListener(PurchaseCallback listener) {
		this.listener = listener;
	}

	@Override
	public void release() {
		listener = null;
	}

    protected final void notifyListener() {
        if (listener != null) {
            listener.onPurchaseUpdated();
        }
    }

    @Override
    public final void refresh() {
        if (getItem(true) != null) {
            notifyListener();
        }
    }
    
}
