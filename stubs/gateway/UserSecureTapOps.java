// Stand-in for the app's backend gateway: Secure Tap, approving on the linked phone what another device asks (user/rpc/SecureTapTask pending list / detail / authorize).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans: QueryPendingListRequest (deviceId, mfaType) /
 * QueryPendingListResult (mfaRequestDTOList of ReqItem, hasLinkedDevice, currentDeviceLinked),
 * QueryPendingDetailRequest (mfaReqId) / QueryPendingDetailResult (txnData as TxnData JSON,
 * txnStatus, keyPhrase, securityId, maxTimeout, remainingTime as the expiry in ms), AuthorizeRequest
 * (mfaReqId, securityId, decision, otpCode) / AuthorizeResult (txnStatus). Only the user's linked
 * device (UserDeviceOps) sees and answers the requests; an approval carries the secure-tap code of
 * the request's key phrase under the device's secret key (as {@link AliserviceOps} checks it).
 */
public final class UserSecureTapOps implements Registry.Area {

    /** Seconds a request waits for its answer. */
    private static final int TIMEOUT_SECONDS = 60;

    /** A request another device made for the user: what it is, its key phrase and security id, and its status. */
    public static final class Request {
        final String userId;
        final JSONObject txnData;
        final String keyPhrase = Store.randomHex(12);
        final String securityId = Store.randomHex(12);
        final long expiresAt = System.currentTimeMillis() + TIMEOUT_SECONDS * 1000L;
        volatile String status = "PENDING";

        Request(String userId, JSONObject txnData) {
            this.userId = userId;
            this.txnData = txnData;
        }

        String status() {
            return "PENDING".equals(status) && System.currentTimeMillis() > expiresAt ? "EXPIRED" : status;
        }
    }

    private static final Map<Store, Map<String, Request>> REQUESTS = new WeakHashMap<>();

    static synchronized Map<String, Request> requests(Store store) {
        return REQUESTS.computeIfAbsent(store, s -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /**
     * A request made elsewhere for the user (a login on another device, a payment under the forced
     * challenge): its TxnData fields (txnType, receiverName, txnAmount ...); answers its mfaReqId.
     */
    public static String ask(Store store, Store.User user, Map<String, String> txnData) {
        String id = Store.randomHex(10);
        JSONObject data = new JSONObject(true).fluentPut("txnDateTime", String.valueOf(System.currentTimeMillis()));
        data.putAll(txnData);
        requests(store).put(id, new Request(user.userId, data));
        return id;
    }

    /** The request's status: PENDING, AUTHORIZED, REJECTED or EXPIRED; null if there is none. */
    public static String status(Store store, String mfaReqId) {
        Request request = requests(store).get(mfaReqId);
        return request == null ? null : request.status();
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.mobileprod.mfa.pending.list", UserSecureTapOps::list)
                .rpc("ap.mobileprod.mfa.pending.detail", UserSecureTapOps::detail)
                .rpc("ap.mobileprod.mfa.authorize", UserSecureTapOps::authorize);
    }

    /** Whether the asking device is the user's linked one. */
    private static boolean fromLinkedDevice(Call call, Store.User user) {
        JSONObject device = UserDeviceOps.linkedDevice(call.store(), user);
        return device != null && device.getString("deviceId").equals(call.str("deviceId"));
    }

    static JSONObject list(Call call) {
        Store.User user = call.requireUser();
        boolean current = fromLinkedDevice(call, user);
        List<JSONObject> items = new ArrayList<>();
        if (current) {
            synchronized (requests(call.store())) {
                for (Map.Entry<String, Request> entry : requests(call.store()).entrySet()) {
                    Request request = entry.getValue();
                    if (request.userId.equals(user.userId) && "PENDING".equals(request.status())) {
                        items.add(new JSONObject(true).fluentPut("mfaReqId", entry.getKey())
                                .fluentPut("txnType", request.txnData.get("txnType"))
                                .fluentPut("txnDateTime", request.txnData.get("txnDateTime"))
                                .fluentPut("receiverName", request.txnData.get("receiverName")));
                    }
                }
            }
        }
        return Call.ok().fluentPut("mfaRequestDTOList", items)
                .fluentPut("hasLinkedDevice", UserDeviceOps.linkedDevice(call.store(), user) != null)
                .fluentPut("currentDeviceLinked", current);
    }

    /** The request of this user asked on its linked device, or null. */
    private static Request requestOf(Call call, Store.User user) {
        Request request = requests(call.store()).get(call.str("mfaReqId"));
        return request != null && request.userId.equals(user.userId) && fromLinkedDevice(call, user) ? request : null;
    }

    static JSONObject detail(Call call) {
        Store.User user = call.requireUser();
        Request request = requestOf(call, user);
        if (request == null) {
            return Call.fail("MFA_REQUEST_NOT_FOUND", "This request could not be found.");
        }
        return Call.ok().fluentPut("txnData", request.txnData.toJSONString())
                .fluentPut("txnStatus", request.status())
                .fluentPut("keyPhrase", request.keyPhrase)
                .fluentPut("securityId", request.securityId)
                .fluentPut("maxTimeout", TIMEOUT_SECONDS)
                .fluentPut("remainingTime", String.valueOf(request.expiresAt))
                .fluentPut("hasLinkedDevice", true)
                .fluentPut("currentDeviceLinked", true);
    }

    /** Approves or rejects a pending request; the code must be the linked device's for this or an adjacent step. */
    static JSONObject authorize(Call call) {
        Store.User user = call.requireUser();
        Request request = requestOf(call, user);
        if (request == null || !request.securityId.equals(call.str("securityId"))) {
            return Call.fail("MFA_REQUEST_NOT_FOUND", "This request could not be found.");
        }
        synchronized (request) {
            if (!"PENDING".equals(request.status())) {
                return Call.ok().fluentPut("txnStatus", request.status());
            }
            String secret = UserDeviceOps.linkedDevice(call.store(), user).getString("secretKey");
            boolean signed = AliserviceOps.secureTapMatches(secret, request.keyPhrase, call.str("otpCode"));
            if (!signed) {
                return Call.fail("INVALID_OTP", "This device could not be verified.");
            }
            request.status = "APPROVE".equals(call.str("decision")) ? "AUTHORIZED" : "REJECTED";
            return Call.ok().fluentPut("txnStatus", request.status);
        }
    }
}
