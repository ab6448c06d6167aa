// STAND-IN: not the trainer's real server, which cannot be had here. A small in-process HTTP server
// for tests and local runs; it keeps its state in memory (ServerState) and answers from it.
package com.branorix.stubs.server;

import com.branorix.http.ServerSettings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start with {@link #start()}: it listens on a free localhost port and points the base-URL setting
 * (system property {@value ServerSettings#BASE_URL_PROPERTY}) at itself; {@link #stop()} ends it.
 * Endpoints live in groups ({@link Endpoints}); to add some, write a class of your own and name it
 * in {@link #ENDPOINTS}.
 */
public final class StandInServer {

    /** A group of endpoints; register() calls server.on(...) for each. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    public interface Handler {
        Reply handle(Call call);
    }

    public interface AccountHandler {
        Reply handle(Call call, ServerState.Account account);
    }

    /** 401 unless the X-AuthToken header names a signed-in account. */
    public static Handler signedIn(AccountHandler handler) {
        return call -> {
            ServerState.Account account = call.account();
            return account == null ? Reply.error(401, "not authenticated") : handler.handle(call, account);
        };
    }

    private static final List<Endpoints> ENDPOINTS =
            Arrays.asList(new AccountEndpoints(), new ShopEndpoints(), new DictionaryEndpoints(),
                    new SyncEndpoints());
    private static final String CONTEXT = "/api/";
    private static final Path CATALOGUE = Paths.get("stubs/server/catalogue.json");

    public final ServerState state;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StandInServer(ServerState state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(CONTEXT, this::dispatch);
        for (Endpoints endpoints : ENDPOINTS) {
            endpoints.register(this);
        }
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(ServerState.load(CATALOGUE));
        server.http.start();
        System.setProperty(ServerSettings.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public void stop() {
        System.clearProperty(ServerSettings.BASE_URL_PROPERTY);
        http.stop(0);
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + CONTEXT;
    }

    /** Path relative to the base, segments in braces match any one segment: "lessons/{uuid}/x". */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().substring(CONTEXT.length()).split("/");
        Reply reply = Reply.error(404, "no such endpoint");
        for (Route route : routes) {
            Map<String, String> params = route.match(exchange.getRequestMethod(), segments);
            if (params != null) {
                reply = handle(route.handler, exchange, params);
                break;
            }
        }
        send(exchange, reply);
    }

    private Reply handle(Handler handler, HttpExchange exchange, Map<String, String> params)
            throws IOException {
        try {
            Call call = new Call(exchange, params, state);
            synchronized (state) {
                return handler.handle(call);
            }
        } catch (RuntimeException e) {
            return Reply.error(400, String.valueOf(e.getMessage()));
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** One request: path parameters, query, token header and JSON body. */
    public static final class Call {
        public final Map<String, String> params;
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        private final String token;
        private final ServerState state;

        Call(HttpExchange exchange, Map<String, String> params, ServerState state) throws IOException {
            this.params = params;
            this.state = state;
            token = exchange.getRequestHeaders().getFirst("X-AuthToken");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = text.isBlank() ? null : JsonParser.parseString(text);
            body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** The account whose token came in the X-AuthToken header, or null. */
        public ServerState.Account account() {
            return state.accountForToken(token);
        }

        /** A string member of the body (or of an object in it, e.g. "user", "login"), or "". */
        public String text(String... path) {
            JsonObject object = body;
            for (int i = 0; i < path.length - 1 && object != null; i++) {
                object = object.has(path[i]) && object.get(path[i]).isJsonObject()
                        ? object.getAsJsonObject(path[i]) : null;
            }
            JsonElement value = object == null ? null : object.get(path[path.length - 1]);
            return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** Status and JSON body (null: none). */
    public static final class Reply {
        final int status;
        final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        public static Reply empty(int status) {
            return new Reply(status, null);
        }

        public static Reply error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("error", message);
            return new Reply(status, body);
        }
    }

    private static final class Route {
        final String method;
        final String[] template;
        final Handler handler;

        Route(String method, String[] template, Handler handler) {
            this.method = method;
            this.template = template;
            this.handler = handler;
        }

        Map<String, String> match(String requestMethod, String[] segments) {
            if (!method.equals(requestMethod) || segments.length != template.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < template.length; i++) {
                if (template[i].startsWith("{")) {
                    params.put(template[i].substring(1, template[i].length() - 1), segments[i]);
                } else if (!template[i].equals(segments[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
