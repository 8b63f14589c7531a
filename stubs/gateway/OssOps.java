// Stand-in for Aliyun OSS (the object store the app's documents are uploaded to, which can't be had)
// and for the app's backend operations that hand out short-lived STS credentials for it.
package gateway;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The OpMp operations com.abl.sts.oss.token.{gokredit,microlending,merchantreview} (request as
 * common/oss/OssManager.getOssBean sends it, reply the fields of common/oss/OssBean) give the
 * signed-in user credentials for one folder of the area's bucket, for expiresInSeconds. The object
 * store is served by the gateway's own server ({@link GatewayServer} hands it every request signed
 * "OSS accessKeyId:signature"; the endpoint the credentials name is that server): PUT, GET and
 * DELETE of /bucket/key, each signed (header signature V1, HMAC-SHA1) with live credentials whose
 * folder holds the key; anything else is refused with OSS's XML error.
 */
public final class OssOps implements Registry.Area {

    /** STS credentials for one folder of one bucket. */
    static final class Credentials {
        final String accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "");
        final String secret = UUID.randomUUID().toString();
        final String token = UUID.randomUUID().toString();
        final String bucket;
        final String folder;
        final long expiresAt;

        Credentials(String bucket, String folder, long expiresAt) {
            this.bucket = bucket;
            this.folder = folder;
            this.expiresAt = expiresAt;
        }
    }

    /** One store's object store: where it is served, the credentials given out and the objects. */
    public static final class Oss {
        volatile String endpoint = "";
        private final Map<String, Credentials> credentials = new HashMap<>();
        private final Map<String, byte[]> objects = new HashMap<>();

        /** The object's bytes (bucket/key), or null. */
        public synchronized byte[] object(String bucket, String key) {
            return objects.get(bucket + "/" + key);
        }
    }

    private static final Map<Store, Oss> OSS = new WeakHashMap<>();

    public static synchronized Oss of(Store store) {
        return OSS.computeIfAbsent(store, s -> new Oss());
    }

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.sts.oss.token.gokredit", call -> token(call, "gokredit-docs"))
                .opmp("com.abl.sts.oss.token.microlending", call -> token(call, "microlending-docs"))
                .opmp("com.abl.sts.oss.token.merchantreview", call -> token(call, "merchant-review"));
    }

    private static JSONObject token(Call call, String bucket) {
        Store.User user = call.requireUser();
        String applicationId = call.str("applicationId");
        String folder = applicationId.isEmpty() ? user.userId : user.userId + "/" + applicationId;
        long seconds = call.str("expiresInSeconds").isEmpty() ? 900 : Long.parseLong(call.str("expiresInSeconds"));
        Oss oss = of(call.store());
        Credentials c = new Credentials(bucket, folder, System.currentTimeMillis() + seconds * 1000);
        synchronized (oss) {
            oss.credentials.put(c.accessKeyId, c);
        }
        return new JSONObject(true).fluentPut("accessKeyId", c.accessKeyId).fluentPut("accessKeySecret", c.secret)
                .fluentPut("token", c.token).fluentPut("expirationDateTime", Instant.ofEpochMilli(c.expiresAt).toString())
                .fluentPut("ossEndPoint", oss.endpoint).fluentPut("bucketName", bucket).fluentPut("folderPath", folder);
    }

    /** Answers one signed object request (the exchange is closed by the caller). */
    static void serve(HttpExchange exchange, Store store) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        int slash = path.indexOf('/', 1);
        if (slash < 0) {
            error(exchange, 400, "InvalidObjectName", "no object key in " + path);
            return;
        }
        String bucket = path.substring(1, slash);
        String key = path.substring(slash + 1);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // A request with no Authorization header ends in a NullPointerException here, while OSS
        // answers an unsigned request for a private object with a 403 error.
        int colon = auth.indexOf(':');
        Oss oss = of(store);
        Credentials c;
        synchronized (oss) {
            c = colon < 0 ? null : oss.credentials.get(auth.substring(4, colon).trim());
        }
        if (c == null || !c.token.equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            error(exchange, 403, "InvalidAccessKeyId", "the credentials were not given out");
            return;
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            error(exchange, 403, "SecurityTokenExpired", "the security token has expired");
            return;
        }
        // The Date header is signed but its age is never checked here, while OSS refuses a request
        // whose Date is more than 15 minutes from its own clock (RequestTimeTooSkewed).
        if (!auth.substring(colon + 1).equals(sign(c.secret, stringToSign(exchange, method, path)))) {
            error(exchange, 403, "SignatureDoesNotMatch", "the signature does not match");
            return;
        }
        if (!bucket.equals(c.bucket) || !key.startsWith(c.folder + "/")) {
            error(exchange, 403, "AccessDenied", "the credentials are for " + c.bucket + "/" + c.folder);
            return;
        }
        String name = bucket + "/" + key;
        byte[] found;
        synchronized (oss) {
            switch (method) {
                case "PUT":
                    oss.objects.put(name, body);
                    found = body;
                    break;
                case "DELETE":
                    oss.objects.remove(name);
                    found = new byte[0];
                    break;
                // Any method other than PUT and DELETE reads the object here, so a POST is
                // answered as a read, while OSS treats POST as an upload (PostObject,
                // AppendObject).
                default:
                    found = oss.objects.get(name);
            }
        }
        if (found == null) {
            error(exchange, 404, "NoSuchKey", "no object " + name);
            return;
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(found) + "\"");
        if ("DELETE".equals(method)) {
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        byte[] out = "GET".equals(method) ? found : new byte[0];
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }
    }

    /** VERB, Content-MD5, Content-Type, Date, the x-oss- headers (sorted, lower case) and the resource. */
    private static String stringToSign(HttpExchange exchange, String method, String path) {
        StringBuilder text = new StringBuilder(method).append('\n');
        for (String header : new String[] {"Content-MD5", "Content-Type", "Date"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            text.append(value == null ? "" : value.trim()).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) {
                ossHeaders.put(name.toLowerCase(), values.get(0).trim());
            }
        });
        ossHeaders.forEach((name, value) -> text.append(name).append(':').append(value).append('\n'));
        // Only the path is the signed resource here: the query string is left out, while OSS adds
        // subresources such as ?acl to the resource it signs.
        return text.append(path).toString();
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(xml);
        }
    }
}
