/*
 * Static wrappers that pass a tag and message to Gdx.app, so Gdx.app must be set before any call;
 * debug output depends on the app's log level.
 */
package com.vm.logging;

import com.badlogic.gdx.Gdx;

/**
 * Writes through the application's log.
 */
public final class Logger {

    public static void log(String tag, String message) {
        Gdx.app.log(tag, message);
    }

    public static void debug(String tag, String message) {
        Gdx.app.debug(tag, message);
    }

    public static void error(String tag, String message, Throwable exception) {
        Gdx.app.error(tag, message, exception);
    }
}
