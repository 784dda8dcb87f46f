/*
 * In this stub every answer comes from data.json, read once at construction, and from images kept
 * in memory, so uploads and results are lost when the server stops; requests run on a cached
 * thread pool.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the maker's API (the app's paths under /api/) and for the IP location lookup
 * (/json), which can't be had here. Serves from data.json on 127.0.0.1: lists, paging and search
 * over the effects, stores uploaded pictures, renders created images with java.awt, and draws the
 * thumbnails, icons and theme image plainly on request.
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int TEMPLATE_WIDTH = 800;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Map<String, JsonObject> effects = new LinkedHashMap<>();
    /** Drawn on request: path -> {colour, label, width, height}. */
    private final Map<String, Object[]> drawn = new HashMap<>();
    /** Uploaded and created images: path -> JPEG. */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final List<Map<String, List<String>>> feedback = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger counter = new AtomicInteger();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            draw(str(c, "image"), c, str(c, "name"), 400, 300);
            draw(str(c, "small_icon"), c, str(c, "name"), 96, 96);
        }
        for (JsonElement e : data.getAsJsonArray("effects")) {
            JsonObject effect = e.getAsJsonObject();
            effects.put(str(effect, "id"), effect);
            draw(str(effect, "image"), effect, str(effect, "name"), 400, 300);
        }
        JsonObject theme = data.getAsJsonObject("theme");
        draw(str(theme, "image"), theme, str(theme, "name"), 720, 1280);
        draw(str(data.getAsJsonObject("message"), "link"), theme, "News", 480, 320);
        draw(str(data.getAsJsonObject("version"), "link_update"), theme, "Update", 480, 320);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port). */
    public static ApiServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Serves another record under this key of data.json (e.g. "version"), for a test. */
    public void set(String key, JsonObject record) {
        data.add(key, record);
    }

    /** The feedback posts received so far: each one's form fields. */
    public List<Map<String, List<String>>> feedback() {
        return feedback;
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + server.url() + "api/, location lookup at " + server.url() + "json");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/json")) {
                JsonObject locations = data.getAsJsonObject("locations");
                String address = exchange.getRemoteAddress().getAddress().getHostAddress();
                JsonObject answer = new JsonObject();
                // The country is looked up in the locations table by the caller's address, falling
                // back to its "default" entry, rather than found from where the address really is.
                answer.addProperty("countryCode", str(locations, locations.has(address) ? address : "default"));
                json(exchange, 200, answer);
            } else if (path.startsWith("/api/")) {
                Map<String, List<String>> params = params(exchange);
                // each API path's last request {headers, parameters}, where a test in any class loader reads it
                System.getProperties().put("api.server" + path, new Object[]{new HashMap<>(exchange.getRequestHeaders()), params});
                // a refusal is a 200 whose success is false: the app reads its info from the body
                JsonObject answer = api(path.substring(5), params);
                json(exchange, answer == null ? 404 : 200, answer == null ? fail("not found: " + path) : answer);
            } else if (stored.containsKey(path)) {
                send(exchange, 200, "image/jpeg", stored.get(path));
            } else if (drawn.containsKey(path)) {
                Object[] d = drawn.get(path);
                send(exchange, 200, "image/png", png(picture((Color) d[0], (String) d[1], (int) d[2], (int) d[3])));
            } else {
                json(exchange, 404, fail("not found: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(exchange, 500, fail("server error: " + e));
        }
    }

    private JsonObject api(String name, Map<String, List<String>> params) throws IOException {
        List<JsonObject> all = new ArrayList<>(effects.values());
        String id = param(params, "id");
        switch (name) {
            case "get-effect-category-list/v3":
                JsonArray categories = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject(), item = new JsonObject();
                    item.addProperty("id", str(c, "id"));
                    item.addProperty("name", str(c, "name"));
                    item.addProperty("image", absolute(str(c, "image")));
                    item.addProperty("small_icon", absolute(str(c, "small_icon")));
                    // The category type is always 0 here, and every effect's type is always 1 (see
                    // item), whatever data.json holds.
                    item.addProperty("type", 0);
                    categories.add(item);
                }
                JsonObject answer = new JsonObject();
                answer.add("category_list", categories);
                return answer;
            case "get-effect-list/v3":
                return page(filter(all, e -> str(e, "category_id").equals(param(params, "category_id"))), params);
            case "get-popular-effect-list/v3":
                // Popularity here is only the views count from data.json, highest first; List.sort
                // is stable, so ties keep file order.
                all.sort(Comparator.comparingInt((JsonObject e) -> e.get("views").getAsInt()).reversed());
                return page(all, params);
            case "get-event-effect-list/v3":
                return page(filter(all, e -> e.get("event").getAsBoolean()), params);
            case "get-new-effect-list/v3":
                return page(newer(all, id), params);
            case "get-notification-effect-list/v3":
                // Notifications are not paged: every effect newer than id comes back in one
                // answer.
                return list(newer(all, id));
            case "get-related-effect-list/v3":
                JsonObject of = effects.get(param(params, "effect_id"));
                // An unknown effect_id gives an empty list rather than a failure, since of is null
                // and the filter keeps nothing.
                return page(filter(all, e -> of != null && e != of && str(e, "category_id").equals(str(of, "category_id"))), params);
            case "search-effect/v3":
                String search = param(params, "search").toLowerCase();
                return page(filter(all, e -> str(e, "name").toLowerCase().contains(search)), params);
            case "get-effect-detail/v3":
                JsonObject effect = effects.get(param(params, "effect_id"));
                if (effect == null) return null;
                JsonObject info = item(effect), detail = new JsonObject();
                info.remove("id");
                info.remove("type");
                info.addProperty("description", str(effect, "description"));
                detail.addProperty("id", str(effect, "id"));
                detail.add("effect_info", info);
                return detail;
            case "upload-image/v3":
                return upload(param(params, "image"));
            case "create-image/v3":
                return create(params);
            case "feedback/v3":
                // Only the content field is checked, for being blank; the other fields are kept as
                // posted and show up in feedback().
                if (param(params, "content").trim().isEmpty()) return fail("Please write your feedback.");
                feedback.add(params);
                System.out.println("feedback: " + params);
                JsonObject thanks = new JsonObject();
                thanks.addProperty("success", true);
                thanks.addProperty("info", "Thank you for your feedback.");
                return thanks;
            case "check-app-version/v3":
                return withUrl(data.getAsJsonObject("version"), "link_update");
            case "get-message/v3":
                return withUrl(data.getAsJsonObject("message"), "link");
            case "get-advertising-list/v3":
                JsonObject ads = new JsonObject();
                ads.add("advertising_list", data.get("advertising_list"));
                return ads;
            case "get-theme/v3":
                JsonObject theme = new JsonObject();
                theme.addProperty("image", absolute(str(data.getAsJsonObject("theme"), "image")));
                return theme;
            default:
                return null;
        }
    }

    /** Decodes the Base64 picture, keeps it as a JPEG and answers its URL. */
    private JsonObject upload(String base64) throws IOException {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null) return fail("The image data does not decode as a picture.");
        return stored("/uploads/", picture);
    }

    /**
     * Renders the effect: its template (the effect's colour) with each uploaded picture in its
     * slot, side by side, and the texts below (or centred when there is no picture), scaled to
     * screen_width.
     */
    private JsonObject create(Map<String, List<String>> params) throws IOException {
        JsonObject effect = effects.get(param(params, "effect_id"));
        if (effect == null) return fail("Unknown effect: " + param(params, "effect_id"));
        List<String> texts = params.getOrDefault("text[]", Collections.emptyList());
        List<String> images = params.getOrDefault("image[]", Collections.emptyList());
        List<String> lines = new ArrayList<>();
        JsonArray textInput = effect.getAsJsonArray("text_input");
        for (int i = 0; i < textInput.size(); i++) {
            JsonObject input = textInput.get(i).getAsJsonObject();
            String text = i < texts.size() ? texts.get(i).trim() : "";
            if (text.isEmpty() && input.get("require").getAsBoolean()) return fail("Please enter " + str(input, "name") + ".");
            Collections.addAll(lines, (text.isEmpty() ? str(input, "default_text") : text).split("\n"));
        }
        JsonArray pictureInput = effect.getAsJsonArray("picture_input");
        List<BufferedImage> pictures = new ArrayList<>();
        for (int i = 0; i < pictureInput.size(); i++) {
            byte[] jpeg = null;
            try {
                jpeg = i < images.size() ? stored.get(URI.create(images.get(i)).getPath()) : null;
            } catch (IllegalArgumentException e) {
            }
            if (jpeg == null) return fail("Picture " + (i + 1) + " of " + pictureInput.size() + " is missing.");
            pictures.add(ImageIO.read(new ByteArrayInputStream(jpeg)));
        }
        int n = pictures.size(), top = n > 0 ? 560 : 0;
        int height = Math.max(top + lines.size() * 60 + 40, 400);
        // Any artwork of the effect is ignored here: the template is a flat fill of its colour,
        // 800 wide and at least 400 high, with pictures cover-cropped into 480-high slots.
        BufferedImage template = picture(color(effect), null, TEMPLATE_WIDTH, height);
        Graphics2D g = graphics(template);
        int slot = (TEMPLATE_WIDTH - 40 * (n + 1)) / Math.max(n, 1);
        for (int i = 0; i < n; i++) {
            BufferedImage p = pictures.get(i);
            int x = 40 + i * (slot + 40);
            double scale = Math.max((double) slot / p.getWidth(), 480.0 / p.getHeight());
            int w = (int) Math.round(p.getWidth() * scale), h = (int) Math.round(p.getHeight() * scale);
            g.setClip(x, 40, slot, 480);
            g.drawImage(p, x + (slot - w) / 2, 40 + (480 - h) / 2, w, h, null);
            g.setClip(null);
            g.setColor(Color.WHITE);
            g.drawRect(x - 1, 39, slot + 1, 481);
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        int y = (n > 0 ? top : (height - lines.size() * 60) / 2) + 45;
        for (String line : lines) {
            int x = (TEMPLATE_WIDTH - g.getFontMetrics().stringWidth(line)) / 2;
            g.setColor(Color.BLACK);
            g.drawString(line, x + 2, y + 2);
            g.setColor(Color.WHITE);
            g.drawString(line, x, y);
            y += 60;
        }
        g.dispose();
        int width = TEMPLATE_WIDTH;
        try {
            // screen_width is clamped to 100..2000, and a missing or non-numeric value keeps 800;
            // the height scales by the same ratio, so 400 high at width 400 becomes 200.
            width = Math.max(100, Math.min(2000, Integer.parseInt(param(params, "screen_width"))));
        } catch (NumberFormatException e) {
        }
        BufferedImage result = new BufferedImage(width, height * width / TEMPLATE_WIDTH, BufferedImage.TYPE_INT_RGB);
        Graphics2D scaled = graphics(result);
        scaled.drawImage(template, 0, 0, result.getWidth(), result.getHeight(), null);
        scaled.dispose();
        return stored("/results/", result);
    }

    private JsonObject stored(String folder, BufferedImage picture) throws IOException {
        // One counter numbers uploads and results alike, so paths are unique across both folders;
        // it starts again with each server.
        String path = folder + counter.incrementAndGet() + ".jpg";
        BufferedImage rgb = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(picture, 0, 0, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", out);
        stored.put(path, out.toByteArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("image", absolute(path));
        return answer;
    }

    /** An effect as the lists give it (EffectItem's fields). */
    private JsonObject item(JsonObject effect) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(effect, "id"));
        item.addProperty("name", str(effect, "name"));
        item.addProperty("image", absolute(str(effect, "image")));
        item.addProperty("type", 1);
        item.add("text_input", effect.get("text_input"));
        item.add("picture_input", effect.get("picture_input"));
        return item;
    }

    private static List<JsonObject> filter(List<JsonObject> effects, Predicate<JsonObject> keep) {
        return effects.stream().filter(keep).collect(Collectors.toList());
    }

    /** The effects newer than the id (the newest one seen; none or "": all), newest first. */
    private static List<JsonObject> newer(List<JsonObject> effects, String id) {
        // An id that is not all digits counts as 0, so every effect is kept; the list is then
        // reversed from data.json order.
        int seen = id.matches("\\d+") ? Integer.parseInt(id) : 0;
        List<JsonObject> list = filter(effects, e -> Integer.parseInt(str(e, "id")) > seen);
        Collections.reverse(list);
        return list;
    }

    /** Page `page` (from 1) of `line_per_page` (default 20) effects. */
    private JsonObject page(List<JsonObject> effects, Map<String, List<String>> params) {
        int page = number(param(params, "page"), 1), perPage = number(param(params, "line_per_page"), 20);
        // Page 0 counts as page 1, and a page past the end gives an empty list; page 3 at 20 per
        // page starts at index 40.
        int from = Math.min(effects.size(), Math.max(page - 1, 0) * perPage);
        return list(effects.subList(from, Math.min(effects.size(), from + perPage)));
    }

    private JsonObject list(List<JsonObject> effects) {
        JsonArray list = new JsonArray();
        for (JsonObject effect : effects) list.add(item(effect));
        JsonObject answer = new JsonObject();
        answer.add("effect_list", list);
        return answer;
    }

    private JsonObject withUrl(JsonObject from, String key) {
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) answer.add(entry.getKey(), entry.getValue());
        answer.addProperty(key, absolute(str(from, key)));
        return answer;
    }

    private static JsonObject fail(String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("info", info);
        return answer;
    }

    private String absolute(String path) {
        // Each path from data.json must start with a slash, which is dropped before it is joined
        // to url().
        return url() + path.substring(1);
    }

    private void draw(String path, JsonObject colored, String label, int width, int height) {
        drawn.put(path, new Object[]{color(colored), label, width, height});
    }

    /** A plain picture: one colour with the label centred. */
    private static BufferedImage picture(Color color, String label, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(image);
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        if (label != null) {
            // The font starts at a quarter of the height and shrinks one point at a time until the
            // label fits nine tenths of the width or the size gets down to 8.
            int size = height / 4;
            FontMetrics metrics;
            do {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--));
                metrics = g.getFontMetrics();
            } while (metrics.stringWidth(label) > width * 9 / 10 && size > 8);
            g.setColor(Color.WHITE);
            g.drawString(label, (width - metrics.stringWidth(label)) / 2, (height + metrics.getAscent() - metrics.getDescent()) / 2);
        }
        g.dispose();
        return image;
    }

    private static Graphics2D graphics(BufferedImage image) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        return g;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Color color(JsonObject item) {
        return Color.decode(str(item, "color"));
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static int number(String value, int otherwise) {
        return value.matches("\\d+") ? Integer.parseInt(value) : otherwise;
    }

    private static String param(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    /** The query's and the form body's parameters, in order. */
    private static Map<String, List<String>> params(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String raw : new String[]{exchange.getRequestURI().getRawQuery(), body}) {
            if (raw == null || raw.isEmpty()) continue;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
