/*
 * Runs the wallpaper headless against a local weather server and checks what its stage shows.
 * Setup starts the app, picks a free port, writes two places to a temporary data file and starts
 * WeatherServer on that port. Each test writes its own settings file pointing weather_url at that
 * server and creates the wallpaper from it; the fragment passed to start decides whether latitude
 * and longitude are present. Weather arrives as posted runnables, so the tests pump them with
 * executeRunnables until the tile's temperature label fills.
 */
package com.vm.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.vm.Headless;
import com.vm.gzhel.GzhelWallpaper;

import weather.WeatherServer;

public class GzhelWallpaperTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static HeadlessApplication app;
    private static String weatherUrl;

    @BeforeClass
    public static void startAppAndServer() throws Exception {
        app = Headless.start();
        // Port 0 lets the system choose a free port; the socket is closed at once so the server
        // can bind the same number.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        File data = folder.newFile("weather.json");
        // The first place lies near Gzhel, with snow at -4.5 now; the second sits at 0,0 with
        // rain, so a query from 55.6, 38.2 is nearest the first.
        new FileHandle(data).writeString("[{\"lat\": 55.57, \"lon\": 38.23, \"current\": {\"condition\": \"snow\", \"temperature\": -4.5},"
                + " \"days\": [{\"condition\": \"snow\", \"temperature\": -6}, {\"condition\": \"fog\", \"temperature\": -2}]},"
                + " {\"lat\": 0, \"lon\": 0, \"current\": {\"condition\": \"rain\", \"temperature\": 30}, \"days\": []}]", false);
        // main returns once the server has started, and the server keeps answering on its own
        // thread for the rest of the run.
        WeatherServer.main(new String[] {String.valueOf(port), data.getPath()});
        weatherUrl = "http://127.0.0.1:" + port + "/weather";
    }

    private static GzhelWallpaper start(String location) throws Exception {
        File settings = folder.newFile();
        // The location fragment is spliced in after weather_url, so it must be empty or begin with
        // a comma to keep the JSON valid.
        new FileHandle(settings).writeString("{\"city\": \"Gzhel\", \"show_weather\": true, \"time_zone\": \"UTC\","
                + " \"weather_url\": \"" + weatherUrl + "\"" + location + "}", false);
        GzhelWallpaper wallpaper = new GzhelWallpaper(settings.getPath());
        wallpaper.create();
        return wallpaper;
    }

    private static Actor child(GzhelWallpaper wallpaper, String name, int index) {
        // Finds the named group anywhere under the stage root and returns its child at index; the
        // tests rely on the clock's child 1 being the city label and the tile's children 1 and 2
        // being the icon and the temperature.
        return ((Group) wallpaper.getStage().getRoot().findActor(name)).getChildren().get(index);
    }

    private static String temperature(GzhelWallpaper wallpaper) {
        return ((Label) child(wallpaper, "tile", 2)).getText().toString();
    }

    /** Runs the posted runnables until the tile shows a temperature, for some 20 ms rounds at most. */
    private static String awaitTemperature(GzhelWallpaper wallpaper, int rounds) throws InterruptedException {
        // The loop ends as soon as the label is non-empty, so rounds only caps the wait: 100
        // rounds is about 2 s, and 15 rounds is about 0.3 s, used to show that nothing came.
        for (int i = 0; i < rounds && temperature(wallpaper).isEmpty(); i++) {
            app.executeRunnables();
            Thread.sleep(20);
        }
        return temperature(wallpaper);
    }

    @Test
    public void tileShowsThePlacesWeather() throws Exception {
        GzhelWallpaper wallpaper = start(", \"latitude\": 55.6, \"longitude\": 38.2");
        assertEquals("GZHEL", ((Label) child(wallpaper, "clock", 1)).getText().toString());
        // The served -4.5 shows as -4C.
        assertEquals("-4C", awaitTemperature(wallpaper, 100));
        TextureRegionDrawable icon = (TextureRegionDrawable) ((Image) child(wallpaper, "tile", 1)).getDrawable();
        // The icon's atlas region name starts with weather-snow-, matching the current condition
        // in the data file.
        assertTrue(((AtlasRegion) icon.getRegion()).name.startsWith("weather-snow-"));
    }

    @Test
    public void withoutLocationNoWeatherComes() throws Exception {
        GzhelWallpaper wallpaper = start("");
        // With no latitude or longitude in the settings, no temperature appears within 15 rounds.
        assertEquals("", awaitTemperature(wallpaper, 15));
    }

    @Test
    public void pauseStopsTheUpdaterAndResumeBindsAgain() throws Exception {
        GzhelWallpaper wallpaper = start(", \"latitude\": 55.6, \"longitude\": 38.2");
        // One pump before pausing runs what create posted; after pause, isActive is false and no
        // temperature shows within 15 rounds.
        app.executeRunnables();
        wallpaper.pause();
        assertFalse(wallpaper.isActive());
        assertEquals("", awaitTemperature(wallpaper, 15));

        Actor background = wallpaper.getStage().getRoot().findActor("background");
        // 1090 degrees is three full turns plus 10, and after resume the rotation reads 10, so
        // resume brings the background angle back into one turn.
        background.setRotation(1090);
        wallpaper.resume();
        assertEquals(10, background.getRotation(), 0);
        // After resume the updater binds again, and the snow temperature comes back.
        assertEquals("-4C", awaitTemperature(wallpaper, 100));
    }

    @Test
    public void orientationReplacesActorsAndPansInPortraitOnly() throws Exception {
        GzhelWallpaper wallpaper = start("");
        Actor clock = wallpaper.getStage().getRoot().findActor("clock");
        // In landscape 960x540 the clock sits at x 240, and setting the scroll offset to 1 leaves
        // the camera where it was.
        wallpaper.resize(960, 540);
        assertEquals(240, clock.getX(), 0);
        // The expected value is read first and cameraX runs second, so equality shows that offset
        // 1 did not move the camera.
        assertEquals(wallpaper.getStage().getCamera().position.x, cameraX(wallpaper, 1), 0);
        // In portrait 540x960 the clock moves to x 480, and offsets 0 and 1 must put the camera
        // more than 1 unit apart.
        wallpaper.resize(540, 960);
        assertEquals(480, clock.getX(), 0);
        assertNotEquals(cameraX(wallpaper, 0), cameraX(wallpaper, 1), 1);
    }

    /**
     * Sets the scroll offset and reads the camera x straight after, so the camera has to follow
     * the offset within that call, without a render.
     */
    private static float cameraX(GzhelWallpaper wallpaper, float scrollOffset) {
        wallpaper.setScrollOffset(scrollOffset);
        return wallpaper.getStage().getCamera().position.x;
    }
}
