package com.vm.purchase;

import com.vm.time.ProductDetails;
import com.vm.time.ProductLookup;
import com.vm.text.ProductValidator;

public final class PurchaseResolver {
	
	// Looks up the primary id first and falls back to the second id
	public static ProductDetails resolveProduct(PurchaseItem purchaseItem, ProductLookup productLookup) {
	    ProductDetails productDetails = null;
	    // An empty primary id skips its lookup. The fallback id is tried whenever the primary
	    // finds nothing, and null means neither matched.
	    if (!ProductValidator.isEmpty(purchaseItem.getPrimaryId())) {
	    	productDetails = productLookup.find(purchaseItem.getPrimaryId());
	    }
		if (productDetails == null) {
			productDetails = productLookup.find(purchaseItem.getFallbackId());
		}
		return productDetails;
	}

}
