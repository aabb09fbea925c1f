/*
 * Checks that resolveProduct takes the item's first zone id when it is known, falls back to the
 * second when the first is unknown or empty, and gives null when neither resolves.
 */
package com.vm.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.vm.time.ProductLookup;

public class PurchaseResolverTest {

    private static String resolvedOffset(String primaryId, String fallbackId) {
        return PurchaseResolver.resolveProduct(new PurchaseItem(0, 0, primaryId, fallbackId), new ProductLookup())
                .format("Z");
    }

    @Test
    public void primaryComesFirstThenFallback() {
        // Etc/GMT-9 uses the POSIX sign convention, so it means UTC+9 and renders as +0900.
        assertEquals("+0900", resolvedOffset("Etc/GMT-9", "Etc/GMT-3"));
        assertEquals("+0300", resolvedOffset("Nowhere/Unknown", "Etc/GMT-3"));
        assertEquals("+0300", resolvedOffset("", "Etc/GMT-3"));
    }

    @Test
    public void neitherKnownGivesNull() {
        assertNull(PurchaseResolver.resolveProduct(new PurchaseItem(0, 0, "Nowhere/Unknown", "Nowhere/Else"),
                new ProductLookup()));
    }
}
