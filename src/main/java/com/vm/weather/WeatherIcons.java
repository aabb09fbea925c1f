/*
 * Builds atlas region names from a forecast's condition and whether it is daytime.
 */
package com.vm.weather;

import com.vm.weather.model.Forecast;

public final class WeatherIcons {

    /**
     * The atlas region, for example weather-snow-night.
     */
    public static String iconName(Forecast forecast, boolean daytime) {
        return "weather-" + forecast.getCondition() + (daytime ? "-day" : "-night");
    }
}
