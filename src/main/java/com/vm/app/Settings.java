package com.vm.app;

import com.badlogic.gdx.files.FileHandle;
import com.vm.config.Context;
import com.vm.settings2.SettingsBase;

/**
 * The wallpaper's settings: the clock, and the place whose weather is shown.
 */
public final class Settings extends SettingsBase {

    public Settings(Context context, String data) {
        super(context, data);
    }

    /**
     * The file's text, or null when there is no such file.
     */
    public static String readFile(String path) {
        FileHandle file = new FileHandle(path);
        return file.exists() ? file.readString("UTF-8") : null;
    }

    public boolean isClockVisible() {
        return getBoolean("clock_visible", true);
    }

    public String getCity() {
        return getString("city", "");
    }

    public boolean hasLocation() {
        return !Double.isNaN(getLatitude()) && !Double.isNaN(getLongitude());
    }

    /**
     * NaN when the settings hold none.
     */
    public double getLatitude() {
        return getDouble("latitude", Double.NaN);
    }

    public double getLongitude() {
        return getDouble("longitude", Double.NaN);
    }

    /**
     * The place's time zone id.
     */
    public String getTimeZoneId() {
        return getString("time_zone", "");
    }

    public String getWeatherUrl() {
        return getString("weather_url", "");
    }
}
