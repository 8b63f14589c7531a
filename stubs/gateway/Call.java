// Stand-in for the app's backend gateway: one incoming operation call, as its handler sees it.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The params a handler computes its reply from, the caller's session, and the reply helpers:
 * {@link #ok()} / {@link #fail} for RPC and REST results ({"success",...}), {@link #abl()} /
 * {@link #ablFail} for OpMp bodies ({"statusCode":"00",...}).
 */
public final class Call {

    /** Thrown by {@link #requireUser()}; each channel answers it with its "log in again" reply. */
    public static final class NotLoggedIn extends RuntimeException {
        NotLoggedIn() {
            super("Your session has expired. Please log in again.");
        }
    }

    /** A gateway-level failure: the reply carries this status (mPaaS resultStatus) and text. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Registry.Channel channel;
    private final String name;
    private final JSONObject params;
    private final Map<String, String> cookies;
    private final Store store;
    final List<String> setCookies = new ArrayList<>();

    Call(Registry.Channel channel, String name, JSONObject params, Map<String, String> cookies, Store store) {
        this.channel = channel;
        this.name = name;
        this.params = params == null ? new JSONObject() : params;
        this.cookies = cookies;
        this.store = store;
    }

    public Registry.Channel channel() {
        return channel;
    }

    public String name() {
        return name;
    }

    public JSONObject params() {
        return params;
    }

    /** A param as text, "" when absent. */
    public String str(String key) {
        String value = params.getString(key);
        return value == null ? "" : value.trim();
    }

    public Store store() {
        return store;
    }

    /** The session id sent in the params (OpMp bodies carry it) or else in the sessionId cookie. */
    public String sessionId() {
        String id = str("sessionId");
        return id.isEmpty() ? cookies.getOrDefault("sessionId", "") : id;
    }

    /** The logged-in user of this call, or null. */
    public Store.User user() {
        return store.sessionUser(sessionId());
    }

    public Store.User requireUser() {
        Store.User user = user();
        if (user == null) {
            throw new NotLoggedIn();
        }
        return user;
    }

    /** Sets a cookie of the gateway host on the reply (max age in seconds, 0 deletes it). */
    public void setCookie(String cookieName, String value, int maxAgeSeconds) {
        String expiry = maxAgeSeconds > 0 ? "; Max-Age=" + maxAgeSeconds
                : "; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT";
        setCookies.add(cookieName + "=" + value + "; Path=/; HttpOnly" + expiry);
    }

    public static JSONObject ok() {
        return new JSONObject(true).fluentPut("success", true);
    }

    public static JSONObject fail(String errorCode, String errorMessage) {
        return new JSONObject(true).fluentPut("success", false)
                .fluentPut("errorCode", errorCode).fluentPut("errorMessage", errorMessage);
    }

    public static JSONObject abl() {
        return new JSONObject(true).fluentPut("statusCode", "00").fluentPut("message", "Successful");
    }

    public static JSONObject ablFail(String statusCode, String message) {
        return new JSONObject(true).fluentPut("statusCode", statusCode).fluentPut("message", message);
    }

    /** The app's MoneyView: amount in ringgit with two decimals, and the same in cents. */
    public static JSONObject money(long cents) {
        return new JSONObject(true).fluentPut("amount", Store.ringgit(cents)).fluentPut("cent", cents)
                .fluentPut("currency", "RM").fluentPut("currencyCode", "MYR");
    }
}
