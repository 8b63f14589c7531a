// Stand-in for the app's backend gateway: operations of the app's start (language, root check, push, modules, location).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Field names follow the app's beans: LanguageQueryRequest / Result (common/multilingual/rpc),
 * JailBrokenRequest / Result (common/jailbrkendetect), PushBindRequest (common/push/bind), and
 * the NearMeTask DTOs (initialization/data/dto).
 */
public final class StartOps implements Registry.Area {

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.msgcenter.languagepack.query", StartOps::languagePack)
                .rpc("sellania.mobilewallet.jail.broken.detect", StartOps::rootCheck)
                .rpc("alipay.client.yunpushcore.bind", StartOps::pushBind)
                .rpc("alipay.client.yunpushcore.device.report", StartOps::pushBind)
                .rpc("alipay.client.yunpushcore.unbind", StartOps::pushUnbind)
                .rest("/nm/v1/moduleVersion/resolve", StartOps::moduleVersion)
                .rest("/nm/v1/location/resolve", StartOps::locationResolve);
    }

    /** The stored pack of the asked locale; its messages only when the app's copy is older. */
    static JSONObject languagePack(Call call) {
        String locale = call.str("localeId");
        JSONObject pack = call.store().languagePack(locale);
        JSONArray appMessages = new JSONArray();
        if (pack != null) {
            JSONObject messages = new JSONObject(true).fluentPut("localeId", locale)
                    .fluentPut("version", pack.getString("version"));
            if (!pack.getString("version").equals(call.str("version"))) {
                messages.put("messages", pack.get("messages"));
            }
            appMessages.add(messages);
        }
        String appId = call.str("appId").isEmpty() ? "mobilephone" : call.str("appId");
        return Call.ok().fluentPut("resultObject", new JSONObject(true).fluentPut("appId", appId)
                .fluentPut("appMessages", appMessages));
    }

    /** A device is reported rooted only when its security token was flagged in the store. */
    static JSONObject rootCheck(Call call) {
        boolean flagged = call.store().isFlagged(call.str("tokenId"));
        JSONObject reply = Call.ok().fluentPut("checkStatusFlag", flagged);
        if (flagged) {
            reply.fluentPut("statusTitle", "Security risk").fluentPut("statusMessage",
                    "This device is rooted. For your security the app cannot run on it.");
        }
        return reply;
    }

    /** Binds the device's push token to the logged-in user (or to the device alone before login). */
    static JSONObject pushBind(Call call) {
        String token = call.str("deliveryToken");
        if (token.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "deliveryToken missing");
        }
        Store.User user = call.user();
        call.store().bindPushToken(token, user != null ? user.userId : call.str("userId"));
        return Call.ok();
    }

    static JSONObject pushUnbind(Call call) {
        return call.store().unbindPushToken(call.str("deliveryToken"))
                ? Call.ok() : Call.fail("TOKEN_NOT_BOUND", "this push token is not bound");
    }

    static JSONObject moduleVersion(Call call) {
        List<Store.Place> places = call.store().places();
        return Call.ok()
                .fluentPut("modules", call.store().modules())
                .fluentPut("defaultLocation", location(places.get(0), places.get(0).latitude, places.get(0).longitude)
                        .fluentPut("latitude", String.valueOf(places.get(0).latitude))
                        .fluentPut("longitude", String.valueOf(places.get(0).longitude)))
                .fluentPut("minIOSOSVersion", "14.0")
                .fluentPut("minAndroidOSVersion", "9.0")
                .fluentPut("minModuleVersionCode", "100");
    }

    /** The stored place nearest to the sent coordinates, with the geohash of the coordinates. */
    static JSONObject locationResolve(Call call) {
        JSONObject coordinates = call.params().getJSONObject("coordinates");
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(coordinates.getString("latitude"));
            longitude = Double.parseDouble(coordinates.getString("longitude"));
        } catch (RuntimeException e) {
            return Call.fail("INVALID_COORDINATES", "coordinates.latitude and coordinates.longitude are required");
        }
        Store.Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Store.Place place : call.store().places()) {
            double dLat = place.latitude - latitude;
            double dLon = (place.longitude - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return Call.ok().fluentPut("locationResult", location(nearest, latitude, longitude));
    }

    private static JSONObject location(Store.Place place, double latitude, double longitude) {
        return new JSONObject(true)
                .fluentPut("placeId", place.placeId)
                .fluentPut("locationDetailName", place.name)
                .fluentPut("formattedAddress", place.address)
                .fluentPut("geohash", geohash(latitude, longitude, 6))
                .fluentPut("countryName", place.countryName)
                .fluentPut("countryCode", place.countryCode);
    }

    /** Standard base-32 geohash of a point. */
    static String geohash(double latitude, double longitude, int length) {
        String base32 = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] lat = {-90, 90};
        double[] lon = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < length) {
            double[] range = even ? lon : lat;
            double value = even ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                hash.append(base32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }
}
