// Stand-in for the app's backend gateway: one local HTTP server answering the app's four channels.
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1 and tells the channels apart by what a request carries, whatever its path:
 * <ul>
 * <li>an {@code operation-type} header (or form fields {@code operationType} + {@code requestData}):
 * the mPaaS gateway. Params whose first element holds {@code _requestBody} are OpMp, else RPC.
 * Reply {"resultStatus":1000,"result":...}; failures carry another status with "Tips" and "Memo"
 * (1002 for an operation its flow control turns away, {@link #throttled()});</li>
 * <li>a form field {@code code}: the legacy OP gateway;</li>
 * <li>an {@code Authorization: OSS ...} header: the object store standing in for Aliyun OSS ({@link OssOps});</li>
 * <li>a path the {@link Firewall} challenges: the WAF's captcha challenge, before any channel;</li>
 * <li>anything else: ApiSix REST, by path (any signature is accepted).</li>
 * </ul>
 * The URLs to configure are {@link #mpaasUrl()}, {@link #restUrl()} and {@link #legacyUrl()}.
 */
public final class GatewayServer implements AutoCloseable {

    public static final int OK = 1000;
    /** The call needs a logged-in session (the app logs out on it for its listed operations). */
    public static final int LOGIN_REQUIRED = 2000;
    /** No operation type sent, or no such operation. */
    public static final int NO_OPERATION = 3000;
    public static final int NO_DATA = 3001;
    /** requestData is not a JSON array of objects. */
    public static final int BAD_DATA = 3002;
    /** The operation failed inside the server. */
    public static final int SERVICE_ERROR = 4001;
    /** The gateway's flow control turned the call away (too many calls). */
    public static final int RATE_LIMITED = 1002;

    private final HttpServer http;
    private final ExecutorService threads;
    private final Store store;
    private final Registry registry;
    /** The mPaaS operation types the gateway's flow control turns away for now (a test names them). */
    private final Set<String> throttled = ConcurrentHashMap.newKeySet();

    private GatewayServer(int port, Store store, Registry registry) throws IOException {
        this.store = store;
        this.registry = registry;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "gateway");
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
        OssOps.of(store).endpoint = baseUrl();
        HomeOps.webBase(store, baseUrl() + "/h5/");
    }

    /** Starts a server with an empty store and every area's operations; port 0 picks a free one. */
    public static GatewayServer start(int port) throws IOException {
        return new GatewayServer(port, new Store(), Registry.ofAreas());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The mPaaS gateway URL (RPC and OpMp): TngRpcConfig.gatewayUrl. */
    public String mpaasUrl() {
        return baseUrl() + "/mgw.htm";
    }

    /** The ApiSix host: the REST sub-URLs are appended to it. */
    public String restUrl() {
        return baseUrl();
    }

    /** The legacy OP gateway URL (ApiUrl.GATEWAY_URL). */
    public String legacyUrl() {
        return baseUrl() + "/gateway.htm";
    }

    /** The operation types the flow control turns away (status 1002) while they are in this set. */
    public Set<String> throttled() {
        return throttled;
    }

    public Store store() {
        return store;
    }

    public Registry registry() {
        return registry;
    }

    @Override
    public void close() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** Usage: GatewayServer [port [callingCode mobileNumber pin balanceCents]] */
    public static void main(String[] args) throws IOException {
        GatewayServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length >= 5) {
            server.store().addUser(args[1], args[2], args[3], Long.parseLong(args[4]));
        }
        System.out.println("gateway listening: mPaaS " + server.mpaasUrl() + "  REST " + server.restUrl()
                + "  legacy " + server.legacyUrl());
    }

    // ---- routing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).startsWith("OSS ")) {
                OssOps.serve(exchange, store);
                return;
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseQuery(text) : new HashMap<>();
            if (Firewall.of(store).answers(exchange, text)) {
                return;
            }
            Map<String, String> cookies = parseCookies(exchange.getRequestHeaders().get("Cookie"));
            String operationType = exchange.getRequestHeaders().getFirst("operation-type");
            if (operationType == null) {
                operationType = form.get("operationType");
            }
            if (operationType != null || form.containsKey("requestData")) {
                mpaas(exchange, operationType, form.containsKey("requestData") ? form.get("requestData") : text, cookies);
            } else if (form.containsKey("code")) {
                legacy(exchange, form.get("code"), cookies);
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                rest(exchange, exchange.getRequestURI().getPath(), text, query == null ? "" : query, cookies);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, Call.fail("SERVER_ERROR", String.valueOf(e)), List.of());
        } finally {
            exchange.close();
        }
    }

    private void mpaas(HttpExchange exchange, String operationType, String data, Map<String, String> cookies)
            throws IOException {
        Call call = null;
        JSONObject envelope;
        try {
            if (operationType == null || operationType.isBlank()) {
                throw new Call.Failure(NO_OPERATION, "operation-type missing");
            }
            JSONObject first = firstParam(data);
            JSONObject requestBody = first.getJSONObject("_requestBody");
            Registry.Channel channel = requestBody != null ? Registry.Channel.OPMP : Registry.Channel.RPC;
            Registry.Handler handler = registry.find(channel, operationType);
            if (handler == null) {
                throw new Call.Failure(NO_OPERATION, "unknown operation " + operationType);
            }
            if (throttled.contains(operationType)) {
                throw new Call.Failure(RATE_LIMITED, "Too many requests, please try again later.");
            }
            Object result;
            if (requestBody != null) {
                JSONObject header = requestBody.getJSONObject("header");
                JSONObject body = requestBody.getJSONObject("body");
                boolean outer = body == null;
                if (outer) {
                    body = requestBody.clone();
                    body.remove("header");
                }
                call = new Call(channel, operationType, body, cookies, store);
                JSONObject out;
                try {
                    out = handler.handle(call);
                } catch (Call.NotLoggedIn e) {
                    out = Call.ablFail("23", e.getMessage());
                }
                // Asked with its fields beside the header (OssManager's STS token), it is answered so too.
                result = new JSONObject(true).fluentPutAll(outer ? out : Map.of())
                        .fluentPut("header", new JSONObject(true)
                                .fluentPut("reqMsgId", header == null ? null : header.getString("reqMsgId"))
                                .fluentPut("respTime", Store.time(System.currentTimeMillis())))
                        .fluentPut("body", out);
            } else {
                call = new Call(channel, operationType, first, cookies, store);
                result = handler.handle(call);
            }
            envelope = new JSONObject(true).fluentPut("resultStatus", OK).fluentPut("result", result);
        } catch (Call.NotLoggedIn e) {
            envelope = status(LOGIN_REQUIRED, e.getMessage());
        } catch (Call.Failure e) {
            envelope = status(e.status, e.getMessage());
        } catch (Exception e) {
            envelope = status(SERVICE_ERROR, "operation failed: " + e);
        }
        reply(exchange, 200, envelope, call == null ? List.of() : call.setCookies);
    }

    private static JSONObject firstParam(String data) {
        if (data == null || data.isBlank()) {
            throw new Call.Failure(NO_DATA, "requestData missing");
        }
        try {
            JSONArray params = JSON.parseArray(data);
            return params.isEmpty() ? new JSONObject() : params.getJSONObject(0);
        } catch (RuntimeException e) {
            throw new Call.Failure(BAD_DATA, "requestData is not a JSON array of objects");
        }
    }

    private static JSONObject status(int status, String message) {
        return new JSONObject(true).fluentPut("resultStatus", status).fluentPut("Tips", message)
                .fluentPut("Memo", message);
    }

    private void rest(HttpExchange exchange, String path, String text, String query, Map<String, String> cookies)
            throws IOException {
        Registry.Handler handler = registry.find(Registry.Channel.REST, path);
        if (handler == null) {
            reply(exchange, 404, Call.fail("NOT_FOUND", "no such API " + path), List.of());
            return;
        }
        Call call;
        try {
            JSONObject params = text.isBlank() ? new JSONObject(new HashMap<String, Object>(parseQuery(query))) : JSON.parseObject(text);
            call = new Call(Registry.Channel.REST, Registry.normalizePath(path), params, cookies, store);
        } catch (RuntimeException e) {
            reply(exchange, 400, Call.fail("BAD_REQUEST", "body is not a JSON object"), List.of());
            return;
        }
        try {
            reply(exchange, 200, handler.handle(call), call.setCookies);
        } catch (Call.NotLoggedIn e) {
            reply(exchange, 403, Call.fail("SESSION_EXPIRED", e.getMessage()), List.of());
        } catch (Call.Failure e) {
            reply(exchange, 400, Call.fail(String.valueOf(e.status), e.getMessage()), List.of());
        } catch (Exception e) {
            reply(exchange, 500, Call.fail("SERVER_ERROR", String.valueOf(e)), List.of());
        }
    }

    /**
     * code = {"appId","data","timestamp","sign",...}; data = {"serviceName","requestType",
     * "parameters","deviceNumber"}, or the service's request itself (ApiManager posts it as the
     * caller built it), whose keys name the service. A service is answered by its legacy handler,
     * else by the OpMp operation of the same name (the app moved these services to OpMp under
     * their names).
     */
    private void legacy(HttpExchange exchange, String code, Map<String, String> cookies) throws IOException {
        Call call = null;
        JSONObject out;
        try {
            JSONObject data = JSON.parseObject(JSON.parseObject(code).getString("data"));
            String service = data.getString("serviceName");
            JSONObject params;
            if (service == null) {
                service = registry.legacyServiceOf(data.keySet());
                params = data;
            } else {
                Object parameters = data.get("parameters");
                params = parameters instanceof String ? JSON.parseObject((String) parameters) : (JSONObject) parameters;
            }
            Registry.Handler handler = registry.find(Registry.Channel.LEGACY, service);
            if (handler == null) {
                handler = registry.find(Registry.Channel.OPMP, service);
            }
            if (handler == null) {
                out = legacyReply("404", "unknown service " + service, null);
            } else {
                call = new Call(Registry.Channel.LEGACY, service, params, cookies, store);
                JSONObject body = handler.handle(call);
                String status = body.getString("statusCode");
                out = status == null || "00".equals(status)
                        ? legacyReply("000", "Successful", body)
                        : legacyReply(status, body.getString("message"), body);
            }
        } catch (Call.NotLoggedIn e) {
            out = legacyReply("109", e.getMessage(), null);
        } catch (Call.Failure e) {
            out = legacyReply(String.valueOf(e.status), e.getMessage(), null);
        } catch (Exception e) {
            out = legacyReply("999", "request failed: " + e, null);
        }
        reply(exchange, 200, out, call == null ? List.of() : call.setCookies);
    }

    private static JSONObject legacyReply(String code, String message, JSONObject data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message)
                .fluentPut("data", data == null ? null : JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
    }

    // ---- HTTP helpers

    private static void reply(HttpExchange exchange, int status, JSONObject json, List<String> setCookies)
            throws IOException {
        byte[] bytes = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        for (String cookie : setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static Map<String, String> parseCookies(List<String> headers) {
        Map<String, String> cookies = new HashMap<>();
        for (String header : headers == null ? List.<String>of() : headers) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        return cookies;
    }
}
