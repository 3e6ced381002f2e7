// Stands in for the game's server (http://projects.example/gesturegame/): keeps every body it is sent,
// acks logs, stores pushed scores and answers pullScores from them. The game reaches it through the
// JVM proxy settings (http.proxyHost/http.proxyPort), so the code's URL stays as it is.
package org.ralmevel.projects.gesturegame.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
    private static final Set<String> LOGS = Set.of("device", "level", "settings", "survey", "gesture");

    private final HttpServer http;
    private final List<String> bodies = new ArrayList<>();
    // facebook id -> level -> last pushed score
    private final Map<Long, Map<Integer, Integer>> scores = new HashMap<>();

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/gesturegame/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) and points the JVM's HTTP proxy at it. */
    public static GameServer start(int port) throws IOException {
        GameServer server = new GameServer(port);
        server.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static GameServer start() throws IOException {
        return start(0);
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Every body received so far, in arrival order. */
    public synchronized List<String> getBodies() {
        return new ArrayList<>(bodies);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer = answer(body);
        byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject answer(String body) {
        bodies.add(body);
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        String web = request.has("web") ? request.get("web").getAsString() : "";
        JsonObject answer = new JsonObject();
        if (LOGS.contains(web)) {
            answer.addProperty("web", web);
            answer.addProperty("result", true);
            if (request.has("id")) {
                answer.add("id", request.get("id"));
            }
        } else if (web.equals("pushScore")) {
            scores.computeIfAbsent(request.get("m_IdFacebook").getAsLong(), id -> new HashMap<>())
                    .put(request.get("m_Level").getAsInt(), request.get("m_Score").getAsInt());
            answer.addProperty("web", web);
            answer.addProperty("result", true);
        } else if (web.equals("pullScores")) {
            int level = request.get("level").getAsInt();
            JsonArray result = new JsonArray();
            for (JsonElement friend : request.getAsJsonArray("friendsIds")) {
                long id = friend.getAsJsonObject().get("id").getAsLong();
                Integer score = scores.getOrDefault(id, Map.of()).get(level);
                if (score != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("facebookid", id);
                    row.addProperty("score", score);
                    result.add(row);
                }
            }
            answer.addProperty("level", level);
            answer.add("result", result);
        } else {
            return null;
        }
        return answer;
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("GameServer listening on 127.0.0.1:" + server.getPort());
    }
}
