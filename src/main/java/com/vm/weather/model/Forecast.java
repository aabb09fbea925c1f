package com.vm.weather.model;

/**
 * A condition word such as snow, and the temperature in degrees Celsius.
 */
public final class Forecast {

    private final String condition;
    private final float temperature;

    public Forecast(String condition, float temperature) {
        this.condition = condition;
        this.temperature = temperature;
    }

    public String getCondition() {
        return condition;
    }

    public float getTemperature() {
        return temperature;
    }
}
