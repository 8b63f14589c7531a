/*
 * Decides whether the current device matches a rule for SMS sharing, using the remote config entry
 * under CONFIG_KEY or, if that entry is empty, the built-in default. A rule is keyed by lowercase
 * brand. That brand maps to either the exact product or a "*" fallback, which holds an SDK range
 * given by min and max. The result is true only when the running SDK level lies inside that
 * inclusive range. Any missing key, empty value or parse error gives false.
 */
package my.com.dorrevia.ewallet.ui.mgm;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.plus.android.config.sdk.ConfigCenter;

import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONObject;

public class SmsPermissionHelp {
    /**
     * The default names one brand and one product with min and max both set to 28. The max value
     * is a quoted string, which JSONObject.getInt still reads as 28, so only SDK 28 on that
     * product matches.
     */
    private static final String DEFAULT_CONFIG =
            "{\n" +
                    "\"honor\": {\"cor-al00\": {\"min\": 28,\"max\": \"28\"}}}"
            ;
    private static final String CONFIG_KEY = "mgm_sms_share_permission";
    /**
     * Build values are lowercased once, so config keys must be written in lowercase to match.
     */
    private static final String brand = Build.BRAND.toLowerCase();
    private static final String product = Build.PRODUCT.toLowerCase();

    public static boolean isSmsSharePermitted() {
        String config = ConfigCenter.getInstance().getStringConfig(CONFIG_KEY);
        if (TextUtils.isEmpty(config)) {
            return matchesDeviceConfig(DEFAULT_CONFIG);
        } else {
            return matchesDeviceConfig(config);
        }
    }

    private static boolean matchesDeviceConfig(String config) {
        try {
            JSONObject root = new JSONObject(config);
            if (root.isNull(brand)) {
                return false;
            }
            // getString returns a nested object as its JSON text, which is then parsed again. The
            // same happens for the product level below.
            String product_str = root.getString(brand);
            if (TextUtils.isEmpty(product_str)) {
                return false;
            }
            JSONObject jb_product = new JSONObject(product_str);
            if (jb_product.isNull(product) && jb_product.isNull("*")) {
                return false;
            }
            String pattern_str;
            // An exact product entry takes precedence over the "*" entry for the brand.
            if (!jb_product.isNull(product)) {
                pattern_str = jb_product.getString(product);
            } else {
                pattern_str = jb_product.getString("*");
            }
            if (TextUtils.isEmpty(pattern_str)) {
                return false;
            }
            JSONObject jb_pattern = new JSONObject(pattern_str);
            if (jb_pattern.isNull("min") || jb_pattern.isNull("max")) {
                return false;
            }
            int min = jb_pattern.getInt("min");
            int max = jb_pattern.getInt("max");
            int version = Build.VERSION.SDK_INT;
            // Both bounds are inclusive. For example, with min 28 and max 28, SDK 28 returns true
            // and SDK 29 returns false.
            return version >= min && version <= max;
        } catch (Exception e) {
            //Just log
            LogUtils.logException(e);
        }
        return false;
    }
}
