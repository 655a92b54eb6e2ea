// Stand-in for the ordering backend (VisionMax command servlet, HERE geocoder and image CDN).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class Server {

    private static Server running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;

    static final Map<String, Session> SESSIONS = new HashMap<>();

    static final class Session {
        int customerID = -1;
        int deliveryStore = -1;
    }

    interface Command {
        JsonObject run(Session session, JsonObject content, JsonElement value, String host) throws Fail;
    }

    static final class Fail extends Exception {
        final String code;

        Fail(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Command> COMMANDS = new HashMap<>();

    private Server(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/servlet/VESBCmdServlet", this::command);
        http.createContext("/6.2/geocode.json", this::geocode);
        http.createContext("/images/", this::image);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    public static synchronized Server start(int port) throws IOException {
        if (running != null && running.port == port) {
            return running;
        }
        if (running != null) {
            running.stop();
        }
        if (COMMANDS.isEmpty()) {
            COMMANDS.put("createSession", (s, c, v, h) -> createSession());
            COMMANDS.put("getAllSystemProperties", (s, c, v, h) -> systemProperties(h));
            Customers.register(COMMANDS);
            Finance.register(COMMANDS);
            Catalog.register(COMMANDS);
            Orders.register(COMMANDS);
        }
        running = new Server(port);
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        executor.shutdown();
        synchronized (Server.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public int getPort() {
        return port;
    }

    public static String lastResetToken(String email) {
        synchronized (Server.class) {
            return Customers.RESET_TOKENS.get(email.toLowerCase());
        }
    }

    private static JsonObject createSession() {
        String id = UUID.randomUUID().toString();
        SESSIONS.put(id, new Session());
        JsonObject out = new JsonObject();
        out.addProperty("veSessionID", id);
        return out;
    }

    private static JsonObject systemProperties(String host) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : Data.get("system-properties.json").getAsJsonObject().entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("name", e.getKey());
            p.addProperty("value", e.getValue().getAsString().replace("${host}", host));
            list.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("nameProperty", list);
        return out;
    }

    private void command(HttpExchange ex) throws IOException {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject response = new JsonObject();
        JsonObject header = new JsonObject();
        JsonObject content = null;
        synchronized (Server.class) {
            Command command = COMMANDS.get(query.get("command"));
            JsonObject request = new JsonParser().parse(form(body).get("reqJSON")).getAsJsonObject().getAsJsonObject("request");
            JsonObject rqContent = request.getAsJsonObject("requestContent");
            JsonObject rqHeader = request.getAsJsonObject("requestHeader");
            String sessionId = rqHeader == null || !rqHeader.has("sessionId") ? "" : rqHeader.get("sessionId").getAsString();
            Session session = SESSIONS.get(sessionId);
            if (command == null) {
                header.addProperty("result", "Failure");
                header.addProperty("errCode", "UNKNOWN_COMMAND");
            } else if (session == null && !"createSession".equals(query.get("command"))) {
                header.addProperty("result", "Failure");
                header.addProperty("errCode", "INVALID_SESSION_ID");
            } else {
                header.addProperty("result", "Success");
                JsonObject status = new JsonObject();
                try {
                    JsonElement value = rqContent == null ? JsonNull.INSTANCE : rqContent.get("$");
                    content = command.run(session, rqContent == null ? new JsonObject() : rqContent,
                            value == null ? JsonNull.INSTANCE : value, "http://" + ex.getRequestHeaders().getFirst("Host"));
                    status.addProperty("status", "SUCCESS");
                } catch (Fail f) {
                    content = new JsonObject();
                    status.addProperty("status", "FAILURE");
                    status.addProperty("screenMsg", f.getMessage());
                    status.addProperty("screenMsgCode", f.code);
                }
                content.add("businessStatusModel", status);
            }
        }
        response.add("responseHeader", header);
        response.add("responseContent", content == null ? new JsonObject() : content);
        JsonObject root = new JsonObject();
        root.add("response", response);
        send(ex, "application/json;charset=UTF-8", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Ignores any credentials and answers with at most one result, which carries only a display
     * latitude and longitude. When searchtext is absent or Geo.lookup gives null, the View is
     * empty. HERE's geocoder also returns address, match level and relevance data for each result.
     */
    private void geocode(HttpExchange ex) throws IOException {
        String text = form(ex.getRequestURI().getRawQuery()).get("searchtext");
        JsonArray view = new JsonArray();
        double[] position;
        synchronized (Server.class) {
            position = text == null ? null : Geo.lookup(text);
        }
        if (position != null) {
            JsonObject display = new JsonObject();
            display.addProperty("Latitude", position[0]);
            display.addProperty("Longitude", position[1]);
            JsonObject location = new JsonObject();
            location.add("DisplayPosition", display);
            JsonObject result = new JsonObject();
            result.add("Location", location);
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject v = new JsonObject();
            v.add("Result", results);
            view.add(v);
        }
        JsonObject inner = new JsonObject();
        inner.add("View", view);
        JsonObject root = new JsonObject();
        root.add("Response", inner);
        send(ex, "application/json;charset=UTF-8", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Any path under /images/ gets status 200 and a 64 by 64 PNG of one colour: red fixed at 192,
     * with green and blue from the low 14 bits of the path's hash. An image CDN instead returns
     * the stored picture, or an error for an unknown path.
     */
    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xC00000 | (path.hashCode() & 0x3FFF)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Data files from the class path, or failing that from stubs/data under the working directory. */
    static final class Data {
        private static final Map<String, JsonElement> CACHE = new HashMap<>();

        static JsonElement get(String name) {
            JsonElement cached = CACHE.get(name);
            if (cached == null) {
                try {
                    byte[] bytes;
                    InputStream in = Server.class.getClassLoader().getResourceAsStream(name);
                    if (in != null) {
                        bytes = readAll(in);
                        in.close();
                    } else {
                        bytes = Files.readAllBytes(new File("stubs/data", name).toPath());
                    }
                    cached = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new IllegalStateException("missing data file " + name, e);
                }
                CACHE.put(name, cached);
            }
            return cached;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int integer(JsonObject o, String key, int otherwise) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return otherwise;
        }
        return (int) Double.parseDouble(e.getAsString());
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
