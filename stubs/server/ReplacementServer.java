// Stand-in for the stats server (stats.example: score, IQ and registration posts, world averages) and the version server (versions.example/multiplayer.txt).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One JDK HttpServer on 127.0.0.1:80 for both hosts (the JVM resolves them there through
 * stubs/hosts). It keeps every request and the posted scores, and serves their means.
 */
public class ReplacementServer {
    private static final String DEFAULT_VERSION = "1";
    private static HttpServer server;
    private static final List<String> requests = new ArrayList<>();
    // "training" or "competition" -> test index -> posted scores
    private static final Map<String, Map<Integer, List<Double>>> scores = new HashMap<>();
    private static String multiplayerVersion = DEFAULT_VERSION;

    public static synchronized void start() {
        if (server != null)
            return;
        // Test runs of several worktrees share this machine's port 80: wait up to a minute for it.
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            } catch (IOException e) {
                if (tries == 600)
                    throw new UncheckedIOException(e);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        server.createContext("/", ReplacementServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    public static synchronized void reset() {
        requests.clear();
        scores.clear();
        multiplayerVersion = DEFAULT_VERSION;
    }

    /** Body of multiplayer.txt; null answers 404. */
    public static synchronized void setMultiplayerVersion(String body) {
        multiplayerVersion = body;
    }

    /** Each request as "METHOD /path?query", in order. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
        exchange.getRequestBody().readAllBytes();
        String body = null;
        synchronized (ReplacementServer.class) {
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            if (host.equals("versions.example")) {
                if (path.equals("/multiplayer.txt") && multiplayerVersion != null)
                    body = multiplayerVersion + "\n";
            } else if (host.equals("stats.example")) {
                switch (path) {
                    case "/logicaltests/trainingstats.php":
                        body = post("training", query);
                        break;
                    case "/logicaltests/competitionstats.php":
                        body = post("competition", query);
                        break;
                    case "/register61.php":
                    case "/logicaltests/iqstats2.php":
                        body = "OK";
                        break;
                    case "/logicaltests/gettrainingstats.php":
                        body = averages("training", 68, 5.0);
                        break;
                    case "/logicaltests/getcompetitionstats.php":
                        body = averages("competition", 15, 100.0);
                        break;
                }
            }
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Keeps the score posted for numtest. */
    private static String post(String kind, String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        scores.computeIfAbsent(kind, k -> new HashMap<>())
                .computeIfAbsent(Integer.parseInt(params.get("numtest")), k -> new ArrayList<>())
                .add(Double.parseDouble(params.get("score")));
        return "OK";
    }

    /** JSON object {"0":mean,...}: the default for each of the first count tests, else the mean of the posted scores. */
    private static String averages(String kind, int count, double defaultValue) {
        Map<Integer, Double> means = new TreeMap<>();
        for (int i = 0; i < count; i++)
            means.put(i, defaultValue);
        scores.getOrDefault(kind, new HashMap<>()).forEach((test, list) ->
                means.put(test, list.stream().mapToDouble(Double::doubleValue).average().getAsDouble()));
        StringBuilder json = new StringBuilder("{");
        means.forEach((test, mean) -> json.append(json.length() > 1 ? "," : "").append('"').append(test).append("\":").append(mean));
        return json.append('}').toString();
    }
}
