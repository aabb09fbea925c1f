/*
 * Holds two weather options, whether weather is shown and the temperature scale, and maps them
 * onto the base class's key/value storage. onLoad reads "show_weather" and "temperature_scale"
 * with defaults false and Celsius, and onSave writes them back. The scale is stored as its
 * getValue string and rebuilt with TemperatureScale.fromValue. Both hooks call the base hook
 * first.
 */
package com.vm.wallpaper.settings;

import com.vm.config.Context;
import com.vm.weather.model.TemperatureScale;
import com.vm.settings2.SettingsBase;

public final class WeatherSettings extends SettingsBase {
    
    private boolean showWeather;
    private TemperatureScale temperatureScale;
    
    public WeatherSettings(Context context) {
        super(context);
        showWeather = false;
        temperatureScale = TemperatureScale.Celsius;
    }
    
    // Fields are left as loaded by the base class
    public WeatherSettings(Context context, String data) {
        super(context, data);
    }
    
    @Override
    protected final void onLoad() {
        super.onLoad();
        setShowWeather(getBoolean("show_weather", false));
        setTemperatureScale(TemperatureScale.fromValue(getString("temperature_scale", TemperatureScale.Celsius.getValue())));
    }
    
    public final void setTemperatureScale(TemperatureScale temperatureScale) {
        this.temperatureScale = temperatureScale;
    }
    
    public final void setShowWeather(boolean showWeather) {
        this.showWeather = showWeather;
    }
    
    @Override
    protected final void onSave() {
        super.onSave();
        putBoolean("show_weather", showWeather);
        putString("temperature_scale", temperatureScale.getValue());
    }
    
    public final boolean isShowWeather() {
        return showWeather;
    }
    
    public final TemperatureScale getTemperatureScale() {
        return this.temperatureScale;
    }
    
}
