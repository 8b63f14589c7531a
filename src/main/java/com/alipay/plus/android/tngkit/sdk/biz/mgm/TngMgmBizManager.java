/*
 * Answers MGM feature checks from remote config strings that ConfigCenter provides on each call:
 * whether the feature is on for the logged-in user, whether the referral-code view is on for this
 * device, whether a code is blacklisted, and whether a code fits a configured regex. This class
 * caches nothing apart from the singleton, so a config change applies on the next call. The three
 * list checks share one rule: an exact "ALL" or "NONE" decides at once, and any other value is
 * searched as plain text for the user ID, device ID or code.
 */
package com.alipay.plus.android.tngkit.sdk.biz.mgm;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.ta.utdid2.device.UTDevice;

import java.util.regex.Pattern;

public class TngMgmBizManager {

    private static final String GRAYSCALE_USERS_KEY = "mgm_grayscale_users";
    private static final String GRAYSCALE_DEVICE_KEY = "mgm_grayscale_device";
    private static final String BLACK_CODES_KEY = "mgm_black_codes";
    private static final String CODE_FORMAT_REGEX_KEY = "mgm_code_format_regex";

    /**
     * Compared case-sensitively against the whole config value, so "all" or " ALL" falls through
     * to the substring search.
     */
    private static final String ALL_VALUE = "ALL";
    private static final String NONE_VALUE = "NONE";

    public static final int MGM_STATUS_ENABLED = 1;
    public static final int MGM_STATUS_DISABLED = 2;
    private static final String TAG = "TngMgmBizManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static TngMgmBizManager instance = null;

    public static TngMgmBizManager getInstance() {
        if (instance == null) {
            synchronized (TngMgmBizManager.class) {
                if (instance == null) {
                    instance = new TngMgmBizManager();
                }
            }
        }
        return instance;
    }

    private TngMgmBizManager() {
    }

    public int getMgmStatus() {
        String configValue = ConfigCenter.getInstance().getStringConfig(GRAYSCALE_USERS_KEY);
        LoggerWrapper.i(TAG, "mgm_grayscale_users config value = " + configValue);
        if (configValue == null) {
            return MGM_STATUS_DISABLED;
        }
        if (ALL_VALUE.equals(configValue)) {
            return MGM_STATUS_ENABLED;
        }
        if (NONE_VALUE.equals(configValue)) {
            return MGM_STATUS_DISABLED;
        }
        IAPLoginUserInfo userInfo = UserInfoManager.instance().getUserInfo();
        // Membership is substring containment, not list parsing: with config "312,45" a user ID
        // "12" also matches. The empty-ID check matters because every string contains "".
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userID)
                && configValue.contains(userInfo.userID)) {
            return MGM_STATUS_ENABLED;
        } else {
            return MGM_STATUS_DISABLED;
        }
    }

    public int getReferCodeViewStatus(Context context) {
        String configValue = ConfigCenter.getInstance().getStringConfig(GRAYSCALE_DEVICE_KEY);
        LoggerWrapper.i(TAG, "getReferCodeViewStatus mgm_grayscale_device value = " + configValue);
        if (configValue == null) {
            return MGM_STATUS_DISABLED;
        }
        if (ALL_VALUE.equals(configValue)) {
            return MGM_STATUS_ENABLED;
        }
        if (NONE_VALUE.equals(configValue)) {
            return MGM_STATUS_DISABLED;
        }

        String utdid = UTDevice.getUtdid(context);
        // Skipped when empty for the same reason: contains("") is always true.
        if (TextUtils.isEmpty(utdid)) {
            return MGM_STATUS_DISABLED;
        }
        if (configValue.contains(utdid)) {
            return MGM_STATUS_ENABLED;
        }
        return MGM_STATUS_DISABLED;
    }

    public boolean codeInBlackList(String codeValue) {
        LoggerWrapper.i(TAG, "isCodeInBlackList code value = " + codeValue);
        if (codeValue == null) {
            return false;
        }
        String configValue = ConfigCenter.getInstance().getStringConfig(BLACK_CODES_KEY);
        LoggerWrapper.i(TAG, "mgm_black_codes config value = " + configValue);
        if (configValue == null) {
            return false;
        }
        if (ALL_VALUE.equals(configValue)) {
            return true;
        }
        if (NONE_VALUE.equals(configValue)) {
            return false;
        }
        // Case-insensitive substring test: config "ab12,cd34" and code "B12" compare "AB12,CD34"
        // with "B12" and return true.
        return configValue.toUpperCase().contains(codeValue.toUpperCase());
    }

    public boolean codeFormatValid(String codeValue) {
        String regexString = ConfigCenter.getInstance().getStringConfig(CODE_FORMAT_REGEX_KEY);
        // A missing or empty pattern rejects every code; otherwise the whole code must match the
        // configured regex.
        if (TextUtils.isEmpty(regexString)) {
            return false;
        }
        return Pattern.matches(regexString, codeValue);
    }
}
