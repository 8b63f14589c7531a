// Stand-in for the cloud web application firewall (WAF) in front of the app's gateway, which can't be
// had: its bot check answers a suspect call with a captcha challenge instead of passing it on, and
// lets a call through once it carries a passed captcha's answer.
package gateway;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The paths and mPaaS operation types the WAF challenges (as its bot rules mark a client suspect; a test
 * names them). Such a call is answered before the gateway sees it, the way the WAF answers: HTTP 200, the challenge
 * cookie {@code acw_sc__v3} set to a new trace id, and the challenge page as body. Each call it
 * challenges is kept with the WAF signature headers it carried ({@code wToken}, {@code ali_sign_whash})
 * and whether the hash is the SHA-256 of the body received. A call whose {@code wToken} ends in
 * "." and the trace id of a challenge it gave (the answer the captcha stand-in's passed slider hands
 * the next signature) goes through, once for each challenge.
 */
public final class Firewall {

    /** One challenged call: its path, its WAF headers and whether the hash matches its body. */
    public static final class Challenged {
        public final String path;
        public final String wToken;
        public final String bodyHash;
        public final boolean hashMatchesBody;
        public final String traceId;

        Challenged(String path, String wToken, String bodyHash, boolean hashMatchesBody, String traceId) {
            this.path = path;
            this.wToken = wToken;
            this.bodyHash = bodyHash;
            this.hashMatchesBody = hashMatchesBody;
            this.traceId = traceId;
        }
    }

    private static final Map<Store, Firewall> FIREWALLS = new WeakHashMap<>();

    private final Set<String> paths = new HashSet<>();
    private final Set<String> operations = new HashSet<>();
    private final List<Challenged> challenged = new ArrayList<>();
    private final Set<String> unanswered = new HashSet<>();

    public static synchronized Firewall of(Store store) {
        return FIREWALLS.computeIfAbsent(store, s -> new Firewall());
    }

    /** Challenges every call to this path ("/...") or of this mPaaS operation type from now on. */
    public synchronized Firewall challenge(String pathOrOperation) {
        if (pathOrOperation.startsWith("/")) {
            paths.add(Registry.normalizePath(pathOrOperation));
        } else {
            operations.add(pathOrOperation);
        }
        return this;
    }

    public synchronized List<Challenged> challenged() {
        return new ArrayList<>(challenged);
    }

    /** Answers the call with the challenge when its path is challenged; false lets it through. */
    boolean answers(HttpExchange exchange, String body) throws IOException {
        String path = Registry.normalizePath(exchange.getRequestURI().getPath());
        String traceId = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            if (!paths.contains(path) && !operations.contains(exchange.getRequestHeaders().getFirst("operation-type"))) {
                return false;
            }
            String wToken = exchange.getRequestHeaders().getFirst("wToken");
            if (wToken != null && wToken.contains(".") && unanswered.remove(wToken.substring(wToken.lastIndexOf('.') + 1))) {
                return false;
            }
            unanswered.add(traceId);
            String hash = exchange.getRequestHeaders().getFirst("ali_sign_whash");
            challenged.add(new Challenged(path, wToken, hash,
                    sha256(body).equals(hash), traceId));
        }
        byte[] page = "<html><body>Please complete the verification to continue.</body></html>"
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.getResponseHeaders().add("Set-Cookie", "acw_sc__v3=" + traceId + "; Path=/; Max-Age=1800");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
        return true;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
