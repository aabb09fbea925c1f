/*
 * A fixed TimeSource that returns the zone it was given when built; ProductDetails uses one by
 * default.
 */
package com.vm.time;

import java.util.TimeZone;

public final class TimeZoneSource implements TimeSource {

    private final TimeZone timeZone;

    public TimeZoneSource(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public TimeZone getTimeZone() {
        return timeZone;
    }
}
