/*
 * Supplies the zone in which a ProductDetails moment is read.
 */
package com.vm.time;

import java.util.TimeZone;

public interface TimeSource {
    TimeZone getTimeZone();
}
