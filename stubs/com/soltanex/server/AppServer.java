// Stand-in for the app's own web server (not reachable here): a small JDK HttpServer on 127.0.0.1,
// on a free port, that answers the app's calls. The app takes the server's address from
// MiddlewareInterface.strApiHost; point it at url(). Each call is a path -> Endpoint entry: add one
// with endpoint(path, handler). It answers the wallpaper gallery call and serves the gallery's
// placeholder images itself, from the folder gallery/ beside this file (one sub-folder per category,
// named "<id>-<name>"), and the account calls (change password, forgot password) over a user store
// it keeps in memory, empty at start: seed it with user(...), and it records the devices that
// register for push messages (registrations()).
package com.soltanex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    /** Answers one call. form holds the POST body (x-www-form-urlencoded) and the query. */
    public interface Endpoint {
        void answer(HttpExchange exchange, Map<String, String> form) throws IOException;
    }

    public static final String GALLERY_PATH = "/adcontrol/api/gallery/get_gallery";
    public static final String IMAGES_PATH = "/gallery/";
    public static final String CHANGEPASSWORD_PATH = "/bibleapp/api/kanadabible/changepassword/format/json";
    public static final String FORGETPASSWORD_PATH = "/projects_final/bibleapp/api/kanadabible/forgetpassword/format/json";
    public static final String REGISTER_PATH = "/gcm/register";
    public static final String UNREGISTER_PATH = "/gcm/unregister";
    public static final File DEFAULT_GALLERY = new File("stubs/com/soltanex/server/gallery");

    private final HttpServer http;
    private final File galleryDir;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The user store: userid -> {username, email, password}. */
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    /** The push registration ids the devices have sent. */
    private final Set<String> registrations = ConcurrentHashMap.newKeySet();

    private AppServer(File galleryDir) throws IOException {
        this.galleryDir = galleryDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::dispatch);
        endpoint(GALLERY_PATH, this::gallery);
        endpoint(CHANGEPASSWORD_PATH, this::changePassword);
        endpoint(FORGETPASSWORD_PATH, this::forgetPassword);
        endpoint(REGISTER_PATH, (exchange, form) -> {
            registrations.add(form.get("regId"));
            replyJson(exchange, 200, "{\"status\":\"1\"}");
        });
        endpoint(UNREGISTER_PATH, (exchange, form) -> {
            registrations.remove(form.get("regId"));
            replyJson(exchange, 200, "{\"status\":\"1\"}");
        });
    }

    public static AppServer start() throws IOException {
        return start(DEFAULT_GALLERY);
    }

    public static AppServer start(File galleryDir) throws IOException {
        AppServer server = new AppServer(galleryDir);
        server.http.start();
        return server;
    }

    /** The address to put in MiddlewareInterface.strApiHost, e.g. "http://127.0.0.1:40123". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public AppServer endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        return this;
    }

    /** The paths asked for so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Adds (or replaces) a user of the store. */
    public AppServer user(String userid, String username, String email, String password) {
        users.put(userid, new String[] {username, email, password});
        return this;
    }

    /** A stored user's current password, or null. */
    public String password(String userid) {
        String[] user = users.get(userid);
        return user == null ? null : user[2];
    }

    /** The push registration ids now recorded. */
    public Set<String> registrations() {
        return new HashSet<>(registrations);
    }

    public void stop() {
        http.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint != null) {
                endpoint.answer(exchange, form(exchange));
            } else if (path.startsWith(IMAGES_PATH)) {
                image(exchange, path.substring(IMAGES_PATH.length()));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The gallery call: categoty_details [{id, name}] (the key spelled as the app reads it) and
     * gallery_details [{id, image, category}], image being the full URL of a served image.
     */
    private void gallery(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("auth_key") == null || form.get("auth_key").isEmpty()) {
            replyJson(exchange, 403, "{\"status\":\"0\",\"info\":\"auth_key missing\"}");
            return;
        }
        StringBuilder categories = new StringBuilder();
        StringBuilder images = new StringBuilder();
        int imageId = 0;
        for (String folder : sorted(galleryDir.list())) {
            int dash = folder.indexOf('-');
            if (dash < 1 || !new File(galleryDir, folder).isDirectory()) {
                continue;
            }
            String id = folder.substring(0, dash);
            append(categories, "{\"id\":" + quote(id) + ",\"name\":" + quote(folder.substring(dash + 1)) + "}");
            for (String file : sorted(new File(galleryDir, folder).list())) {
                String url = url() + IMAGES_PATH + folder + "/" + file;
                append(images, "{\"id\":\"" + (++imageId) + "\",\"image\":" + quote(url) + ",\"category\":" + quote(id) + "}");
            }
        }
        replyJson(exchange, 200, "{\"categoty_details\":[" + categories
                + "],\"gallery_details\":[" + images + "]}");
    }

    /**
     * The change-password call: userid, oldpassword, newpassword (and device details). Status "1"
     * with the user's id and name when the old password is right, otherwise "0"; info says which.
     */
    private void changePassword(HttpExchange exchange, Map<String, String> form) throws IOException {
        String userid = String.valueOf(form.get("userid"));
        String[] user = users.get(userid);
        if (user == null || !user[2].equals(form.get("oldpassword"))) {
            replyJson(exchange, 200, "{\"status\":\"0\",\"info\":\"Old password is wrong\"}");
            return;
        }
        user[2] = String.valueOf(form.get("newpassword"));
        replyJson(exchange, 200, "{\"status\":\"1\",\"info\":\"Password changed\",\"userid\":" + quote(userid)
                + ",\"username\":" + quote(user[0]) + "}");
    }

    /** The forgot-password call: email (and device details). Status "1" for a known address. */
    private void forgetPassword(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (Map.Entry<String, String[]> user : users.entrySet()) {
            if (user.getValue()[1].equalsIgnoreCase(String.valueOf(form.get("email")))) {
                replyJson(exchange, 200, "{\"status\":\"1\",\"info\":\"Your password has been sent to your e-mail\",\"userid\":"
                        + quote(user.getKey()) + ",\"username\":" + quote(user.getValue()[0]) + "}");
                return;
            }
        }
        replyJson(exchange, 200, "{\"status\":\"0\",\"info\":\"This e-mail is not registered\"}");
    }

    private void image(HttpExchange exchange, String name) throws IOException {
        File file = new File(galleryDir, name);
        if (name.contains("..") || !file.isFile()) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    public static void replyJson(HttpExchange exchange, int status, String json) throws IOException {
        reply(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query and the x-www-form-urlencoded body, decoded. */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), form);
        return form;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void append(StringBuilder list, String item) {
        list.append(list.length() == 0 ? "" : ",").append(item);
    }

    private static List<String> sorted(String[] names) {
        List<String> list = names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }
}
