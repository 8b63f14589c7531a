/*
 * Decides whether a banner id belongs to the set opened through the older web-view routes. It
 * reads a comma-separated id list from remote config and falls back to the built-in default ids
 * when that config is empty.
 */
package my.com.dorrevia.ewallet.manager;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.config.sdk.ConfigCenter;

public class PromotionBannerHelper {
    private static final String[] DEFAULT_BANNER_IDS = new String[]{
            "TRANSIT_tollcashback",
            "promotion_tc",
            "QRPAY_tealivepromo",
            "QRPAY_movie_tgv1for1",
            "PREPAID_mass-mobiletopup",
            "UTIL_mgm-promotion",
            "PREPAID_specialmobiletopup"
            , "TRANSIT_qrtransit_testerrecruitment"
            , "QRPAY_20kmerchant1"
            , "MOVIE_movie_tgv"
            , "MOVIE_tgv_bohemian"
    };

    private static final String ID_LIST_CONFIG_KEY = "old_webview_banner_id_list";

    public static boolean isOldWebviewBanner(String id) {
        String config = ConfigCenter.getInstance().getStringConfig(ID_LIST_CONFIG_KEY);
        if (TextUtils.isEmpty(config)) {
            return containsId(id, DEFAULT_BANNER_IDS);
        }
        try {
            // Split entries are not trimmed, so "a, b" yields " b", which does not match "b". Any
            // exception while parsing is logged and answered with false, not with the defaults.
            return containsId(id, config.split(","));
        } catch (Exception e) {
            LoggerWrapper.e("PromotionBannerHelper", ID_LIST_CONFIG_KEY + " config error", e);
        }
        return false;
    }

    private static boolean containsId(String id, String[] idList) {
        for (String item : idList) {
            if (TextUtils.equals(item, id)) {
                return true;
            }
        }
        return false;
    }

}
