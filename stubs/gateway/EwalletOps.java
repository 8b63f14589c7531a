// Stand-in for the app's backend gateway: the legacy ewallet services (contact sync, version check,
// inbox message push) and the merchant session the merchant mini-program route asks for.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

/** Services the legacy ewallet screens call through the OP gateway (ApiUrl). */
public final class EwalletOps implements Registry.Area {

    /** Per store, the messages pushed to each login id and not yet fetched by the app. */
    private static final Map<Store, Map<String, List<JSONObject>>> PUSHES = new WeakHashMap<>();
    private static int pushId;
    /** Per store, the merchants onboarded: user id to the merchant's name. */
    private static final Map<Store, Map<String, String>> MERCHANTS = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.wallet.inbox.query", EwalletOps::inboxQuery);
        registry.rpc("ap.mobileprod.intelligence.location.send", EwalletOps::locationSend)
                .rpc("ap.tngdwallet.biz.merchant.session.query", EwalletOps::merchantSession)
                .legacy("com.abl.wallet.contact.sync", EwalletOps::contactSync)
                .legacy("com.abl.wallet.version.check", EwalletOps::versionCheck,
                        "terminal", "contentVersion", "apiVersions", "loginId", "sessionId", "is_rebuild", "is_root");
    }

    /**
     * The stored release of the sent terminal (latest and mandatory version) and the stored app
     * settings' version; the settings themselves (dataList) only when the app's copy is older.
     */
    static JSONObject versionCheck(Call call) {
        JSONObject release = call.store().appRelease(call.str("terminal"));
        if (release == null) {
            return Call.ablFail("05", "no release for terminal " + call.str("terminal"));
        }
        int settingsVersion = call.store().appSettingsVersion();
        JSONObject reply = Call.abl().fluentPut("version", release.getString("version"))
                .fluentPut("mandatory_update_version", release.getString("mandatoryVersion"))
                .fluentPut("contentVersion", settingsVersion);
        int appVersion;
        try {
            appVersion = Integer.parseInt(call.str("contentVersion"));
        } catch (NumberFormatException e) {
            appVersion = 0;
        }
        if (appVersion < settingsVersion) {
            JSONArray dataList = new JSONArray();
            call.store().appSettings().forEach((identification, content) -> dataList.add(new JSONObject(true)
                    .fluentPut("data_identification", identification).fluentPut("data_content", content)));
            reply.put("dataList", dataList);
        }
        return reply;
    }

    /**
     * phoneList is the batch of contact numbers as a list's text ("[60123456789, 0123456789]");
     * the reply's userList holds the wallet users among them. A number without the caller's
     * calling code is read as a local one of the caller's country.
     */
    static JSONObject contactSync(Call call) {
        Store.User caller = call.requireUser();
        JSONArray users = new JSONArray();
        String list = call.str("phoneList").replaceAll("^\\[|\\]$", "");
        for (String entry : list.split(",")) {
            String number = entry.replaceAll("\\D", "");
            if (number.isEmpty()) {
                continue;
            }
            if (number.startsWith(caller.callingCode) && !number.startsWith("0")) {
                number = number.substring(caller.callingCode.length());
            }
            Store.User user = call.store().findUser(caller.callingCode, number);
            if (user != null) {
                users.add(new JSONObject(true).fluentPut("loginId", user.loginId())
                        .fluentPut("mobileNumber", user.callingCode + user.mobileNumber)
                        .fluentPut("name", user.name).fluentPut("avatarURL", ""));
            }
        }
        return Call.abl().fluentPut("userList", users);
    }

    /**
     * A batch of the device's locations (locationInfos: lat, lng, timeStamp in seconds); each is
     * kept with the device and, when a session is open, the user. A reading off the globe refuses
     * the batch.
     */
    static JSONObject locationSend(Call call) {
        JSONArray infos = call.params().getJSONArray("locationInfos");
        if (infos == null || infos.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "locationInfos missing");
        }
        for (int i = 0; i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            double lat = info.getDoubleValue("lat");
            double lng = info.getDoubleValue("lng");
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return Call.fail("PARAM_ILLEGAL", "location out of range: " + lat + "," + lng);
            }
        }
        Store.User user = call.user();
        for (int i = 0; i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            call.store().addReportedLocation(new JSONObject(true).fluentPut("lat", info.getDoubleValue("lat"))
                    .fluentPut("lng", info.getDoubleValue("lng")).fluentPut("timeStamp", info.getLongValue("timeStamp"))
                    .fluentPut("deviceBrand", call.str("deviceBrand")).fluentPut("deviceModel", call.str("deviceModel"))
                    .fluentPut("userId", user != null ? user.userId : ""));
        }
        return Call.ok();
    }

    /**
     * The server pushes a message to a customer's legacy inbox (content as the app keeps it:
     * Base64 for message types 1, 2, 3 and 6); addDataTime is the UTC time of the push.
     */
    public static synchronized void pushMessage(Store store, String loginId, String title, String content, int msgType) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        PUSHES.computeIfAbsent(store, s -> new HashMap<>()).computeIfAbsent(loginId, l -> new ArrayList<>())
                .add(new JSONObject(true).fluentPut("id", String.valueOf(++pushId))
                        .fluentPut("addDataTime", utc.format(new Date())).fluentPut("loginId", loginId)
                        .fluentPut("messages", content).fluentPut("msgTitle", title).fluentPut("msgType", msgType));
    }

    /**
     * messagePush: the messages pushed to customerId (the login id) since its last query; each is
     * handed out once, as the app keeps them in its own inbox table.
     */
    static synchronized JSONObject inboxQuery(Call call) {
        List<JSONObject> pending = PUSHES.getOrDefault(call.store(), new HashMap<>()).remove(call.str("customerId"));
        return Call.abl().fluentPut("messagePush", pending == null ? new JSONArray() : new JSONArray(new ArrayList<>(pending)));
    }

    /** The user finishes the merchant mini program's registration: a merchant of that name, the user its operator. */
    public static synchronized void onboardMerchant(Store store, Store.User user, String merchantName) {
        MERCHANTS.computeIfAbsent(store, s -> new HashMap<>()).put(user.userId, merchantName);
    }

    /**
     * The caller's merchant session (UserSessionRequest / Response): sessionContext holds the merchant
     * and operator of a user onboarded as a merchant, and is empty for any other user.
     */
    static synchronized JSONObject merchantSession(Call call) {
        Store.User user = call.requireUser();
        String name = MERCHANTS.getOrDefault(call.store(), new HashMap<>()).get(user.userId);
        JSONObject context = new JSONObject(true);
        if (name != null) {
            context.fluentPut("merchant", new JSONObject(true).fluentPut("id", "M" + user.userId).fluentPut("name", name))
                    .fluentPut("operator", new JSONObject(true).fluentPut("userId", user.userId));
        }
        return Call.ok().fluentPut("sessionContext", context);
    }
}
