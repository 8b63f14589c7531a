// Stand-in for the app's backend gateway: near-me reviews (ApiSix REST, /nm/v2/review/bpReview/pendingList).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds, per store and user, the payments at near-me merchants that wait for the user's review.
 * The pending list gives them newest payment first, a page at a time (pagination.pageNumber from
 * 1, pagination.pageSize), with the count of all of them in pendingReviewSummary.incompleteReview.
 * Field names follow the app's ValleRiaRequestDTO / ValleRiaResponseDTO (near_me/ui/valleria).
 */
public final class NearMeOps implements Registry.Area {

    /** One payment waiting for a review. */
    public static final class PendingReview {
        public final String acquirementId;
        public final String brandProfileId;
        public final String brandProfileName;
        public final long paymentTime;
        public final long amountCents;

        public PendingReview(String acquirementId, String brandProfileId, String brandProfileName,
                             long paymentTime, long amountCents) {
            this.acquirementId = acquirementId;
            this.brandProfileId = brandProfileId;
            this.brandProfileName = brandProfileName;
            this.paymentTime = paymentTime;
            this.amountCents = amountCents;
        }
    }

    private static final Map<Store, Map<String, List<PendingReview>>> PENDING = new WeakHashMap<>();

    public static synchronized void addPendingReview(Store store, String userId, PendingReview review) {
        PENDING.computeIfAbsent(store, s -> new HashMap<>()).computeIfAbsent(userId, u -> new ArrayList<>()).add(review);
    }

    private static synchronized List<PendingReview> pending(Store store, String userId) {
        return new ArrayList<>(PENDING.getOrDefault(store, new HashMap<>()).getOrDefault(userId, new ArrayList<>()));
    }

    @Override
    public void register(Registry registry) {
        registry.rest("/nm/v2/review/bpReview/pendingList", NearMeOps::pendingList);
    }

    static JSONObject pendingList(Call call) {
        String userId = call.str("userId");
        if (userId.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "userId is required");
        }
        JSONObject pagination = call.params().getJSONObject("pagination");
        int pageNumber = pagination == null ? 1 : Math.max(1, pagination.getIntValue("pageNumber"));
        int pageSize = pagination == null ? 0 : pagination.getIntValue("pageSize");
        if (pageSize <= 0) {
            return Call.fail("PARAM_ILLEGAL", "pagination.pageSize must be positive");
        }
        List<PendingReview> all = pending(call.store(), userId);
        all.sort((a, b) -> Long.compare(b.paymentTime, a.paymentTime));
        int from = Math.min(all.size(), (pageNumber - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JSONArray page = new JSONArray();
        for (PendingReview review : all.subList(from, to)) {
            page.add(new JSONObject(true)
                    .fluentPut("acquirementId", review.acquirementId)
                    .fluentPut("pendingReviewId", review.acquirementId)
                    .fluentPut("brandProfileId", review.brandProfileId)
                    .fluentPut("brandProfileName", review.brandProfileName)
                    .fluentPut("paymentTime", String.valueOf(review.paymentTime))
                    .fluentPut("paymentAmount", Store.ringgit(review.amountCents)));
        }
        return Call.ok()
                .fluentPut("pendingReviewList", page)
                .fluentPut("pagination", new JSONObject(true).fluentPut("pageNumber", pageNumber)
                        .fluentPut("pageSize", pageSize).fluentPut("isFinalPage", to >= all.size()))
                .fluentPut("pendingReviewSummary", new JSONObject(true).fluentPut("incompleteReview", all.size()));
    }
}
