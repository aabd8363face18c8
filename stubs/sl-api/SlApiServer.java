// Stand-in for SL's real-time departures web API (realtimedeparturesV4.json), for running the app
// here: a JDK-only HTTP server on 127.0.0.1 that computes each site's departures in the next 30
// minutes from departures.txt beside it, the request's mode flags and the clock. It ignores the key.
// Run from the project folder: java stubs/sl-api/SlApiServer.java PORT [DATA_FILE]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SlApiServer {

    static final Map<String, String> LISTS = new LinkedHashMap<>();
    static {
        LISTS.put("METRO", "Metros");
        LISTS.put("BUS", "Buses");
        LISTS.put("TRAIN", "Trains");
        LISTS.put("TRAM", "Trams");
        LISTS.put("SHIP", "Ships");
    }
    /**
     * Unlike SL's API, which takes the window from the request's timewindow parameter, this fixed
     * window applies to every request.
     */
    static final int WINDOW_MINUTES = 30;

    static List<String[]> records;

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/sl-api/departures.txt");
        records = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                records.add(line.split("\\|"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api2/realtimedeparturesV4.json", SlApiServer::handle);
        server.start();
        System.out.println("SL API stand-in on http://127.0.0.1:" + args[0] + "/api2/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        byte[] body = departures(query, LocalDateTime.now(ZoneId.of("Europe/Stockholm")).withNano(0))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String departures(Map<String, String> query, LocalDateTime now) {
        String site = query.get("siteid");
        String name = null;
        for (String[] r : records) {
            if (r[0].equals("site") && r[1].equals(site)) {
                name = r[2];
            }
        }
        if (name == null) {
            return "{\"StatusCode\":4001,\"Message\":" + quote("Unknown site id: " + site)
                    + ",\"ExecutionTime\":0,\"ResponseData\":null}";
        }
        Map<String, List<String>> lists = new LinkedHashMap<>();
        for (String list : LISTS.values()) {
            lists.put(list, new ArrayList<>());
        }
        List<String> deviations = new ArrayList<>();
        LocalDateTime start = now.truncatedTo(ChronoUnit.MINUTES);
        for (String[] r : records) {
            if (!r[1].equals(site)) {
                continue;
            }
            if (r[0].equals("deviation")) {
                deviations.add("{\"StopInfo\":{\"StopAreaName\":" + quote(name) + ",\"StopAreaNumber\":" + site
                        + "},\"Deviation\":{\"Text\":" + quote(r[2]) + ",\"Consequence\":\"INFORMATION\",\"ImportanceLevel\":5}}");
            }
            // A mode is left out only when its flag is false, as in SL's API.
            if (!r[0].equals("line") || "false".equals(query.get(r[2].toLowerCase()))) {
                continue;
            }
            int first = Integer.parseInt(r[6]), every = Integer.parseInt(r[7]);
            for (int m = 0; m <= WINDOW_MINUTES; m++) {
                LocalDateTime time = start.plusMinutes(m);
                int minuteOfDay = time.getHour() * 60 + time.getMinute();
                // Unlike SL's live data, a line departs at each minute of day that is first plus a
                // multiple of every: with first 5 and every 10, minute 15 departs and minute 3
                // does not, since floorMod(-2, 10) is 8.
                if (Math.floorMod(minuteOfDay - first, every) != 0) {
                    continue;
                }
                String at = time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                String display = m == 0 ? "Nu" : m < 15 ? m + " min" : time.format(DateTimeFormatter.ofPattern("HH:mm"));
                // Expected time is always the timetabled one, so unlike SL's API no departure is
                // ever late.
                lists.get(LISTS.get(r[2])).add("{\"TransportMode\":" + quote(r[2]) + ",\"LineNumber\":" + quote(r[3])
                        + ",\"Destination\":" + quote(r[4]) + ",\"JourneyDirection\":" + r[5]
                        + ",\"StopAreaName\":" + quote(name) + ",\"StopAreaNumber\":" + site
                        + ",\"StopPointNumber\":" + r[5] + ",\"TimeTabledDateTime\":" + quote(at)
                        + ",\"ExpectedDateTime\":" + quote(at) + ",\"DisplayTime\":" + quote(display)
                        + ",\"JourneyNumber\":" + minuteOfDay + ",\"Deviations\":null}");
            }
        }
        StringBuilder json = new StringBuilder("{\"StatusCode\":0,\"Message\":null,\"ExecutionTime\":0,\"ResponseData\":{\"LatestUpdate\":")
                .append(quote(now.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))).append(",\"DataAge\":0");
        for (Map.Entry<String, List<String>> list : lists.entrySet()) {
            json.append(",\"").append(list.getKey()).append("\":[").append(String.join(",", list.getValue())).append("]");
        }
        return json.append(",\"StopPointDeviations\":[").append(String.join(",", deviations)).append("]}}").toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
