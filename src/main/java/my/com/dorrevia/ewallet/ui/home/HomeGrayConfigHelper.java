/*
 * Reads home-page sections from ConfigCenter. One method copies five URL entries from the old URL
 * section into TngSecurityStorage. Another returns the home function whitelist section as raw
 * JSON. A third asks ConfigCenterUtils whether a given user falls inside the grayscale for the
 * call switch. All state lives in ConfigCenter or the secure storage, so the methods can be called
 * in any order.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.config.sdk.ConfigCenter;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 首页相关配置项
 */

public class HomeGrayConfigHelper {
    public static final String OLD_MAS_URL_CONFIG_KEY = "old_mas_url_config";   // 存储老的masgw url配置
    public static final String HOME_FUNC_SWITCH_CONFIG_KEY = "home_func_switch_config"; //首页功能白名单配置

    // 调用amcs替代mas的配置
    public static final String MAS_TO_AMCS_SWITCH_KEY = "mas_to_amcs_config_switch";

    /**
     * 同步老的url配置
     */
    public static void syncUrlConfig(@NonNull Context context) {
        // Any exception is caught and dropped, so a failed read leaves every stored URL as it was
        // and the caller never sees an error.
        try {
            ConfigCenter configCenter = ConfigCenter.getInstance();
            if (configCenter != null) {
                // If the section is absent, nothing is written and previously stored URLs remain
                // in effect.
                JSONObject urlConfig = configCenter.getSectionConfig(OLD_MAS_URL_CONFIG_KEY);
                if (urlConfig != null) {
                    LogUtils.debug("HomeGrayConfigHelper  首页url配置数据" + urlConfig.toJSONString());
                    String movieUrl = urlConfig.getString("MOVIE_URL");
                    String airticketsUrl = urlConfig.getString("AIRTICKETS_URL");
                    String tcUrl = urlConfig.getString("TC_URL");
                    String qrhead = urlConfig.getString("QRHEAD_URL");
                    String jompay = urlConfig.getString("JOMPAY_URL");
                    // Each URL is written only when non-empty. A section with MOVIE_URL set and
                    // TC_URL missing updates the movie key and keeps the old TC value.
                    if (!TextUtils.isEmpty(movieUrl)) {
                        TngSecurityStorage.putString(context, Constantsutils.movieUrlKey, movieUrl);
                    }
                    if (!TextUtils.isEmpty(airticketsUrl)) {
                        TngSecurityStorage.putString(context, Constantsutils.planeUrlKey, airticketsUrl);
                    }
                    if (!TextUtils.isEmpty(tcUrl)) {
                        TngSecurityStorage.putString(context, Constantsutils.tcUrlKey, tcUrl);
                    }
                    if (!TextUtils.isEmpty(qrhead)) {
                        TngSecurityStorage.putString(context, Constantsutils.qrHeadUrlKey, qrhead);
                    }
                    if (!TextUtils.isEmpty(jompay)) {
                        TngSecurityStorage.putString(context, Constantsutils.jompayUrlKey, jompay);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 获取首页功能配置项
     * @return sectionObj  功能白名单列表
     *
     */
    public static JSONObject getHomeFuncSwitchConfig() {
        // Stays null and is returned as null when ConfigCenter has no instance, the section is
        // absent, or the lookup throws.
        JSONObject sectionObj = null;
        try {
            ConfigCenter configCenter = ConfigCenter.getInstance();
            if (configCenter != null) {
                sectionObj = configCenter.getSectionConfig(HOME_FUNC_SWITCH_CONFIG_KEY);
                if (null != sectionObj){
                    LogUtils.debug("HomeGrayConfigHelper  首页白名单数据" + sectionObj.toJSONString());
                }
            }
        } catch (Exception e) {
        }
        return sectionObj;
    }

    /**
     * 判断当前用户是否调用amcs
     */
    public static boolean isMasToAmcsEnabled(String userId) {
        // The grayscale decision is made entirely by ConfigCenterUtils, using this user id against
        // the switch section.
        return ConfigCenterUtils.isUserInConfigGrayscale(userId, MAS_TO_AMCS_SWITCH_KEY);
    }

}
