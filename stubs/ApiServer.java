/*
 * Stand-in for the SDK's lookup server (/api/login.php) and its API host (ac=config, ac=pay), whose
 * pay orders are a billing service that never answers paid. Loopback only:
 * java stubs/ApiServer.java PORT
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    /** The registrations: author, member_id, appid, app package. */
    static final String[][] APPS = {{"demo_author", "1001", "demo_app", "com.example.demogame"}};

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body = answer(exchange.getRequestURI().getPath(), form, port).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("ApiServer on http://127.0.0.1:" + port);
    }

    static String answer(String path, Map<String, String> form, int port) {
        boolean login = path.equals("/api/login.php");
        String[] app = null;
        for (String[] a : APPS) {
            if (a[1].equals(form.get("member_id")) && a[login ? 0 : 2].equals(form.get(login ? "author" : "appid"))) {
                app = a;
            }
        }
        if (login) {
            return app == null ? "" : "{\"app_android\":\"" + app[3] + "\",\"url\":\"http://127.0.0.1:" + port + "\"}";
        }
        String ac = form.getOrDefault("ac", "");
        if (!ac.equals("config") && !ac.equals("pay")) {
            return failure("unknown action");
        }
        if (form.getOrDefault("appid", "").isEmpty()) {
            return failure("empty appid");
        }
        if (app == null) {
            return failure("unknown appid or member_id");
        }
        if (ac.equals("config")) {
            return "{\"code\":1,\"message\":\"ok\",\"data\":{}}";
        }
        return failure(form.getOrDefault("order_no", "").isEmpty() ? "missing order number" : "unpaid");
    }

    static String failure(String message) {
        return "{\"code\":0,\"message\":\"" + message + "\"}";
    }
}
