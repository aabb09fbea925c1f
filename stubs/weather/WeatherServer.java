// Stand-in for the weather service, which can't be had here: a small JDK HttpServer on
// 127.0.0.1 that answers from a data file. Start it with: port dataFile.
package weather;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The data file is a JSON array of places, each with lat, lon, current and a list of days without
 * dates. GET ?lat=..&lon=..&date=yyyy-MM-dd answers with the nearest place, its days dated one by
 * one from that date.
 */
public final class WeatherServer implements HttpHandler {

    private final JsonValue places;

    private WeatherServer(JsonValue places) {
        this.places = places;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", new WeatherServer(new JsonReader().parse(new FileHandle(args[1]))));
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        String body;
        int status = 200;
        try {
            body = answer(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")),
                    LocalDate.parse(query.get("date")));
        } catch (RuntimeException ex) {
            status = 400;
            body = "{\"error\":\"lat, lon and date=yyyy-MM-dd are needed\"}";
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String answer(double lat, double lon, LocalDate date) {
        JsonValue nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonValue place = places.child; place != null; place = place.next) {
            double dLat = place.getDouble("lat") - lat;
            double dLon = place.getDouble("lon") - lon;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        StringBuilder days = new StringBuilder();
        for (JsonValue day = nearest.get("days").child; day != null; day = day.next) {
            days.append(days.length() == 0 ? "" : ",").append(forecast(day, "\"date\":\"" + date + "\","));
            date = date.plusDays(1);
        }
        return "{\"current\":" + forecast(nearest.get("current"), "") + ",\"days\":[" + days + "]}";
    }

    private static String forecast(JsonValue forecast, String date) {
        return "{" + date + "\"condition\":\"" + forecast.getString("condition") + "\",\"temperature\":"
                + forecast.getFloat("temperature") + "}";
    }
}
