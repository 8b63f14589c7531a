/*
 * Looks up named entries in the ConfigCenter remote configuration and returns them as fastjson
 * objects or plain strings; each getter is one lookup by a fixed config name taken from the
 * constants at the top.
 */
package my.com.dorrevia.ewallet.utils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.config.sdk.ConfigCenter;

public class DynamicTextUtils {

    public static final String user_tips_view = "User_Tips_View";

    public static final String toll_reminder_info = "toll_reminder_info";

    public static final String get_raya_cash_back_parameter_info = "get_raya_cash_back_parameter_info";

    public static final String tngcard_contract_text = "tngcard_contract_text";

    public static final String cnyCashBackQueryConfigKey = "P2P_CNY_cashBack_query_configuration";

    public static JSONObject getTollReminderInfo() {
        return ConfigCenter.getInstance().getJSONObjectConfig(toll_reminder_info);
    }

    public static JSONObject getRayaCashBackParameterInfo() {
        return ConfigCenter.getInstance().getJSONObjectConfig(get_raya_cash_back_parameter_info);
    }

    public static String getTngCardContractText() {
        return ConfigCenter.getInstance().getStringConfig(tngcard_contract_text);
    }

    public static String getUserTipsView(String key) {
        JSONObject obj = ConfigCenter.getInstance().getJSONObjectConfig(user_tips_view);
        String result = "";
        if (obj != null) {
            // Returns "" only when the User_Tips_View config itself is absent; when the config
            // exists but lacks the key, fastjson's getString gives null, so callers see either
            // value for a missing tip.
            result = obj.getString(key);
        }
        return result;
    }


    public static JSONObject getP2pCnyCashBackQueryConfig() {
        return ConfigCenter.getInstance().getJSONObjectConfig(cnyCashBackQueryConfigKey);
    }
}
