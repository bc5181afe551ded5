/*
 * Stand-in for the config and policy server the app asks (that server can't be had). It serves,
 * from the data file stubs/server/data.json:
 *   GET /api/queryConfigByKey?key=K           the config entry for K, or code 404
 *   GET /api/getPolicyInfo?umengid=U&channelId=C  the policy page of U, or code 404
 *   GET /m/<page>                              the HTML page, or HTTP 404
 * Start it with: java server.ConfigServer [port] [data file]; the app's server_url setting names
 * the address (http://127.0.0.1:18089/ by default).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class ConfigServer {
    private final HttpServer http;
    private final JsonObject data;

    private ConfigServer(int port, File dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8),
                JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/queryConfigByKey", exchange -> {
            String key = query(exchange).get("key");
            JsonObject configs = data.getAsJsonObject("configs");
            if (key != null && configs.has(key)) {
                send(exchange, 200, "application/json", configs.get(key).toString());
            } else {
                send(exchange, 200, "application/json", error("no config for key " + key));
            }
        });
        http.createContext("/api/getPolicyInfo", exchange -> {
            Map<String, String> query = query(exchange);
            String umengId = query.get("umengid");
            JsonObject policies = data.getAsJsonObject("policies");
            if (umengId == null || !policies.has(umengId)) {
                send(exchange, 200, "application/json", error("no policy for " + umengId));
                return;
            }
            JsonObject obj = policies.getAsJsonObject(umengId).deepCopy();
            obj.addProperty("privUid", umengId);
            obj.addProperty("channelId", query.getOrDefault("channelId", ""));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
            reply.add("obj", obj);
            send(exchange, 200, "application/json", reply.toString());
        });
        http.createContext("/m/", exchange -> {
            String page = exchange.getRequestURI().getPath().substring("/m/".length());
            JsonObject pages = data.getAsJsonObject("pages");
            if (pages.has(page)) {
                send(exchange, 200, "text/html; charset=utf-8", pages.get(page).getAsString());
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        });
    }

    public static ConfigServer start(int port, File dataFile) throws IOException {
        ConfigServer server = new ConfigServer(port, dataFile);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private static String error(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 404);
        reply.addProperty("msg", msg);
        return reply.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        start(port, dataFile);
        System.out.println("Config server on http://127.0.0.1:" + port + "/");
    }
}
