/*
 * Formats an hour and a minute as two-digit, 24-hour text.
 */
package com.vm.time;

import java.util.Locale;

public enum TimeFormat {
    H24;

    /**
     * 9 and 5 give "09:05".
     */
    public String format(int hour, int minute) {
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
