/*
 * An immutable place record that LocationSource builds from the settings. Its own zone id is
 * whatever the settings hold and may be empty; the fallback is the device's zone.
 */
package com.vm.purchase;

/**
 * A place: where it lies and its time zone, with the device's zone as the fallback.
 */
public final class PurchaseItem {

    private final double latitude;
    private final double longitude;
    private final String timeZoneId;
    private final String fallbackId;

    public PurchaseItem(double latitude, double longitude, String timeZoneId, String fallbackId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZoneId = timeZoneId;
        this.fallbackId = fallbackId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    /**
     * Gives the same value as getTimeZoneId: the place's own zone comes first.
     */
    public String getPrimaryId() {
        return timeZoneId;
    }

    public String getFallbackId() {
        return fallbackId;
    }
}
