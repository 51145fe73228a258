// Stand-in for the app's REST backend (YAEndPoints, base URL + "/v1/"), which can't be had here.
// It serves the nine endpoints from a data file read at start, in the envelope the app's response
// classes read (success, error.message, statusCode, version, data), keeps push registrations and
// RSVPs in memory, serves plain files under /files/, and prints one line per request handled.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    private static final Pattern BUSINESS_PATH = Pattern.compile("(business/drawer|categories|info|podcasts)/([^/]+)");
    private static final Pattern INFO_DETAIL_PATH = Pattern.compile("info/detail/([^/]+)");

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final Path filesDir;
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Set<Integer>> pushRegistrations = new LinkedHashMap<>();
    private final Map<Integer, Map<String, JsonObject>> rsvps = new LinkedHashMap<>();
    private int failNextStatus;
    private String failNextPath = "";

    /** Usage: BackendStub PORT DATA_FILE (port 0 picks a free port). */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: BackendStub <port> <data file>");
            System.exit(2);
        }
        BackendStub stub = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Backend stub listening on " + stub.baseUrl() + " (API " + stub.baseUrl() + "/v1/)");
    }

    /** Starts a stub on 127.0.0.1:port (0 = any free port) serving the given data file. */
    public static BackendStub start(int port, String dataFile) throws IOException {
        return new BackendStub(port, Paths.get(dataFile).toAbsolutePath());
    }

    private BackendStub(int port, Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The data writes its URLs as {base}/files/...; they point at this server.
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        data = JsonParser.parseString(text).getAsJsonObject();
        filesDir = dataFile.getParent().resolve(data.get("filesDir").getAsString()).normalize();
        server.createContext("/", this::handle);
        server.start();
    }

    /** "http://127.0.0.1:PORT"; the app's base URL setting takes this value. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The next /v1/ request is refused with this status (e.g. 401 or 500), as a failing server would. */
    public synchronized void failNext(int status) {
        failNext(status, "");
    }

    /** The next request whose path under /v1/ starts with pathStart is refused with this status. */
    public synchronized void failNext(int status, String pathStart) {
        failNextStatus = status;
        failNextPath = "/v1/" + pathStart;
    }

    /** The content it serves; a test may edit it as the business would edit its data. */
    public JsonObject data() {
        return data;
    }

    /** One line per request handled: method, path and body, as printed. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Device token to the categories it is registered for (PUT adds, DELETE removes). */
    public synchronized Map<String, Set<Integer>> pushRegistrations() {
        Map<String, Set<Integer>> copy = new LinkedHashMap<>();
        pushRegistrations.forEach((token, ids) -> copy.put(token, new TreeSet<>(ids)));
        return copy;
    }

    /** Info id to device id to the last RSVP body that device sent for it. */
    public synchronized Map<Integer, Map<String, JsonObject>> rsvps() {
        Map<Integer, Map<String, JsonObject>> copy = new LinkedHashMap<>();
        rsvps.forEach((infoId, byDevice) -> {
            Map<String, JsonObject> devices = new LinkedHashMap<>();
            byDevice.forEach((device, body) -> devices.put(device, body.deepCopy()));
            copy.put(infoId, devices);
        });
        return copy;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String line = method + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body.replaceAll("\\s*[\\r\\n]+\\s*", " "));
        int refuse;
        synchronized (this) {
            requests.add(line);
            refuse = path.startsWith(failNextPath) && path.startsWith("/v1/") ? failNextStatus : 0;
            if (refuse != 0) failNextStatus = 0;
        }
        System.out.println(line);
        try {
            if (refuse != 0) {
                throw new Failure(refuse, "Refused with status " + refuse);
            } else if (path.startsWith("/files/")) {
                sendFile(exchange, method, path.substring("/files/".length()));
            } else if (path.startsWith("/v1/")) {
                send(exchange, 200, envelope(200, route(method, path.substring("/v1/".length()), body), null), "application/json; charset=utf-8");
            } else {
                throw new Failure(404, "Not found: " + path);
            }
        } catch (Failure failure) {
            send(exchange, failure.status, envelope(failure.status, null, failure.getMessage()), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope(500, null, "Internal error: " + e), "application/json; charset=utf-8");
        }
    }

    private JsonElement route(String method, String path, String body) {
        Matcher matcher;
        if (path.equals("version")) {
            allow(method, "GET");
            return data.get("appVersions");
        } else if ((matcher = INFO_DETAIL_PATH.matcher(path)).matches()) {
            allow(method, "GET");
            return infoById(matcher.group(1));
        } else if ((matcher = BUSINESS_PATH.matcher(path)).matches()) {
            allow(method, "GET");
            String part = matcher.group(1).equals("business/drawer") ? "drawer" : matcher.group(1);
            return business(matcher.group(2)).get(part);
        } else if (path.equals("pushandroid")) {
            allow(method, "PUT");
            return putPush(object(body));
        } else if (path.equals("push")) {
            allow(method, "DELETE");
            return deletePush(object(body));
        } else if (path.equals("event/rsvp")) {
            allow(method, "POST");
            return postRsvp(object(body));
        }
        throw new Failure(404, "Unknown endpoint: /v1/" + path);
    }

    private JsonObject business(String businessId) {
        JsonElement business = data.getAsJsonObject("businesses").get(businessId);
        if (business == null) throw new Failure(404, "Unknown business: " + businessId);
        return business.getAsJsonObject();
    }

    private JsonObject infoById(String infoId) {
        for (Map.Entry<String, JsonElement> business : data.getAsJsonObject("businesses").entrySet()) {
            for (JsonElement info : business.getValue().getAsJsonObject().getAsJsonArray("info")) {
                if (info.getAsJsonObject().get("id").getAsString().equals(infoId)) return info.getAsJsonObject();
            }
        }
        throw new Failure(404, "Unknown info item: " + infoId);
    }

    private JsonObject putPush(JsonObject body) {
        String token = token(body, "deviceToken");
        Set<Integer> categories = numbers(body, "categories");
        text(body, "version");
        business(String.valueOf(number(body, "businessId")));
        synchronized (this) {
            pushRegistrations.computeIfAbsent(token, t -> new TreeSet<>()).addAll(categories);
        }
        return message("Registered for categories " + categories);
    }

    private JsonObject deletePush(JsonObject body) {
        String token = token(body, "deviceToken");
        Set<Integer> categories = numbers(body, "categories");
        synchronized (this) {
            pushRegistrations.computeIfAbsent(token, t -> new TreeSet<>()).removeAll(categories);
        }
        return message("Unregistered from categories " + categories);
    }

    private JsonObject postRsvp(JsonObject body) {
        int attendees = number(body, "numberOfAttendees");
        int attending = number(body, "attending");
        if (attendees < 0 || (attending != 0 && attending != 1)) throw new Failure(400, "Invalid attending or numberOfAttendees");
        String device = token(body, "deviceID");
        text(body, "rsvpName");
        int infoId = number(body, "infoId");
        infoById(String.valueOf(infoId));
        synchronized (this) {
            rsvps.computeIfAbsent(infoId, i -> new LinkedHashMap<>()).put(device, body);
        }
        return message("RSVP saved");
    }

    private void sendFile(HttpExchange exchange, String method, String name) throws IOException {
        allow(method, "GET");
        Path file = filesDir.resolve(name).normalize();
        if (!file.startsWith(filesDir) || !Files.isRegularFile(file)) throw new Failure(404, "No such file: " + name);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(exchange, 200, Files.readAllBytes(file), type);
    }

    private JsonObject envelope(int status, JsonElement payload, String errorMessage) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", errorMessage == null);
        envelope.add("error", errorMessage == null ? JsonNull.INSTANCE : message(errorMessage));
        envelope.addProperty("statusCode", status);
        envelope.addProperty("version", data.get("apiVersion").getAsString());
        envelope.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return envelope;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json, String type) throws IOException {
        send(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void allow(String method, String allowed) {
        if (!method.equals(allowed)) throw new Failure(405, "Method " + method + " not allowed, use " + allowed);
    }

    private static JsonObject object(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (JsonParseException e) {
            // answered below
        }
        throw new Failure(400, "Body is not a JSON object");
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) throw new Failure(400, "Missing or invalid field: " + key);
        return value.getAsString();
    }

    private static String token(JsonObject body, String key) {
        String value = text(body, key);
        if (value.isBlank()) throw new Failure(400, "Empty field: " + key);
        return value;
    }

    private static int number(JsonElement value, String key) {
        try {
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) return value.getAsBigDecimal().intValueExact();
        } catch (ArithmeticException e) {
            // answered below
        }
        throw new Failure(400, "Missing or invalid number: " + key);
    }

    private static int number(JsonObject body, String key) {
        return number(body.get(key), key);
    }

    private static Set<Integer> numbers(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonArray()) throw new Failure(400, "Missing or invalid list: " + key);
        Set<Integer> numbers = new TreeSet<>();
        for (JsonElement element : (JsonArray) value) numbers.add(number(element, key));
        return numbers;
    }

    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
