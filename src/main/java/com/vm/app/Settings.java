package com.vm.app;

import com.vm.config.Context;
import com.vm.settings2.SettingsBase;

/**
 * The wallpaper's settings.
 */
public final class Settings extends SettingsBase {

    public Settings(Context context, String data) {
        super(context, data);
    }

    public boolean isClockVisible() {
        return getBoolean("clock_visible", true);
    }

    public String getCity() {
        return getString("city", "");
    }
}
