/*
 * Exercises JsonSettings round trips: values and children are written with toJson and read back
 * through the String constructor, and arrays built with the boolean constructor keep their
 * elements. Broken or empty input yields empty settings, and WeatherSettings saves and reloads its
 * flags. Headless.start runs once before any test, ahead of the AppHolder.getConfig calls.
 */
package com.vm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.vm.Headless;
import com.vm.app.AppHolder;
import com.vm.config.Settings;
import com.vm.wallpaper.settings.WeatherSettings;
import com.vm.weather.model.TemperatureScale;

public class JsonSettingsTest {

    @BeforeClass
    public static void startApp() {
        Headless.start();
    }

    /**
     * Builds a one-key object holding a city, used below as a child or an array element.
     */
    private static JsonSettings place(String city) {
        JsonSettings place = new JsonSettings();
        place.putString("city", city);
        return place;
    }

    @Test
    public void typedValuesAndChildrenSurviveToJson() {
        JsonSettings settings = new JsonSettings();
        settings.putInt("count", 3);
        settings.putString("name", "gzhel");
        settings.putBoolean("on", true);
        settings.putDouble("ratio", 0.5);
        // Putting count a second time replaces its value rather than adding a key.
        settings.putInt("count", 4);
        settings.setChild("place", place("Moscow"));
        // A child set under count replaces the integer as well, so the keys stay count, name, on,
        // ratio and place, five in all, and count reads back as the Gzhel object.
        settings.setChild("count", place("Gzhel"));

        Settings loaded = new JsonSettings(settings.toJson());
        assertEquals(5, loaded.size());
        assertEquals("Gzhel", loaded.getChild("count").getString("city", ""));
        assertEquals("Moscow", loaded.getChild("place").getString("city", ""));
        assertEquals("gzhel", loaded.getString("name", ""));
        assertTrue(loaded.getBoolean("on", false));
        assertEquals(0.5, loaded.getDouble("ratio", 0), 0);
        // A key that was never written returns the given default.
        assertEquals(7, loaded.getInt("missing", 7));
    }

    @Test
    public void arraysKeepTheirElements() {
        // The true argument makes this an array; addElement appends in order, so index 1 is the
        // second place.
        JsonSettings array = new JsonSettings(true);
        array.addElement(place("Moscow"));
        array.addElement(place("Gzhel"));

        Settings loaded = new JsonSettings(array.toJson());
        assertEquals(2, loaded.size());
        assertEquals("Gzhel", loaded.getElement(1).getString("city", ""));
    }

    @Test
    public void unparsableInputGivesEmptySettings() {
        // A truncated object fails to parse and leaves the settings empty, so every read falls
        // back to its default; an empty string does the same.
        Settings settings = new JsonSettings("{\"city\": ");
        assertEquals(0, settings.size());
        assertEquals("none", settings.getString("city", "none"));
        assertEquals(0, new JsonSettings("").size());
    }

    @Test
    public void weatherSettingsSaveThenLoad() {
        WeatherSettings settings = new WeatherSettings(AppHolder.getConfig());
        settings.setShowWeather(true);
        settings.setTemperatureScale(TemperatureScale.Fahrenheit);

        // Loading from save() restores both the flag and the scale, while a null saved value gives
        // the defaults, where weather is off.
        WeatherSettings loaded = new WeatherSettings(AppHolder.getConfig(), settings.save());
        assertTrue(loaded.isShowWeather());
        assertEquals(TemperatureScale.Fahrenheit, loaded.getTemperatureScale());
        assertFalse(new WeatherSettings(AppHolder.getConfig(), null).isShowWeather());
    }
}
