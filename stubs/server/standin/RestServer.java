/*
 * Stand-in for the app's REST server (retrofit/APIConfig.java, retrofit/IServices.java), which
 * can't be had here. It serves the same endpoints on 127.0.0.1 from the data in
 * stubs/server/data.json, keeps check-ins and scans in memory, and computes every count and sum
 * from that data. Start it on its own with
 *   mvn -B test-compile exec:java -Dexec.mainClass=standin.RestServer -Dexec.classpathScope=test -Dexec.args=8080
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class RestServer {
    private static final String PREFIX = "/newsite/api/public/";
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SCANNED = "Scanned.";
    private static final String SCANNED_OUT = "This guest may now leave and be able to get back in with their ticket.";
    private static final String SCANNED_BACK_IN = "Scanned Back In.";

    private final JsonObject data;
    private final Map<String, String> userIdByToken = new HashMap<>();
    private final HttpServer server;

    private RestServer(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static RestServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        RestServer restServer = new RestServer(data, port);
        restServer.server.start();
        return restServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Stand-in server on " + start(port, dataFile).baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int httpCode = 200;
        JsonObject reply;
        String path = exchange.getRequestURI().getPath();
        try {
            if (!path.startsWith(PREFIX)) {
                httpCode = 404;
                reply = reply(404, "Not found.");
            } else {
                String[] segments = path.substring(PREFIX.length()).split("/");
                JsonObject body = "POST".equals(exchange.getRequestMethod())
                        ? JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                        : new JsonObject();
                reply = route(exchange.getRequestMethod() + " " + segments[0], segments,
                        exchange.getRequestHeaders().getFirst("token"), body);
                if (reply == null) {
                    httpCode = 404;
                    reply = reply(404, "Not found.");
                }
            }
        } catch (RuntimeException e) {
            httpCode = 400;
            reply = reply(400, "Bad request.");
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply to one call, or null for an unknown route. */
    private JsonObject route(String route, String[] segments, String token, JsonObject body) {
        switch (route) {
            case "POST login":
                return login(body);
            case "POST reset-password":
                return findUser(text(body, "email")) == null
                        ? reply(404, "No account uses this email.")
                        : reply(200, "We have emailed you a link to reset your password.");
            default:
                break;
        }
        String userId = userIdByToken.get(token);
        if (userId == null) {
            return reply(401, "Your session has expired. Please log in again.");
        }
        // GET paths name the user, except the sales summary; the sales grids name it second.
        if (route.startsWith("GET ") && !route.equals("GET sales_summary")
                && !userId.equals(segments[route.endsWith("sales_grid") ? 2 : 1])) {
            return reply(401, "This session belongs to another user.");
        }
        switch (route) {
            case "GET events": {
                JsonArray events = new JsonArray();
                for (JsonElement event : data.getAsJsonArray("events")) {
                    if (userId.equals(text(event.getAsJsonObject(), "user_id"))) {
                        events.add(eventData(event.getAsJsonObject()));
                    }
                }
                return reply(200, "Events", events);
            }
            case "GET event":
            case "GET event_day_tools": {
                JsonObject event = findEvent(userId, segments[2]);
                return event == null ? eventNotFound() : reply(200, "Event", eventData(event));
            }
            case "GET attendee_list": {
                JsonObject event = findEvent(userId, segments[2]);
                if (event == null) {
                    return eventNotFound();
                }
                JsonArray attendees = new JsonArray();
                for (JsonObject attendee : attendeesOf(event)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"order_item_id", "name", "email", "ticket_num", "index", "qty", "item", "is_checked_in"}) {
                        row.add(key, attendee.get(key));
                    }
                    attendees.add(row);
                }
                return reply(200, "Attendees", attendees);
            }
            case "POST checkin":
                return checkIn(userId, body);
            case "GET sales_grid": {
                JsonObject event = findEvent(userId, segments[1]);
                return event == null ? eventNotFound() : reply(200, "Sales grid", salesGrid(event));
            }
            case "GET all_sales_grid": {
                JsonObject event = findEvent(userId, segments[1]);
                return event == null ? eventNotFound() : reply(200, "Sales", sectionGrid(event));
            }
            case "GET sales_summary": {
                JsonObject event = findEvent(userId, segments[1]);
                if (event == null) {
                    return eventNotFound();
                }
                String type = segments[2];
                if (!"8".equals(type) && !data.getAsJsonObject("sale_types").has(type)) {
                    return reply(404, "Unknown sale type.");
                }
                JsonArray summaries = new JsonArray();
                summaries.add(salesSummary(event, type));
                return reply(200, "Sales summary", summaries);
            }
            case "POST scan":
                return scan(userId, body);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject body) {
        JsonObject user = findUser(text(body, "email"));
        if (user == null || !text(user, "password").equals(text(body, "password"))) {
            return reply(401, "The email or the password is wrong.");
        }
        String token = UUID.randomUUID().toString();
        userIdByToken.put(token, text(user, "user_id"));
        JsonObject loginData = new JsonObject();
        loginData.addProperty("user_id", text(user, "user_id"));
        loginData.addProperty("token", token);
        return reply(200, "Logged in.", loginData);
    }

    private JsonObject checkIn(String userId, JsonObject body) {
        JsonObject event = findEvent(userId, text(body, "event_id"));
        if (event == null) {
            return eventNotFound();
        }
        for (JsonObject attendee : attendeesOf(event)) {
            if (text(attendee, "order_item_id").equals(text(body, "order_item_id"))
                    && text(attendee, "index").equals(text(body, "index"))) {
                boolean in = body.get("status").getAsInt() == 1;
                setCheckedIn(attendee, in);
                return reply(200, in ? "Checked in." : "Checked out.");
            }
        }
        return reply(404, "No attendee has this order item.");
    }

    /** A ticket goes in, then out, then back in, and so on; manual check-in moves it too. */
    private JsonObject scan(String userId, JsonObject body) {
        String eventId = text(body, "event_id");
        JsonObject ticket = null;
        for (JsonElement attendee : data.getAsJsonArray("attendees")) {
            if (text(attendee.getAsJsonObject(), "barcode").equals(text(body, "barcode"))) {
                ticket = attendee.getAsJsonObject();
            }
        }
        JsonObject event = findEvent(userId, eventId);
        JsonObject why = new JsonObject();
        if (event == null) {
            return eventNotFound();
        } else if (ticket == null) {
            why.addProperty("message", "No ticket has this barcode.");
            return reply(200, "Invalid ticket.", why);
        } else if (!eventId.equals(text(ticket, "event_id"))) {
            why.addProperty("message", "This ticket is for another event.");
            return reply(200, "Invalid ticket.", why);
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", text(event, "name"));
        String message;
        if (ticket.get("is_checked_in").getAsBoolean()) {
            setCheckedIn(ticket, false);
            message = SCANNED_OUT;
            result.addProperty("time", text(ticket, "out_time"));
        } else if (ticket.has("out_time")) {
            setCheckedIn(ticket, true);
            message = SCANNED_BACK_IN;
            result.addProperty("message", "Welcome back.");
            result.addProperty("out_time", text(ticket, "out_time"));
            result.addProperty("in_time", text(ticket, "in_time"));
        } else {
            setCheckedIn(ticket, true);
            message = SCANNED;
            result.addProperty("time", text(ticket, "in_time"));
        }
        result.addProperty("order_item_id", text(ticket, "order_item_id"));
        result.addProperty("section_name", text(ticket, "item"));
        result.addProperty("ticket_num", text(ticket, "ticket_num"));
        return reply(200, message, result);
    }

    private void setCheckedIn(JsonObject attendee, boolean in) {
        attendee.addProperty("is_checked_in", in);
        attendee.addProperty(in ? "in_time" : "out_time", LocalDateTime.now().format(DATETIME));
    }

    private JsonObject eventData(JsonObject event) {
        JsonObject eventData = new JsonObject();
        for (String key : new String[]{"event_id", "name", "venue_name", "thumbnail_url", "location", "event_url", "free_admission"}) {
            eventData.add(key, event.get(key));
        }
        LocalDate day = LocalDate.now().plusDays(event.get("days_from_today").getAsLong());
        eventData.addProperty("datetime", LocalDateTime.of(day, LocalTime.parse(text(event, "time"))).format(DATETIME));
        int tickets = 0;
        for (JsonElement section : event.getAsJsonArray("sections")) {
            tickets += section.getAsJsonObject().get("capacity").getAsInt();
        }
        int sold = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject sale : salesOf(event, "8")) {
            sold += sale.get("qty").getAsInt();
            amount = amount.add(total(sale));
        }
        eventData.addProperty("sold", String.valueOf(sold));
        eventData.addProperty("amount", amount.toPlainString());
        eventData.addProperty("tickets", tickets);
        eventData.addProperty("available", tickets - sold);
        int checkedIn = 0;
        int total = 0;
        for (JsonObject attendee : attendeesOf(event)) {
            total++;
            if (attendee.get("is_checked_in").getAsBoolean()) {
                checkedIn++;
            }
        }
        eventData.addProperty("total", total);
        eventData.addProperty("checked-in", checkedIn);
        eventData.addProperty("not-checked-in", total - checkedIn);
        return eventData;
    }

    /** Rows per promoter and sale type, with the totals. */
    private JsonObject salesGrid(JsonObject event) {
        return grid(salesOf(event, "8"), sale -> row("promoter_name", text(sale, "promoter_name"),
                "sale_type", text(data.getAsJsonObject("sale_types"), text(sale, "sale_type"))), "ticket_count", "tickets_amount");
    }

    /** Rows per section and price of the sales of one type (8: all types), with the totals. */
    private JsonObject salesSummary(JsonObject event, String type) {
        return grid(salesOf(event, type), sale -> row("name", text(sale, "section"), "price", text(sale, "price")),
                "qty", "item_total");
    }

    /** Groups the sales into rows, summing the tickets under countKey and their price under amountKey. */
    private static JsonObject grid(Iterable<JsonObject> sales, Function<JsonObject, JsonObject> rowOf, String countKey, String amountKey) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        JsonObject summary = row(countKey, "0", amountKey, "0.00");
        for (JsonObject sale : sales) {
            JsonObject newRow = rowOf.apply(sale);
            for (JsonObject sum : new JsonObject[]{rows.computeIfAbsent(newRow.toString(), key -> newRow), summary}) {
                sum.addProperty(countKey, (sum.has(countKey) ? sum.get(countKey).getAsInt() : 0) + sale.get("qty").getAsInt());
                sum.addProperty(amountKey, (sum.has(amountKey) ? new BigDecimal(text(sum, amountKey)) : BigDecimal.ZERO).add(total(sale)).toPlainString());
            }
        }
        JsonArray grid = new JsonArray();
        rows.values().forEach(grid::add);
        JsonObject salesSummary = new JsonObject();
        salesSummary.add("grid", grid);
        salesSummary.add("summary", summary);
        return salesSummary;
    }

    private static JsonObject row(String key, String value, String otherKey, String otherValue) {
        JsonObject row = new JsonObject();
        row.addProperty(key, value);
        row.addProperty(otherKey, otherValue);
        return row;
    }

    /** One flat row per ticket section: its name first, then sold and available. */
    private JsonObject sectionGrid(JsonObject event) {
        JsonArray details = new JsonArray();
        for (JsonElement element : event.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            int sold = 0;
            for (JsonObject sale : salesOf(event, "8")) {
                if (text(sale, "section").equals(text(section, "name"))) {
                    sold += sale.get("qty").getAsInt();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("section", text(section, "name"));
            row.addProperty("sold", sold);
            row.addProperty("available", section.get("capacity").getAsInt() - sold);
            details.add(row);
        }
        JsonObject grid = new JsonObject();
        grid.add("details", details);
        return grid;
    }

    private JsonObject findUser(String email) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (text(user.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's event with this id, or null. */
    private JsonObject findEvent(String userId, String eventId) {
        for (JsonElement event : data.getAsJsonArray("events")) {
            JsonObject candidate = event.getAsJsonObject();
            if (text(candidate, "event_id").equals(eventId) && text(candidate, "user_id").equals(userId)) {
                return candidate;
            }
        }
        return null;
    }

    private Iterable<JsonObject> attendeesOf(JsonObject event) {
        return select("attendees", event, null);
    }

    /** The event's sales of one type; type "8" takes them all. */
    private Iterable<JsonObject> salesOf(JsonObject event, String type) {
        return select("sales", event, "8".equals(type) ? null : type);
    }

    private Iterable<JsonObject> select(String table, JsonObject event, String saleType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            JsonObject object = row.getAsJsonObject();
            if (text(object, "event_id").equals(text(event, "event_id"))
                    && (saleType == null || saleType.equals(text(object, "sale_type")))) {
                rows.add(object);
            }
        }
        return rows;
    }

    private static BigDecimal total(JsonObject sale) {
        return new BigDecimal(text(sale, "price")).multiply(BigDecimal.valueOf(sale.get("qty").getAsInt()));
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject eventNotFound() {
        return reply(404, "No such event.");
    }

    private static JsonObject reply(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject reply = reply(status, message);
        reply.add("data", data);
        return reply;
    }
}
