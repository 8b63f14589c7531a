// Stand-in for the app's backend gateway: the ASAP traffic center (the home page's recommended banner space).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the ASAP business component's models (asap/business/model):
 * BehaviorReportAndDeliveryPullRequest in, BusinessResult out, with PullSpaceContentResult,
 * SpaceContentResult and ContentItem. The server holds the content items of each space; a pull
 * returns those of the spaces asked for, and the behaviours the request reports are kept per user.
 */
public final class AsapOps implements Registry.Area {

    /** The content items the server holds, by space code (each item's attributes, as itemAttrs). */
    public static final class Spaces {
        final Map<String, List<Map<String, String>>> items = new LinkedHashMap<>();
        final Map<String, List<JSONObject>> behaviors = new LinkedHashMap<>();

        public synchronized Spaces add(String spaceCode, Map<String, String> itemAttrs) {
            items.computeIfAbsent(spaceCode, k -> new ArrayList<>()).add(new LinkedHashMap<>(itemAttrs));
            return this;
        }

        /** The behaviours reported by a user so far. */
        public synchronized List<JSONObject> behaviors(String userId) {
            return new ArrayList<>(behaviors.getOrDefault(userId, List.of()));
        }
    }

    private static final Map<Store, Spaces> SPACES = new WeakHashMap<>();

    public static synchronized Spaces spaces(Store store) {
        return SPACES.computeIfAbsent(store, s -> new Spaces());
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.asap.aptrafficcenter.product.service.BehaviorReportAndDeliveryPull", AsapOps::pull);
    }

    private static JSONObject resultInfo(String status, String code, String message) {
        return new JSONObject(true).fluentPut("resultStatus", status).fluentPut("resultCode", code)
                .fluentPut("resultMessage", message);
    }

    static JSONObject pull(Call call) {
        Spaces spaces = spaces(call.store());
        JSONObject result = new JSONObject(true);
        JSONObject report = call.params().getJSONObject("behaviorReportRequest");
        JSONObject pull = call.params().getJSONObject("pullSpaceContentsRequest");
        String userId = pull == null ? null : pull.getString("userId");
        if (report != null) {
            JSONArray behaviors = report.getJSONArray("behaviors");
            synchronized (spaces) {
                List<JSONObject> kept = spaces.behaviors.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>());
                for (int i = 0; behaviors != null && i < behaviors.size(); i++) {
                    kept.add(behaviors.getJSONObject(i));
                }
            }
            result.put("behaviorReportResult", new JSONObject(true)
                    .fluentPut("resultInfo", resultInfo("S", "SUCCESS", "success")));
        }
        JSONArray infos = pull == null ? null : pull.getJSONArray("spacePullInfos");
        if (infos == null || infos.isEmpty()) {
            JSONObject failed = resultInfo("F", "PARAM_ILLEGAL", "spacePullInfos missing");
            return result.fluentPut("resultInfo", failed)
                    .fluentPut("pullSpaceContentsResult", new JSONObject(true).fluentPut("resultInfo", failed));
        }
        JSONArray contents = new JSONArray();
        for (int i = 0; i < infos.size(); i++) {
            String spaceCode = infos.getJSONObject(i).getString("spaceCode");
            List<Map<String, String>> held;
            synchronized (spaces) {
                held = new ArrayList<>(spaces.items.getOrDefault(spaceCode, List.of()));
            }
            JSONArray items = new JSONArray();
            for (int n = 0; n < held.size(); n++) {
                items.add(new JSONObject(true)
                        .fluentPut("itemAttrs", held.get(n))
                        .fluentPut("extendInfo", new JSONObject(true).fluentPut("contentId", spaceCode + "_" + (n + 1))));
            }
            contents.add(new JSONObject(true)
                    .fluentPut("spaceCode", spaceCode)
                    .fluentPut("contentItems", items)
                    .fluentPut("hasMore", false)
                    .fluentPut("recallSuccess", !held.isEmpty())
                    .fluentPut("spm", new JSONObject(true).fluentPut("spma", "a1").fluentPut("spmb", spaceCode)
                            .fluentPut("spmc", "c1")));
        }
        return result.fluentPut("resultInfo", resultInfo("S", "SUCCESS", "success"))
                .fluentPut("pullSpaceContentsResult", new JSONObject(true)
                        .fluentPut("resultInfo", resultInfo("S", "SUCCESS", "success"))
                        .fluentPut("spaceContents", contents));
    }
}
