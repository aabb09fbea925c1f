/*
 * Wraps a JsonSettings tree behind protected typed getters and putters for subclasses, with hooks
 * for loading and saving. The data constructor parses the text and then calls onLoad; save calls
 * onSave before it serialises, so subclass values are written back into the tree first.
 */
package com.vm.settings2;

import com.vm.config.Context;
import com.vm.config.Settings;
import com.vm.settings.JsonSettings;

/**
 * Settings kept as JSON. Subclasses read their values in onLoad and write them in onSave.
 */
public abstract class SettingsBase {

    private final Context context;
    private final Settings settings;

    /**
     * Starts from an empty tree and, unlike the data constructor, never calls onLoad.
     */
    public SettingsBase(Context context) {
        this.context = context;
        settings = new JsonSettings();
    }

    /**
     * Null or unparsable data gives empty settings.
     */
    public SettingsBase(Context context, String data) {
        this.context = context;
        settings = new JsonSettings(data);
        // This runs inside the super constructor, before any subclass field initialisers, so a
        // subclass field set in onLoad can be overwritten by its own initialiser.
        onLoad();
    }

    protected void onLoad() {
    }

    protected void onSave() {
    }

    /**
     * Returns the settings as JSON text.
     */
    public final String save() {
        // Must come before toJson, or values a subclass holds outside the tree would be missing
        // from the text.
        onSave();
        return settings.toJson();
    }

    public final Context getConfig() {
        return context;
    }

    protected final boolean getBoolean(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

    protected final String getString(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    protected final double getDouble(String key, double defaultValue) {
        return settings.getDouble(key, defaultValue);
    }

    protected final void putBoolean(String key, boolean value) {
        settings.putBoolean(key, value);
    }

    protected final void putString(String key, String value) {
        settings.putString(key, value);
    }
}
