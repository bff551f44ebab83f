// Stand-in for the Connect servers (REST "nativeapi", the accounts/OAuth sign-in server and the meeting
// endpoints), served on 127.0.0.1 for runs and tests. Keeps all data in memory; one class per area
// registers its endpoints here. Replies follow the app's envelope: {"<endpoint>": {"result": "success", ...}}.
package connect.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectServer {
    /** Handles a nativeapi call; returns the object put under the endpoint's name. */
    public interface ApiHandler {
        JSONObject handle(Call call) throws Exception;
    }

    /** Handles a call outside nativeapi. */
    public interface RouteHandler {
        Reply handle(Call call) throws Exception;
    }

    /** One incoming call: its name (path below /pulse/nativeapi/, version prefix dropped), parameters and caller. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        public Account user;

        Call(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }
    }

    /** A reply: status, content type and body. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, JSONObject json) {
            return new Reply(status, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** A user of the network. */
    public static final class Account {
        public final String zuid;
        public final String name;
        public final String email;

        public Account(String zuid, String name, String email) {
            this.zuid = zuid;
            this.name = name;
            this.email = email;
        }

        public JSONObject details() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("zuid", zuid);
            json.put("id", zuid);
            json.put("name", name);
            json.put("emailId", email);
            return json;
        }
    }

    private final HttpServer http;
    private final Map<String, ApiHandler> api = new ConcurrentHashMap<>();
    private final Map<String, RouteHandler> raw = new ConcurrentHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** access token -> account; issued by the accounts area */
    public final Map<String, Account> tokens = new ConcurrentHashMap<>();
    public final String scopeId = "1000";
    public final String scopeName = "Acme Network";
    /** the settings area (feedback sent by the app) */
    public final SettingsApi settings;
    /** Connect calls being answered now (any server), and when the last one was answered (System.nanoTime). */
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long answered = System.nanoTime();

    public ConnectServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        Account owner = new Account("5001", "Ada Lovelace", "ada@acme.test");
        accounts.put(owner.email, owner);
        Account colleague = new Account("5002", "Charles Babbage", "charles@acme.test");
        accounts.put(colleague.email, colleague);
        new AccountsArea(this);
        new PortalArea(this);
        new FeedApi(this);
        new SurveyFilesApi(this);
        new BlogsManualsApi(this);
        new TownhallApi(this);
        new GroupsApi(this);
        new PeopleApi(this);
        new EventsTasksApi(this);
        new PostActionsApi(this);
        new ModerationApi(this);
        new MeetingArea(this);
        settings = new SettingsApi(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ConnectServer start() throws IOException {
        ConnectServer server = new ConnectServer(0);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's PortalUrls are pointed at (system property connect.server). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a nativeapi endpoint; the handler returns the inner object (result defaults to success). */
    public void api(String name, ApiHandler handler) {
        api.put(name, handler);
    }

    /** Registers a handler for a path outside nativeapi (sign-in, meetings): calls whose path ends with it. */
    public void route(String path, RouteHandler handler) {
        raw.put(path, handler);
    }

    public Account find(String zuid) {
        for (Account account : accounts.values()) {
            if (account.zuid.equals(zuid)) {
                return account;
            }
        }
        return null;
    }

    /** A time as the server shows it in lists and on rows. */
    static String formatted(long time) {
        return new java.text.SimpleDateFormat("MMM d, yyyy h:mm a", java.util.Locale.US).format(new java.util.Date(time));
    }

    public static JSONObject failure(String reason, String errorCode) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("result", "failure");
        json.put("reason", reason);
        json.put("errorCode", errorCode);
        return json;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            Call call = new Call(exchange.getRequestMethod(), path, params, body);
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            reply = dispatch(call);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * Milliseconds since a Connect stand-in last answered a call, 0 while one is being answered: tests wait for the app's
     * loads to be answered (AppStart.launch) instead of waiting a fixed time.
     */
    public static long quietMillis() {
        return answering.get() > 0 ? 0 : (System.nanoTime() - answered) / 1_000_000;
    }

    Reply dispatch(Call call) throws Exception {
        answering.incrementAndGet();
        try {
            return answer(call);
        } finally {
            answered = System.nanoTime();
            answering.decrementAndGet();
        }
    }

    private Reply answer(Call call) throws Exception {
        for (Map.Entry<String, RouteHandler> route : raw.entrySet()) {
            if (call.path.endsWith(route.getKey())) {
                return route.getValue().handle(call);
            }
        }
        String prefix = "/pulse/nativeapi/";
        if (!call.path.startsWith(prefix)) {
            return new Reply(404, "text/plain", ("no route " + call.path).getBytes(StandardCharsets.UTF_8));
        }
        String name = call.path.substring(prefix.length());
        if (name.matches("v\\d+/.*")) {
            name = name.substring(name.indexOf('/') + 1);
        }
        ApiHandler handler = api.get(name);
        JSONObject inner;
        if (handler == null) {
            inner = failure("unknown endpoint " + name, "404");
        } else {
            String auth = call.headers.get("authorization");
            call.user = auth == null ? null : tokens.get(auth.replaceFirst("^Zoho-oauthtoken\\s+", "").trim());
            if (call.user == null) {
                inner = failure("invalid oauth token", "INVALID_OAUTHTOKEN");
            } else {
                inner = handler.handle(call);
                if (!inner.has("result")) {
                    inner.put("result", "success");
                }
            }
        }
        JSONObject envelope = new JSONObject();
        envelope.put(name, inner);
        return Reply.json(200, envelope);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The app sends query values unencoded (ApiUrls.toQueryString) or encoded: decode where it parses. */
    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // a raw value with a stray '%': keep it as sent
            }
            into.put(key, value);
        }
    }

    /** Runs the stand-in on its own: java connect.stub.ConnectServer [port]. */
    public static void main(String[] args) throws IOException {
        ConnectServer server = new ConnectServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        server.http.start();
        System.out.println("Connect stand-in on " + server.baseUrl());
    }
}
