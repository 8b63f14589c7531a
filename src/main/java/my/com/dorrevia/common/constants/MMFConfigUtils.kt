/*
 * Resolves MMF navigation URLs from the GO_PLUS_DYNAMIC_LINKS JSON config, reading one field per
 * getter, with a built-in URL as fallback. Each getter fetches the config again on every call and
 * keeps no state.
 */
package my.com.dorrevia.common.constants

import app.urls.CdpActionType
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.ewallet.AppUrls

object MMFConfigUtils {

    /**
     * 获取 auto sweep 跳转地址
     */
    fun getMMFAutoSweepUrl(): String {
        // The fallback is returned when the config is null, the field is null or empty, or
        // anything throws; e.g. autosweep set to an empty string gives
        // AppUrls.autoSweepLandingUrl.
        try {
            val amsConfig = getJSONObjectConfig("GO_PLUS_DYNAMIC_LINKS")
            if (amsConfig == null) return AppUrls.autoSweepLandingUrl
            // Whether a missing key yields null or an exception, the null check and the catch both
            // lead to the fallback.
            val config = amsConfig.getString("autosweep")
            if (config == null || config.isEmpty()) return AppUrls.autoSweepLandingUrl
            return config
        } catch (e: Exception) {
            return AppUrls.autoSweepLandingUrl
        }
    }

    /**
     * 获取 cash in 跳转地址
     */
    fun getMMFCashInUrl(): String {
        try {
            // Same pattern with field cashin and fallback CdpActionType.mmfCashInUrl; the
            // remaining getters differ only in field name and fallback constant.
            val amsConfig = getJSONObjectConfig("GO_PLUS_DYNAMIC_LINKS")
            if (amsConfig == null) return CdpActionType.mmfCashInUrl
            val config = amsConfig.getString("cashin")
            if (config == null || config.isEmpty()) return CdpActionType.mmfCashInUrl
            return config
        } catch (e: Exception) {
            return CdpActionType.mmfCashInUrl
        }
    }

    /**
     * 获取 cash out 跳转地址
     */
    fun getMMFCashoutUrl(): String {
        try {
            val amsConfig = getJSONObjectConfig("GO_PLUS_DYNAMIC_LINKS")
            if (amsConfig == null) return CdpActionType.mmfCashoutUrl
            val config = amsConfig.getString("cashout")
            if (config == null || config.isEmpty()) return CdpActionType.mmfCashoutUrl
            return config
        } catch (e: Exception) {
            return CdpActionType.mmfCashoutUrl
        }
    }

    /**
     * 获取 dashboard 跳转地址
     */
    fun getMMFDashboardUrl(): String {
        try {
            val amsConfig = getJSONObjectConfig("GO_PLUS_DYNAMIC_LINKS")
            if (amsConfig == null) return CdpActionType.mmfDashboardUrl
            val config = amsConfig.getString("dashboard")
            if (config == null || config.isEmpty()) return CdpActionType.mmfDashboardUrl
            return config
        } catch (e: Exception) {
            return CdpActionType.mmfDashboardUrl
        }
    }

    /**
     * 获取 onboarding 跳转地址
     */
    fun getMMFOnBoardingUrl(): String {
        try {
            val amsConfig = getJSONObjectConfig("GO_PLUS_DYNAMIC_LINKS")
            if (amsConfig == null) return CdpActionType.mmfOnboardingUrl
            val config = amsConfig.getString("onboarding")
            if (config == null || config.isEmpty()) return CdpActionType.mmfOnboardingUrl
            return config
        } catch (e: Exception) {
            return CdpActionType.mmfOnboardingUrl
        }
    }

}
