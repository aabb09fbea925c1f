/*
 * Sends one GET to the configured URL on each start, and on each resume that is not stopped,
 * carrying the place's latitude and longitude and the request moment's date. It parses the JSON
 * answer into a PurchaseState and posts it to the application thread for the listener. The stopped
 * flag, set by stop and cleared by start, is checked both by resume and again at delivery, so
 * answers that arrive after stop are dropped. Failed or non-200 answers are only logged.
 */
package com.vm.weather;

import java.io.IOException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.vm.config.Settings;
import com.vm.logging.Logger;
import com.vm.purchase.PurchaseItem;
import com.vm.settings.JsonSettings;
import com.vm.weather.model.Forecast;
import com.vm.weather.model.PurchaseResult;
import com.vm.weather.model.PurchaseState;
import com.vm.weather.model.RenderCommands;

/**
 * Asks the weather service for the weather of a request's place and hands it to the listener on
 * the application thread.
 */
public final class WeatherUpdater implements Renderer {

    private static final String TAG = "WeatherUpdater";

    private final String url;
    private PurchaseListener listener;
    private RenderCommands request;
    /**
     * Starts true, so resume before any start sends nothing.
     */
    private boolean stopped = true;

    public WeatherUpdater(String url) {
        this.url = url;
    }

    @Override
    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(RenderCommands request) {
        // Kept so that resume can send the same request again.
        this.request = request;
        stopped = false;
        send(request);
    }

    /**
     * Answers that come in until the next start are dropped.
     */
    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void resume() {
        // Resends the kept request unchanged, so its date is still the one given at start.
        if (!stopped && request != null) {
            send(request);
        }
    }

    @Override
    public void release() {
        // Clears only the listener; a request in flight still completes, and its answer is dropped
        // at delivery.
        listener = null;
    }

    private void send(RenderCommands request) {
        PurchaseItem item = request.getItem();
        // The query holds lat, lon and date; the doubles print in Java's default form, so a
        // latitude of 55.5 gives lat=55.5.
        HttpRequest httpRequest = new HttpRequestBuilder().newRequest()
                .method(HttpMethods.GET)
                .url(url + "?lat=" + item.getLatitude() + "&lon=" + item.getLongitude()
                        + "&date=" + request.getTime().format("yyyy-MM-dd"))
                .build();
        // Each request gets its own listener holding its item, so an answer stays tied to the
        // place it asked about even if a later start has changed the request.
        Gdx.net.sendHttpRequest(httpRequest, new ResponseListener(item));
    }

    /**
     * The answer: {"current": forecast, "days": [forecast with its "date", ...]}.
     */
    private static PurchaseState parse(PurchaseItem item, String json) {
        Settings answer = new JsonSettings(json);
        Settings days = answer.getChild("days");
        // One result per array element, in the answer's order; findResult later matches them by
        // exact date text.
        PurchaseResult[] results = new PurchaseResult[days.size()];
        for (int i = 0; i < results.length; i++) {
            Settings day = days.getElement(i);
            results[i] = new PurchaseResult(day.getString("date", ""), forecast(day));
        }
        return new PurchaseState(item, forecast(answer.getChild("current")), results);
    }

    private static Forecast forecast(Settings json) {
        // A missing field gives an empty condition and 0 degrees.
        return new Forecast(json.getString("condition", ""), (float) json.getDouble("temperature", 0));
    }

    private final class ResponseListener implements HttpResponseListener {

        private final PurchaseItem item;

        ResponseListener(PurchaseItem item) {
            this.item = item;
        }

        @Override
        public void handleHttpResponse(HttpResponse httpResponse) {
            int status = httpResponse.getStatus().getStatusCode();
            // Any status other than 200 goes to failed, so it is only logged and the listener
            // hears nothing.
            if (status != 200) {
                failed(new IOException("weather service answered " + status));
                return;
            }
            // Parsing happens here in the response callback; only the handoff to the listener is
            // posted to the application thread.
            Gdx.app.postRunnable(new ForwardRunnable(parse(item, httpResponse.getResultAsString())));
        }

        @Override
        public void failed(Throwable t) {
            Logger.error(TAG, "weather request failed", t);
        }

        /**
         * A cancelled request delivers nothing.
         */
        @Override
        public void cancelled() {
        }
    }

    /**
     * Hands the weather on, unless the updater was stopped meanwhile.
     */
    private final class ForwardRunnable implements Runnable {

        private final PurchaseState state;

        ForwardRunnable(PurchaseState state) {
            this.state = state;
        }

        @Override
        public void run() {
            // Checked when the runnable runs, not when it was posted, so a stop or release in
            // between drops the answer.
            if (!stopped && listener != null) {
                listener.forwardPurchaseState(state);
            }
        }
    }
}
