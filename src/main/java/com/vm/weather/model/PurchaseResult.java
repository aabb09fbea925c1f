/*
 * An immutable pair of one day's date text and its forecast; WeatherUpdater.parse builds it and
 * PurchaseState.findResult matches it by exact string equality.
 */
package com.vm.weather.model;

/**
 * One day's forecast; the date is yyyy-MM-dd.
 */
public final class PurchaseResult {

    private final String date;
    private final Forecast forecast;

    public PurchaseResult(String date, Forecast forecast) {
        this.date = date;
        this.forecast = forecast;
    }

    public String getDate() {
        return date;
    }

    public Forecast getForecast() {
        return forecast;
    }
}
