/*
 * Decides from remote config whether the claim feature is on for the current mobile number, and
 * supplies its retry counts, wait times and accepted error codes and business types.
 * MmpClaimAmcsCenter reads the first master key, and MmpConfigAmcs reads the second. Each getter
 * calls getJSONObjectConfig itself and keeps no state of its own. When the object, the entry or
 * its parsed value is missing, the getter falls back to a built-in default.
 */
package my.com.dorrevia.payment.mmp.claim.amcs

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Config object read only by isMmpClaimEnabled; it holds a global "switch" pattern and an optional
 * "module" object.
 */
private const val AMCS_MASTER_KEY = "merchant_money_packet"
/**
 * Config object read by every MmpConfigAmcs getter for counts, wait times and the allowed lists.
 */
private const val AMCS_CONFIG_MASTER_KEY = "merchant_money_packet_config"
private const val CLAIM_MMP = "claim_mmp"
private const val CLAIM_RETRY_COUNT = "claim_retry_count"
private const val PRE_CLAIM_RETRY_COUNT = "preclaim_retry_count"
private const val MMP_SUPPORTED_ERROR_CODE = "supported_error_code"
private const val MMP_SUPPORTED_BIZ_TYPE = "supported_biztypes"
private const val MMP_INITIAL_WAIT = "mmp_initial_wait_time"
private const val MMP_SUBSEQUENT_WAIT = "mmp_subsequent_wait_time"
/**
 * Shared fallback for both the claim and the pre-claim retry counts.
 */
private const val DEFAULT_MAX_RETRY_COUNT = 5
private const val DEFAULT_WAIT_TIME = 1000L
/**
 * Used only when the configured entry is null or blank; a configured list replaces these values
 * entirely rather than adding to them.
 */
private val DEFAULT_SUPPORTED_BIZ_LIST: ArrayList<String> = arrayListOf("02", "DNW_QR_TNGD")
private val DEFAULT_ERROR_CODE_SUPPORTED_LIST: ArrayList<String> = arrayListOf("-2000",
    "-7000")

object MmpClaimAmcsCenter {

    // Returns false when the master config is absent. Otherwise patternMatching decides against
    // the mobile number, using a matching module entry if one exists and the global switch if not.
    fun isMmpClaimEnabled(): Boolean {
        val amcsContent = getJSONObjectConfig(AMCS_MASTER_KEY) ?: return false
        val mobile = provideIMobileInfoStorage().queryMobileNumber()
        // A missing or malformed module is logged and treated as absent, so the global switch
        // still decides.
        val subModuleJson: JSONObject? = try {
            amcsContent.getJSONObject("module")
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
        // The first module key mentioning the claim feature overrides the global switch
        if (subModuleJson != null) {
            for (k in subModuleJson.keys) {
                // This is a substring test, so a key such as "android_claim_mmp" also counts; the
                // keys are visited in the JSONObject's own order.
                if (k.contains(CLAIM_MMP)) {
                    return patternMatching(subModuleJson.getString(k), mobile)
                }
            }
        }

        return patternMatching(amcsContent.getString("switch"), mobile)
    }
}

object MmpConfigAmcs {
    /**
     * A missing config, a missing key or a non-integer value such as "five" all yield 5, and so
     * does any exception thrown while reading.
     */
    fun getClaimMaxCount(): Int {
        return try {
            val amcsContent = getJSONObjectConfig(AMCS_CONFIG_MASTER_KEY)
            val amcs = amcsContent?.getString(CLAIM_RETRY_COUNT)
            val convertValue = amcs?.toIntOrNull()
            convertValue ?: DEFAULT_MAX_RETRY_COUNT
        } catch (e: Exception) {
            DEFAULT_MAX_RETRY_COUNT
        }
    }

    /**
     * Same fallback rules as getClaimMaxCount, but it reads the pre-claim entry.
     */
    fun getPreClaimMaxCount(): Int {
        return try {
            val amcsContent = getJSONObjectConfig(AMCS_CONFIG_MASTER_KEY)
            val amcs = amcsContent?.getString(PRE_CLAIM_RETRY_COUNT)
            val convertValue = amcs?.toIntOrNull()
            convertValue ?: DEFAULT_MAX_RETRY_COUNT
        } catch (e: Exception) {
            DEFAULT_MAX_RETRY_COUNT
        }
    }

    /**
     * A null or blank code counts as supported, so a result without an error code is never
     * filtered out here.
     */
    fun isSupportedErrorCode(errorCode: String?) : Boolean {
        if (errorCode.isNullOrBlank()) {
            return true
        }

        val amcsContent = getJSONObjectConfig(AMCS_CONFIG_MASTER_KEY)
        val supportedErrorCodes = amcsContent?.getString(MMP_SUPPORTED_ERROR_CODE)

        // With no configured list, only "-2000" and "-7000" pass.
        if (supportedErrorCodes.isNullOrBlank()) {
            return DEFAULT_ERROR_CODE_SUPPORTED_LIST.contains(errorCode)
        }

        // The configured value is split into entries at any separator (comma, space, quote or
        // bracket), and the code must equal one entry exactly.
        return supportedErrorCodes.split(Regex("[^\\w.-]+")).contains(errorCode)
    }

    /**
     * The alias "tng" is rewritten to "DNW_QR_TNGD" before matching, so it passes the default
     * list; any other value must match exactly, case included.
     */
    fun isSupportedBizType(bizType: String): Boolean {
        var toCheckBizType = bizType
        if ("tng" == bizType) {
            toCheckBizType = "DNW_QR_TNGD"
        }
        val amcsContent = getJSONObjectConfig(AMCS_CONFIG_MASTER_KEY)
        val supportedBizTypes = amcsContent?.getString(MMP_SUPPORTED_BIZ_TYPE)

        // As an example, a configured value of ["02"] splits into "", "02" and "". So "02" passes
        // but "DNW_QR_TNGD" does not, because the defaults are no longer consulted.
        if (supportedBizTypes.isNullOrBlank()) {
            return DEFAULT_SUPPORTED_BIZ_LIST.contains(toCheckBizType)
        }

        // The configured text is split into entries, like the error code check.
        return supportedBizTypes.split(Regex("[^\\w.-]+")).contains(toCheckBizType)
    }

    /**
     * Falls back to 1000 when the entry is missing, is not a whole number, or reading throws; the
     * value is returned as configured, without scaling.
     */
    fun getInitialWaitTime(): Long {
        return try {
            val amcsContent = getJSONObjectConfig(AMCS_CONFIG_MASTER_KEY)
            val amcs = amcsContent?.getString(MMP_INITIAL_WAIT)
            amcs?.toLongOrNull() ?: DEFAULT_WAIT_TIME
        } catch (e: Exception) {
            DEFAULT_WAIT_TIME
        }
    }

    /**
     * Same rules as getInitialWaitTime, applied to the subsequent wait entry.
     */
    fun getSubsequentWaitTime(): Long {
        return try {
            val amcsContent = getJSONObjectConfig(AMCS_CONFIG_MASTER_KEY)
            val amcs = amcsContent?.getString(MMP_SUBSEQUENT_WAIT)
            amcs?.toLongOrNull() ?: DEFAULT_WAIT_TIME
        } catch (e: Exception) {
            DEFAULT_WAIT_TIME
        }
    }

}
