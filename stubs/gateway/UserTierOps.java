// Stand-in for the app's backend gateway: the user's account tier, user/rpc/UserTierTask.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's UserTierResult (userTiersInfo: userTier, tieringRisk; tierProducts,
 * a JSON text of TierProductsItem per tier) and the tier names of member/UserTierCheckable. A user
 * without e-KYC is LITE, one with it PRO, unless a higher tier was set with {@link #setTier}.
 */
public final class UserTierOps implements Registry.Area {

    private static final String[] TIERS = {"LITE", "PRO", "PREMIUM", "PREMIUM+"};

    private static final Map<Store, Map<String, String>> TIER = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.user.tier.query", UserTierOps::query);
    }

    /** Puts the user on the given tier (e.g. PREMIUM after a premium upgrade). */
    public static synchronized void setTier(Store store, Store.User user, String tier) {
        TIER.computeIfAbsent(store, s -> new HashMap<>()).put(user.userId, tier);
    }

    static synchronized JSONObject query(Call call) {
        Store.User user = call.requireUser();
        String tier = TIER.getOrDefault(call.store(), new HashMap<>()).get(user.userId);
        if (tier == null) {
            tier = user.ekyc ? "PRO" : "LITE";
        }
        // Each tier with the tiers below and above it.
        JSONObject products = new JSONObject(true);
        for (int i = 0; i < TIERS.length; i++) {
            products.put(TIERS[i], new JSONObject(true)
                    .fluentPut("previous_tier", i > 0 ? TIERS[i - 1] : null)
                    .fluentPut("next_tier", i < TIERS.length - 1 ? TIERS[i + 1] : null));
        }
        return Call.ok()
                .fluentPut("userTiersInfo", new JSONObject(true).fluentPut("userTier", tier).fluentPut("tieringRisk", false))
                .fluentPut("tierProducts", products.toJSONString());
    }
}
