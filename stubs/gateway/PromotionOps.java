// Stand-in for the app's backend gateway: the GO Yang (shake to win) claim of the promotion part.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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

    public static synchronized List<Campaign> campaigns(Store store) {
        return CAMPAIGNS.computeIfAbsent(store, s -> new ArrayList<>());
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.promotion.reward.geolocation.claim", PromotionOps::geolocationClaim);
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
