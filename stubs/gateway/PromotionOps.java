// Stand-in for the app's backend gateway: the promotion part's operations (GO Yang claim, loyalty points and rewards after a payment).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * GO Yang campaigns are circles on the map: a user standing inside one wins its prize once. A
 * cashback prize is booked on the user's balance; a voucher prize issues a certificate. The
 * reply lists the store's places within 5 km as the outlets nearby. Field names follow the app's
 * promotion/goyang/data beans (RewardsResult, PromotionInfoQueryVo, NearbyLocation).
 */
public final class PromotionOps implements Registry.Area {

    /** A campaign: centre, radius, and either a cashback amount or a voucher title. */
    public static final class Campaign {
        public final String activityId;
        public final double latitude;
        public final double longitude;
        public final double radiusMeters;
        public final long cashbackCents;
        public final String voucherTitle;
        final Set<String> winners = new HashSet<>();

        private Campaign(String activityId, double latitude, double longitude, double radiusMeters,
                         long cashbackCents, String voucherTitle) {
            this.activityId = activityId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radiusMeters = radiusMeters;
            this.cashbackCents = cashbackCents;
            this.voucherTitle = voucherTitle;
        }

        public static Campaign cashback(String activityId, double lat, double lng, double radiusMeters, long cents) {
            return new Campaign(activityId, lat, lng, radiusMeters, cents, null);
        }

        public static Campaign voucher(String activityId, double lat, double lng, double radiusMeters, String title) {
            return new Campaign(activityId, lat, lng, radiusMeters, 0, title);
        }
    }

    private static final Map<Store, List<Campaign>> CAMPAIGNS = new WeakHashMap<>();

    private static final double NEARBY_METERS = 5000;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static synchronized List<Campaign> campaigns(Store store) {
        return CAMPAIGNS.computeIfAbsent(store, s -> new ArrayList<>());
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.promotion.reward.geolocation.claim", PromotionOps::geolocationClaim)
                .rpc("ap.tngdwallet.promotion.applyinfoquery", PromotionOps::applyInfoQuery)
                .rpc("ap.tngdwallet.promotion.applyinfoquery.v2", PromotionOps::applyInfoQueryV2)
                .rpc("ap.tngdwallet.promotion.loyalty.point.query", PromotionOps::pointQuery)
                .rpc("ap.tngdwallet.promotion.rewards.query", PromotionOps::rewardsQuery)
                .rpc("ap.tngdwallet.promotion.loyalty.redeem.view", PromotionOps::redeemView)
                .rpc("ap.tngdwallet.promotion.loyalty.redeem", PromotionOps::redeem);
    }

    // ---- Loyalty: one point per whole ringgit paid, booked when the app asks about the payment.

    /** A reward of the loyalty catalogue: a voucher bought with points, while its stock lasts. */
    public static final class Reward {
        public final String activityId;
        public final String title;
        public final int pointCost;
        public final int validDays;
        int stock;

        public Reward(String activityId, String title, int pointCost, int validDays, int stock) {
            this.activityId = activityId;
            this.title = title;
            this.pointCost = pointCost;
            this.validDays = validDays;
            this.stock = stock;
        }
    }

    /** A user's standing in the programme. */
    public static final class Member {
        public boolean enrolled;
        public int points;
        final Set<String> awardedTxns = new HashSet<>();
        final List<long[]> vouchersExpiry = new ArrayList<>();
        final Map<String, String> redeemViews = new HashMap<>();
        /** The code the last redeem view emailed the member to confirm the redemption. */
        public String emailedCode;
    }

    private static final Map<Store, List<Reward>> REWARDS = new WeakHashMap<>();
    private static final Map<Store, Map<String, Member>> MEMBERS = new WeakHashMap<>();

    public static synchronized List<Reward> rewards(Store store) {
        return REWARDS.computeIfAbsent(store, s -> new ArrayList<>());
    }

    public static synchronized Member member(Store store, Store.User user) {
        return MEMBERS.computeIfAbsent(store, s -> new HashMap<>())
                .computeIfAbsent(user.userId, id -> new Member());
    }

    /** The user's payment with this id (or its cashier order's, as its receipt's bizNos give it), or null while it is not booked. */
    private static Store.Txn payment(Call call, Store.User user, String requestId) {
        if (requestId == null) {
            return null;
        }
        Store.Txn ordered = PaymentOps.orderPayment(call.store(), requestId);
        for (Store.Txn txn : call.store().transactions(user)) {
            if ((txn.id.equals(requestId) || txn == ordered) && txn.amountCents < 0) {
                return txn;
            }
        }
        return null;
    }

    /** Books the points of a payment once; returns the points it earned. */
    private static int award(Member member, Store.Txn txn) {
        int earned = (int) (-txn.amountCents / 100);
        synchronized (member) {
            if (member.awardedTxns.add(txn.id)) {
                member.points += earned;
            }
        }
        return earned;
    }

    static JSONObject applyInfoQuery(Call call) {
        Store.User user = call.requireUser();
        Member member = member(call.store(), user);
        JSONObject reply = Call.ok().fluentPut("isLoyaltyUser", member.enrolled);
        JSONArray prizes = new JSONArray();
        Store.Txn txn = payment(call, user, call.params().getString("requestId"));
        JSONObject point = new JSONObject(true).fluentPut("prizeType", "POINT");
        if (txn == null) {
            point.put("applyStatus", "PROCESSING");
        } else if (member.enrolled) {
            int earned = award(member, txn);
            point.fluentPut("applyStatus", earned > 0 ? "SUCCESS" : "FAILED")
                    .fluentPut("amount", Call.money(earned * 100L));
        } else {
            point.put("applyStatus", "FAILED");
        }
        prizes.add(point);
        reply.put("statusAndAmoutList", prizes);
        return reply;
    }

    static JSONObject applyInfoQueryV2(Call call) {
        Store.User user = call.requireUser();
        Member member = member(call.store(), user);
        Store.Txn txn = payment(call, user, call.params().getString("requestId"));
        JSONObject reply = Call.ok();
        if (txn == null) {
            return reply.fluentPut("isQueryAgain", true).fluentPut("statusCode", "PROCESSING");
        }
        reply.fluentPut("isQueryAgain", false).fluentPut("statusCode", "SUCCESS");
        if (!member.enrolled) {
            return reply;
        }
        reply.put("rewardedPoints", award(member, txn));
        Reward affordable = null;
        synchronized (PromotionOps.class) {
            for (Reward reward : rewards(call.store())) {
                if (reward.stock > 0 && reward.pointCost <= member.points) {
                    affordable = reward;
                    break;
                }
            }
        }
        if (affordable != null) {
            long now = System.currentTimeMillis();
            reply.put("bannerInfo", new JSONObject(true)
                    .fluentPut("bannerType", "RECOMMEND_BANNER")
                    .fluentPut("activityId", affordable.activityId)
                    .fluentPut("title", affordable.title)
                    .fluentPut("pointCost", String.valueOf(affordable.pointCost))
                    .fluentPut("expiryDays", String.valueOf(affordable.validDays))
                    .fluentPut("voucherStartTime", Store.time(now))
                    .fluentPut("voucherEndTime", Store.time(now + affordable.validDays * 24L * 3600 * 1000)));
        }
        return reply;
    }

    static JSONObject pointQuery(Call call) {
        Member member = member(call.store(), call.requireUser());
        return Call.ok().fluentPut("isLoyaltyUser", member.enrolled)
                .fluentPut("point", member.enrolled ? member.points : null);
    }

    static JSONObject rewardsQuery(Call call) {
        Member member = member(call.store(), call.requireUser());
        long now = System.currentTimeMillis();
        int active = 0;
        synchronized (member) {
            for (long[] expiry : member.vouchersExpiry) {
                if (expiry[0] > now) {
                    active++;
                }
            }
        }
        return Call.ok().fluentPut("isLoyaltyUser", member.enrolled)
                .fluentPut("point", member.enrolled ? member.points : null)
                .fluentPut("vouchersNum", active)
                .fluentPut("totalActiveRewardCount", String.valueOf(active));
    }

    /**
     * The step before a redemption: issues the ids the redemption must bring back, the verifiedId
     * naming the verification (a code emailed to the member) the app runs before it redeems.
     */
    static JSONObject redeemView(Call call) {
        Store.User user = call.requireUser();
        Member member = member(call.store(), user);
        if (!member.enrolled) {
            return Call.fail("ME001070", "user is not in the loyalty programme");
        }
        String requestId = call.store().issueNonce();
        String verifiedId = call.store().issueNonce();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        AliserviceOps.verifications(call.store()).create(verifiedId, 3, Collections.singletonList(
                new AliserviceOps.Step("emailOtp", new JSONObject().fluentPut("maskedEmail", user.email)
                        .fluentPut("mfaTokenId", requestId), new JSONObject().fluentPut("otpCode", code))));
        synchronized (member) {
            member.redeemViews.put(requestId, verifiedId);
            member.emailedCode = code;
        }
        return Call.ok().fluentPut("requestId", requestId).fluentPut("bizId", "LOYALTY_REDEEM")
                .fluentPut("verifiedId", verifiedId);
    }

    static JSONObject redeem(Call call) {
        Store.User user = call.requireUser();
        Member member = member(call.store(), user);
        JSONObject params = call.params();
        String requestId = params.getString("requestId");
        String activityId = params.getString("activityId");
        synchronized (member) {
            String verifiedId = requestId == null ? null : member.redeemViews.get(requestId);
            if (verifiedId == null || !verifiedId.equals(params.getString("verifiedId"))) {
                return Call.fail("PARAM_ILLEGAL", "no redemption was prepared with these ids");
            }
        }
        Reward reward = null;
        synchronized (PromotionOps.class) {
            for (Reward r : rewards(call.store())) {
                if (r.activityId.equals(activityId)) {
                    reward = r;
                }
            }
            if (reward == null || reward.stock <= 0) {
                return Call.fail("ME001026", "the reward is fully redeemed");
            }
            synchronized (member) {
                if (member.points < reward.pointCost) {
                    return Call.fail("ME001045", "not enough points");
                }
                member.redeemViews.remove(requestId);
                member.points -= reward.pointCost;
                reward.stock--;
                long now = System.currentTimeMillis();
                long expiry = now + reward.validDays * 24L * 3600 * 1000;
                member.vouchersExpiry.add(new long[]{expiry});
                return Call.ok().fluentPut("ewalletReference", "R" + requestId.substring(0, 8).toUpperCase())
                        .fluentPut("date", Store.time(now))
                        .fluentPut("rewardExpiryDate", Store.time(expiry))
                        .fluentPut("pointBalance", member.points);
            }
        }
    }

    static JSONObject geolocationClaim(Call call) {
        Store.User user = call.requireUser();
        JSONObject params = call.params();
        if (!params.containsKey("latitude") || !params.containsKey("longitude")
                || params.get("latitude") == null || params.get("longitude") == null) {
            return Call.fail("PARAM_ILLEGAL", "location is required");
        }
        double lat = params.getDoubleValue("latitude");
        double lng = params.getDoubleValue("longitude");
        JSONObject reply = Call.ok();
        Campaign won = null;
        synchronized (PromotionOps.class) {
            for (Campaign campaign : campaigns(call.store())) {
                if (distance(lat, lng, campaign.latitude, campaign.longitude) <= campaign.radiusMeters
                        && campaign.winners.add(user.userId)) {
                    won = campaign;
                    break;
                }
            }
        }
        if (won == null) {
            return reply;
        }
        JSONObject prize = new JSONObject(true)
                .fluentPut("activityId", won.activityId)
                .fluentPut("applyStatus", "SUCCESS");
        if (won.voucherTitle == null) {
            call.store().post(user, won.cashbackCents, "CASHBACK", "GO Yang " + won.activityId);
            prize.fluentPut("prizeType", "CASHBACK").fluentPut("awardType", "CASHBACK")
                    .fluentPut("amount", Call.money(won.cashbackCents));
        } else {
            long now = System.currentTimeMillis();
            prize.fluentPut("prizeType", "VOUCHER").fluentPut("awardType", "VOUCHER")
                    .fluentPut("certificateId", "C" + won.activityId + "-" + user.userId)
                    .fluentPut("activeTime", Store.time(now))
                    .fluentPut("expiredTime", Store.time(now + 7L * 24 * 3600 * 1000));
            reply.put("landingPageTitle", won.voucherTitle);
        }
        reply.put("promotionInfoQueryVo", prize);
        JSONArray nearby = new JSONArray();
        List<Store.Place> places = new ArrayList<>(call.store().places());
        places.sort((a, b) -> Double.compare(distance(lat, lng, a.latitude, a.longitude),
                distance(lat, lng, b.latitude, b.longitude)));
        for (Store.Place place : places) {
            double meters = distance(lat, lng, place.latitude, place.longitude);
            if (meters <= NEARBY_METERS) {
                nearby.add(new JSONObject(true)
                        .fluentPut("geocode", place.latitude + "," + place.longitude)
                        .fluentPut("distance", (int) Math.round(meters))
                        .fluentPut("outletName", place.name)
                        .fluentPut("address", place.address));
            }
        }
        reply.put("nearbyLocationList", nearby);
        return reply;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
