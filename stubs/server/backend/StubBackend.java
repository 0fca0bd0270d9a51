/*
 * Backend replacement for the information app: the real backend can't be had, so this small
 * server answers the endpoints that the app names, computing each reply from its own data file
 * (stubs/server/data.json) and the request. It runs on a loopback port, in the JVM of the tests
 * and of the README's start command.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubBackend {

    private static final Path DIR = Paths.get("stubs", "server");
    private static StubBackend running;

    private final JSONObject data;
    private final HttpServer server;
    private final JSONArray feedback = new JSONArray();

    public StubBackend(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts one backend on a free loopback port and points the app's settings at it; call before
     * the app's InterfaceUtil is first used.
     */
    public static synchronized StubBackend startForApp() throws IOException {
        if (running == null) {
            running = new StubBackend(0);
            String address = "http://127.0.0.1:" + running.server.getAddress().getPort();
            System.setProperty("information.main", address);
            System.setProperty("information.newsUrl", address + "/news?id=");
        }
        return running;
    }

    /** The feedback received so far, oldest first. */
    public JSONArray feedback() {
        return feedback;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        reply.put("code", 200);
        switch (path) {
            case "/webapp/articleType":
                reply.put("data", data.getJSONArray("types"));
                break;
            case "/webapp/articleList":
                int pageSize = Integer.parseInt(query.get("pageSize"));
                int pageNum = Integer.parseInt(query.get("pageNum"));
                JSONArray ofType = articles("articleTypeId", Long.valueOf(query.get("articleTypeId")));
                int from = Math.min(pageNum * pageSize, ofType.size());
                JSONArray rotation = new JSONArray();
                for (Object image : data.getJSONArray("rotationImages")) {
                    rotation.add(new JSONObject().fluentPut("rotationImage", image));
                }
                reply.put("rotationImageList", rotation);
                reply.put("dateList", ofType.subList(from, Math.min(from + pageSize, ofType.size())));
                break;
            case "/webapp/recommend":
                reply.put("data", articles("recommend", true));
                break;
            case "/webapp/getUserInfo":
                JSONObject users = data.getJSONObject("users");
                users.putIfAbsent(query.get("token"), 0);
                reply.put("data", new JSONObject().fluentPut("readCount", users.get(query.get("token"))));
                break;
            case "/webapp/feedback":
                System.out.println("feedback from " + query.get("token") + ": " + query.get("content"));
                feedback.add(new JSONObject().fluentPut("token", query.get("token")).fluentPut("content", query.get("content")));
                break;
            case "/news":
                JSONArray found = articles("alId", Long.valueOf(query.get("id")));
                if (found.isEmpty()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                JSONObject article = found.getJSONObject(0);
                article.put("readCount", article.getLongValue("readCount") + 1);
                String title = article.getString("articleTitle");
                String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + article.getString("text") + "</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            default:
                Path image = DIR.resolve("img").resolve(Paths.get(path).getFileName().toString());
                if (path.startsWith("/img/") && Files.exists(image)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The articles whose field equals the value, in the data file's order. */
    private JSONArray articles(String field, Object value) {
        JSONArray matching = new JSONArray();
        for (Object article : data.getJSONArray("articles")) {
            Object own = ((JSONObject) article).get(field);
            if (own != null && value.toString().equals(own.toString())) {
                matching.add(article);
            }
        }
        return matching;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
