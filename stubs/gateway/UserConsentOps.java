// Stand-in for the app's backend gateway: the user's consents (device scan), user/consent/repo/UserConsentTask.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's QueryConsentStateRequest/UpsertConsentStateRequest (ownerId, type,
 * category, consentStatus) and their responses (consentStatus). A consent never given has no
 * status. Only the logged-in user's own consents can be read or written.
 */
public final class UserConsentOps implements Registry.Area {

    private static final Map<Store, Map<String, String>> CONSENTS = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.consent.query", UserConsentOps::query);
        registry.rpc("ap.tngdwallet.consent.upsert", UserConsentOps::upsert);
    }

    private static String key(Store.User user, Call call) {
        return user.userId + "/" + call.str("type") + "/" + call.str("category");
    }

    static synchronized JSONObject query(Call call) {
        Store.User user = call.requireUser();
        String status = CONSENTS.getOrDefault(call.store(), new HashMap<>()).get(key(user, call));
        return Call.ok().fluentPut("consentStatus", status)
                .fluentPut("type", call.str("type")).fluentPut("category", call.str("category"));
    }

    static synchronized JSONObject upsert(Call call) {
        Store.User user = call.requireUser();
        String status = call.str("consentStatus");
        if (status.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "consentStatus is required.");
        }
        CONSENTS.computeIfAbsent(call.store(), s -> new HashMap<>()).put(key(user, call), status);
        return Call.ok().fluentPut("consentStatus", status);
    }
}
