/*
 * Lazily creates the shared ProductLookup; getLookup gives null until init has been called.
 */
package com.vm.time;

/**
 * Holds the one ProductLookup.
 */
public final class Telemetry {

    private static ProductLookup lookup;

    public static synchronized void init() {
        if (lookup == null) {
            lookup = new ProductLookup();
        }
    }

    public static ProductLookup getLookup() {
        return lookup;
    }
}
