// Stand-in for the outside sun calculator's location type: a small replacement written from
// its callers.
package com.solar.calc.geo;

public final class Location {

    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
