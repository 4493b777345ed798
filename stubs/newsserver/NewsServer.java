package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's news server (not to be had): answers the three collection calls of
 * NewApiService, keeping each reader's collected content ids by token, in memory, on loopback.
 * Run: java stubs/newsserver/NewsServer.java [port, default 8089]
 */
public class NewsServer {

    public static HttpServer start(int port) throws IOException {
        Map<String, Set<String>> collections = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/collection/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    query.put(kv[0], kv[1]);
                }
            }
            String token = query.get("token");
            String contentId = query.get("contentId");
            String json = "{\"status\":\"1001\"}";
            if (token != null && !token.isEmpty() && contentId != null) {
                Set<String> ids = collections.computeIfAbsent(token, t -> ConcurrentHashMap.newKeySet());
                switch (exchange.getRequestURI().getPath()) {
                    case "/collection/add":
                        ids.add(contentId);
                        break;
                    case "/collection/delete":
                        ids.remove(contentId);
                        break;
                }
                json = "{\"status\":\"0000\",\"body\":" + (ids.contains(contentId) ? 1 : 0) + "}";
            }
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }
}
