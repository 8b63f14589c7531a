// Stand-in for the app's backend gateway: the user's security-authentication methods per auth group (member/UserSecAuthInfoTask query, edit and device-biometric disenrol).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Field names follow the app's UserSecAuthInfoQueryResult (secAuthSceneMethods: authGroup,
 * authMethods: authMethod, enableStatus, enrollStatus) and UserSecAuthInfoEditRequest / Result
 * (authGroup, authMethod, enrollStatus, enableStatus). Each group uses one method: app launch
 * none, the others the PIN, until the user changes it. The PIN and "none" need no enrolment;
 * device biometrics are enrolled by an edit that sends enrollStatus ENROLLED, and disenrolled
 * (DisenrollDeviceBioRequest), after which app launch falls back to none and the others to the PIN.
 * Remote face is enrolled with the user's face login (UserFaceOps); without it the edit answers with
 * the face capture's transaction (extendInfo transactionId, clientCfg) and changes nothing.
 */
public final class UserSecAuthOps implements Registry.Area {

    private static final List<String> GROUPS = Arrays.asList("APP_LAUNCH", "LOGIN", "PAYMENTS", "OTHERS");
    private static final List<String> METHODS = Arrays.asList("pin", "deviceBio", "remoteFace", "none");

    /** Per store: "userId/group" -> the method in use, and the users' enrolled device biometrics. */
    private static final Map<Store, Map<String, String>> CHOSEN = new WeakHashMap<>();
    private static final Map<Store, Set<String>> DEVICE_BIO = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.secauth.query", UserSecAuthOps::query)
                .rpc("ap.tngdwallet.secauth.edit", UserSecAuthOps::edit)
                .rpc("ap.tngdwallet.secauth.disenroll.devicebio", UserSecAuthOps::disenrollDeviceBio);
    }

    /** The user turned device biometrics on for these groups earlier (what an edit with the biometric prompt did). */
    public static synchronized void useDeviceBio(Store store, String userId, String... groups) {
        DEVICE_BIO.computeIfAbsent(store, s -> new HashSet<>()).add(userId);
        for (String group : groups) {
            CHOSEN.computeIfAbsent(store, s -> new HashMap<>()).put(userId + "/" + group, "deviceBio");
        }
    }

    private static String chosen(Store store, String userId, String group) {
        return CHOSEN.getOrDefault(store, new HashMap<>())
                .getOrDefault(userId + "/" + group, "APP_LAUNCH".equals(group) ? "none" : "pin");
    }

    static boolean enrolled(Store store, String userId, String method) {
        if ("remoteFace".equals(method)) {
            return UserFaceOps.faceLogin(store, store.userById(userId));
        }
        return !"deviceBio".equals(method) || DEVICE_BIO.getOrDefault(store, new HashSet<>()).contains(userId);
    }

    static synchronized JSONObject query(Call call) {
        Store.User user = call.requireUser();
        JSONArray groups = new JSONArray();
        for (String group : GROUPS) {
            JSONArray methods = new JSONArray();
            for (String method : METHODS) {
                methods.add(new JSONObject(true).fluentPut("authMethod", method)
                        .fluentPut("enableStatus", method.equals(chosen(call.store(), user.userId, group)) ? "ENABLED" : "DISABLED")
                        .fluentPut("enrollStatus", enrolled(call.store(), user.userId, method) ? "ENROLLED" : "NOT_ENROLLED"));
            }
            if ("LOGIN".equals(group)) {
                // A passkey signs in only; it is kept by UserPasskeyOps.
                methods.add(new JSONObject(true).fluentPut("authMethod", "passkey").fluentPut("enrollStatus",
                        UserPasskeyOps.hasPasskey(call.store(), user) ? "ENROLLED" : "NOT_ENROLLED"));
            }
            groups.add(new JSONObject(true).fluentPut("authGroup", group).fluentPut("authMethods", methods));
        }
        return Call.ok().fluentPut("secAuthSceneMethods", groups);
    }

    /** Puts the method to use in the given groups; device biometrics must be enrolled (or enrolled by this edit). */
    static synchronized JSONObject edit(Call call) {
        Store.User user = call.requireUser();
        String method = call.str("authMethod");
        JSONArray groups = call.params().getJSONArray("authGroup");
        if (!METHODS.contains(method) || groups == null || groups.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "Unknown authentication method or group.");
        }
        for (int i = 0; i < groups.size(); i++) {
            if (!GROUPS.contains(groups.getString(i))) {
                return Call.fail("PARAM_ILLEGAL", "Unknown authentication group.");
            }
        }
        if ("deviceBio".equals(method) && "ENROLLED".equals(call.str("enrollStatus"))) {
            DEVICE_BIO.computeIfAbsent(call.store(), s -> new HashSet<>()).add(user.userId);
        }
        if ("remoteFace".equals(method) && !enrolled(call.store(), user.userId, method)) {
            // the face capture the app runs first (a transaction of the face SDK, which can't be had here)
            JSONObject capture = new JSONObject(true).fluentPut("transactionId", "face-" + UUID.randomUUID())
                    .fluentPut("clientCfg", "{}");
            return Call.ok().fluentPut("authGroup", groups).fluentPut("authMethod", method).fluentPut("enableStatus", "DISABLED")
                    .fluentPut("enrollStatus", "NOT_ENROLLED").fluentPut("extendInfo", capture);
        }
        if (!enrolled(call.store(), user.userId, method)) {
            return Call.fail("NOT_ENROLLED", "Set up device biometrics first.");
        }
        for (int i = 0; i < groups.size(); i++) {
            CHOSEN.computeIfAbsent(call.store(), s -> new HashMap<>()).put(user.userId + "/" + groups.getString(i), method);
        }
        return Call.ok().fluentPut("authGroup", groups).fluentPut("authMethod", method).fluentPut("enableStatus", "ENABLED")
                .fluentPut("enrollStatus", enrolled(call.store(), user.userId, method) ? "ENROLLED" : "NOT_ENROLLED");
    }

    /** Drops the user's device biometrics; each group that used them falls back to its default method. */
    static synchronized JSONObject disenrollDeviceBio(Call call) {
        Store.User user = call.requireUser();
        DEVICE_BIO.getOrDefault(call.store(), new HashSet<>()).remove(user.userId);
        CHOSEN.getOrDefault(call.store(), new HashMap<>()).entrySet()
                .removeIf(e -> e.getKey().startsWith(user.userId + "/") && "deviceBio".equals(e.getValue()));
        return Call.ok();
    }
}
