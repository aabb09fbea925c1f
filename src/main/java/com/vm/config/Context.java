package com.vm.config;

import java.util.TimeZone;

/**
 * The application's context: what it knows of the device.
 */
public final class Context {

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
}
