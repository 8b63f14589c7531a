package my.com.dorrevia.ewallet.utils;

import android.text.TextUtils;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.ut.device.UTDevice;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.ewallet.App;

/**
 * The device environment (envInfo) the legacy requests carry: the RPC environment info (client
 * ip and key, token, terminal, OS, app version) with an extendInfo holding the device id and the
 * last known location.
 */
public final class TNGEnvironmentUtil {

    private TNGEnvironmentUtil() {
    }

    /** The request body as JSON; throws on text that is not a JSON object. */
    public static JSONObject parseJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * The object under key, read from an object or from its text; a missing or unreadable value
     * is replaced by a new empty object put under key. Never null.
     */
    public static JSONObject getOrCreateJsonObject(JSONObject parent, String key) throws JSONException {
        Object value = parent.opt(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            try {
                JSONObject parsed = new JSONObject((String) value);
                parent.put(key, parsed);
                return parsed;
            } catch (JSONException e) {
                // falls through to a new object
            }
        }
        JSONObject created = new JSONObject();
        parent.put(key, created);
        return created;
    }

    /** The current environment info as JSON, with the device id in extendInfo. */
    public static JSONObject getEnvInfoJsonObject() throws JSONException {
        JSONObject env = new JSONObject();
        EnvironmentInfo info = EnvironmentInfoHost.getEnvironmentInfo();
        JSONObject extendInfo = new JSONObject();
        if (info != null) {
            env.put("clientIp", info.clientIp);
            env.put("clientKey", info.clientKey);
            env.put("tokenId", info.tokenId);
            env.put("terminalType", info.terminalType);
            env.put("osType", info.osType);
            env.put("osVersion", info.osVersion);
            env.put("appVersion", info.appVersion);
            env.put("cashierSdkVersion", info.cashierSdkVersion);
            if (info.extendInfo != null) {
                for (Map.Entry<String, String> entry : info.extendInfo.entrySet()) {
                    extendInfo.put(entry.getKey(), entry.getValue());
                }
            }
        }
        extendInfo.put("deviceId", UTDevice.getUtdid(App.getInstance()));
        env.put("extendInfo", extendInfo);
        return env;
    }

    /** Adds the last known location (when there is one) to the env's extendInfo; returns env. */
    public static JSONObject addExtendLocationInfo(JSONObject env) throws JSONException {
        JSONObject extendInfo = getOrCreateJsonObject(env, "extendInfo");
        String latitude = StorageHelper.INSTANCE.getString("latitude", "");
        String longitude = StorageHelper.INSTANCE.getString("longitude", "");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            extendInfo.put("latitude", latitude);
            extendInfo.put("longitude", longitude);
        }
        return env;
    }

    /** The env as the OP gateway takes it: location added, extendInfo as text, the whole as text. */
    public static String buildExtendInfoString(JSONObject env) throws JSONException {
        addExtendLocationInfo(env);
        env.put("extendInfo", env.getJSONObject("extendInfo").toString());
        return env.toString();
    }
}
