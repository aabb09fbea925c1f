package com.vm.time;

import java.util.TimeZone;

import com.vm.text.ProductValidator;

/**
 * Finds time zones by their ids.
 */
public final class ProductLookup {

    /**
     * The current time in the zone, or null for an empty or unknown id.
     */
    public ProductDetails find(String zoneId) {
        if (ProductValidator.isEmpty(zoneId)) {
            return null;
        }
        TimeZone zone = getZone(zoneId);
        if (zone == null) {
            return null;
        }
        ProductDetails details = new CurrentTime();
        details.setTimeSource(new TimeZoneSource(zone));
        return details;
    }

    /**
     * Null when the id is unknown: TimeZone gives GMT for those.
     */
    public TimeZone getZone(String zoneId) {
        TimeZone zone = TimeZone.getTimeZone(zoneId);
        return zone.getID().equals(zoneId) ? zone : null;
    }
}
