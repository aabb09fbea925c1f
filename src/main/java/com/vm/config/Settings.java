/*
 * Declares a tree of typed values that is read by key with a default, written with put methods,
 * walked as an array through size and getElement, and turned into JSON text by toJson;
 * SettingsBase and WeatherUpdater reach JSON data through it.
 */
package com.vm.config;

/**
 * A tree of typed values: an object with named children, or an array of elements.
 */
public interface Settings {

    boolean getBoolean(String key, boolean defaultValue);

    Settings optChild(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    Settings getChild(String key);

    String getString(String key, String defaultValue);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    double getDouble(String key, double defaultValue);

    String toJson();

    int size();

    Settings getElement(int index);

    void addElement(Settings obj);

    void setChild(String key, Settings object);

    boolean hasChild(String key);
}
