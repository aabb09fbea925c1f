/*
 * Holds the one shared Context that settings and time code read.
 */
package com.vm.app;

import com.vm.config.Context;

public final class AppHolder {

    private static final Context config = new Context();

    public static Context getConfig() {
        return config;
    }
}
