package my.com.dorrevia.ewallet.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;

/**
 * Which legacy OP services have moved to the mPaaS gateway for a user. The AMCS section
 * OP_MPaaS_API maps each OP service name to its mPaaS operation type (op_to_mpaas_list, and
 * op_to_mpaas_list_v2 for the second wave); each list applies only while the user is in its
 * switch's grayscale.
 */
public final class MpaasMigrationManager {

    private MpaasMigrationManager() {
    }

    /**
     * The mPaaS operation type the service moved to for this user, or "" when it still goes to the
     * OP gateway.
     */
    public static String getMigratedOperation(String mobileNumber, String apiName) {
        if (TextUtils.isEmpty(apiName)) {
            return "";
        }
        if (ConfigCenterUtils.isOpToMpaasSwitchV2On(mobileNumber)) {
            String operation = lookup(ConfigCenterUtils.getOpToMpaasListV2(), apiName);
            if (!TextUtils.isEmpty(operation)) {
                return operation;
            }
        }
        if (ConfigCenterUtils.isOpToMpaasSwitchOn(mobileNumber)) {
            return lookup(ConfigCenterUtils.getOpToMpaasList(), apiName);
        }
        return "";
    }

    /** The operation type a migrated service is sent under on the mPaaS gateway; "" when none. */
    public static String getRpcOperationType(String mobileNumber, String apiName) {
        return getMigratedOperation(mobileNumber, apiName);
    }

    private static String lookup(String mapping, String apiName) {
        if (TextUtils.isEmpty(mapping)) {
            return "";
        }
        try {
            JSONObject object = JSON.parseObject(mapping);
            String operation = object == null ? null : object.getString(apiName);
            return operation == null ? "" : operation;
        } catch (Exception e) {
            return "";
        }
    }
}
