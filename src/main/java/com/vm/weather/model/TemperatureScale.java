package com.vm.weather.model;

public enum TemperatureScale {
    Celsius("celsius", "C"),
    Fahrenheit("fahrenheit", "F");

    private final String value;
    private final String letter;

    TemperatureScale(String value, String letter) {
        this.value = value;
        this.letter = letter;
    }

    public String getValue() {
        return value;
    }

    /**
     * An unknown value gives Celsius.
     */
    public static TemperatureScale fromValue(String value) {
        for (TemperatureScale scale : values()) {
            if (scale.value.equals(value)) {
                return scale;
            }
        }
        return Celsius;
    }

    /**
     * The rounded value in this scale with its letter, for example -4C or 25F. The default font
     * has no degree sign.
     */
    public String format(float celsius) {
        float degrees = this == Fahrenheit ? celsius * 9 / 5 + 32 : celsius;
        return Math.round(degrees) + letter;
    }
}
