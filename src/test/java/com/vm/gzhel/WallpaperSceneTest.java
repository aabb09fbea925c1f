/*
 * Builds a WallpaperScene on the shared headless app from JSON settings text and checks what its
 * clock, card and tile show, finding actors by name and their children by index. Weather is fed
 * straight in through handlePurchaseState instead of over the network. Time zones are chosen from
 * the current UTC hour, so the day and night cases hold whenever the tests run.
 */
package com.vm.gzhel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.vm.Headless;
import com.vm.app.AppHolder;
import com.vm.app.Settings;
import com.vm.gzhel.widget.FrondWithCaption;
import com.vm.purchase.PurchaseItem;
import com.vm.time.CurrentTime;
import com.vm.time.ProductDetails;
import com.vm.time.TimeZoneSource;
import com.vm.wallpaper.settings.WeatherSettings;
import com.vm.weather.model.Forecast;
import com.vm.weather.model.PurchaseResult;
import com.vm.weather.model.PurchaseState;

public class WallpaperSceneTest {

    @BeforeClass
    public static void startApp() {
        // Must run before any scene is built, since the scene constructor loads the atlas through
        // Gdx.files.
        Headless.start();
    }

    private static WallpaperScene scene(String json) {
        WallpaperScene scene = new WallpaperScene(new FillViewport(960, 960));
        // The same JSON text feeds both settings objects, as GzhelWallpaper.initContent does.
        scene.applySettings(new Settings(AppHolder.getConfig(), json), new WeatherSettings(AppHolder.getConfig(), json));
        return scene;
    }

    private static Actor child(WallpaperScene scene, String name, int index) {
        // The child indexes depend on the order in which each widget adds its children.
        return ((Group) scene.getRoot().findActor(name)).getChildren().get(index);
    }

    private static String text(WallpaperScene scene, String name, int index) {
        return ((Label) child(scene, name, index)).getText().toString();
    }

    private static String icon(WallpaperScene scene) {
        Image icon = (Image) child(scene, "tile", 1);
        // The icon's atlas region name, for example weather-snow-day.
        return ((AtlasRegion) ((TextureRegionDrawable) icon.getDrawable()).getRegion()).name;
    }

    /** The UTC offset, in hours, of a zone whose clock shows this hour now. */
    private static int offsetAtHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // If UTC is now 22 and the wanted hour is 3, (3 - 22) % 24 is -19, and adding 24 gives 5,
        // so the offset is +5.
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        // Keeps offsets within -11 to 12: for hour 20 at UTC 3 the raw value is 17, which becomes
        // -7.
        return offset > 12 ? offset - 24 : offset;
    }

    private static String zone(int offset) {
        // Etc zone names reverse the sign: offset +5 gives Etc/GMT-5, and -7 gives Etc/GMT+7.
        return offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset);
    }

    /** Snow now and rain on the days around today, wherever the place is. */
    private static PurchaseState weather(double longitude, String zoneId, String fallbackId) {
        // Yesterday, today and tomorrow by UTC date; the zones used here are at most 12 hours from
        // UTC, so their local date is always one of the three.
        PurchaseResult[] days = new PurchaseResult[3];
        for (int i = 0; i < days.length; i++) {
            ProductDetails day = new CurrentTime();
            day.setOffset(i - 1);
            // Dates are taken in UTC, not in the device's zone.
            day.setTimeSource(new TimeZoneSource(TimeZone.getTimeZone("UTC")));
            days[i] = new PurchaseResult(day.format("yyyy-MM-dd"), new Forecast("rain", 10));
        }
        // Latitude 0 puts the place on the equator, and -4.5 degrees Celsius is the current
        // temperature.
        return new PurchaseState(new PurchaseItem(0, longitude, zoneId, fallbackId), new Forecast("snow", -4.5f), days);
    }

    /** A place on the equator whose sun time runs five hours behind its zone's clock. */
    private static String sunIcon(int zoneHour) {
        WallpaperScene scene = scene("{\"show_weather\": true}");
        int offset = offsetAtHour(zoneHour);
        // Fifteen degrees of longitude per hour: offset 3 gives longitude -30, whose sun time is
        // -2 hours from UTC, five behind the zone's clock.
        double longitude = (offset - 5) * 15;
        // Offsets of -8 and below push the longitude under -180, and adding 360 wraps it: offset
        // -9 gives -210, which becomes 150.
        scene.handlePurchaseState(weather(longitude < -180 ? longitude + 360 : longitude, zone(offset), "UTC"));
        return icon(scene);
    }

    private static String guessedIcon(int hour) {
        WallpaperScene scene = scene("{\"show_weather\": true}");
        // An unknown zone id together with a fallback zone whose clock shows the hour; the test
        // below expects the icon to follow that fallback.
        scene.handlePurchaseState(weather(0, "Nowhere/Unknown", zone(offsetAtHour(hour))));
        return icon(scene);
    }

    @Test
    public void clockShowsCityAndCurrentTime() {
        WallpaperScene scene = scene("{\"city\": \"Gzhel\"}");
        FrondWithCaption clock = scene.getRoot().findActor("clock");
        assertTrue(clock.isVisible());
        // The city is expected upper-cased.
        assertEquals("GZHEL", text(scene, "clock", 1));
        float minutes = new CurrentTime().getMinutesOfDay();
        // Minute hand: 6 degrees per minute, negative for clockwise; at 10:30:45 the minutes are
        // 630.75, the remainder is -30.75, and the angle is -184.5. A tolerance of 1 allows for
        // time passing between the reads.
        assertEquals(-minutes % 60 * 6, child(scene, "clock", 2).getRotation(), 1);
        // Hour hand: half a degree per minute over 12 hours, so 630.75 minutes give -315.375.
        assertEquals(-minutes % 720 / 2, child(scene, "clock", 3).getRotation(), 1);

        // After the switch to theme 2, the hands' pivot heights are expected to be 20 and 21.
        clock.setTheme(2, new TextureAtlas(Gdx.files.internal("gzhel.atlas")));
        assertEquals(20, child(scene, "clock", 2).getOriginY(), 0);
        assertEquals(21, child(scene, "clock", 3).getOriginY(), 0);

        // clock_visible false hides the whole clock; it defaults to true.
        assertFalse(scene("{\"clock_visible\": false}").getRoot().findActor("clock").isVisible());
    }

    @Test
    public void cardShowsTimeDateAndCity() {
        WallpaperScene scene = scene("{\"city\": \"Gzhel\"}");
        CurrentTime now = new CurrentTime();
        // The card's text is expected to follow the device's zone, as a fresh CurrentTime does.
        assertEquals(now.format("HH:mm"), text(scene, "card", 1));
        assertEquals(now.format("dd.MM.yy"), text(scene, "card", 2));
        assertEquals("GZHEL", text(scene, "card", 3));

        scene.getRoot().findActor("card").act(60);
        // Acting for 60 seconds should move the card's time on by one minute.
        assertEquals(new ProductDetails(now.getTime() + 60000).format("HH:mm"), text(scene, "card", 1));

        // An empty city hides the city label rather than showing blank text.
        assertFalse(child(scene("{\"city\": \"\"}"), "card", 3).isVisible());
    }

    @Test
    public void tileShowsTemperatureAndIconBySun() {
        WallpaperScene scene = scene("{\"show_weather\": true, \"temperature_scale\": \"fahrenheit\"}");
        scene.handlePurchaseState(weather(0, "UTC", "UTC"));
        // -4.5 Celsius is 23.9 Fahrenheit, which rounds to 24.
        assertEquals("24F", text(scene, "tile", 2));

        // A zone clock of 20 means a sun time of 15, so day; a clock of 8 means a sun time of 3,
        // so night.
        assertEquals("weather-snow-day", sunIcon(20));
        assertEquals("weather-snow-night", sunIcon(8));

        // show_weather false hides the tile.
        assertFalse(scene("{\"show_weather\": false}").getRoot().findActor("tile").isVisible());
    }

    @Test
    public void tileGuessesDaytimeWhenZoneIsUnknown() {
        // With the fallback zone's clock at 14 the tile is expected to pick day, and at 3 night.
        assertEquals("weather-snow-day", guessedIcon(14));
        assertEquals("weather-snow-night", guessedIcon(3));
    }
}
