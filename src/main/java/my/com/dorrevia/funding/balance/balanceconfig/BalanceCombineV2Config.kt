/*
 * Reads the balance drawer settings from remote config and turns them into per-asset deep links
 * and a list of sections. The gray-scale switch and the parsed JSON config are both lazy, so each
 * is read once and keeps its first value for the life of the process. The CTA lookup, the reload
 * lookup and the section list all read that one cached config object. Whether the combined balance
 * query is disabled is not cached: it is checked against the disable list on every call.
 */
package my.com.dorrevia.funding.balance.balanceconfig

import my.com.dorrevia.common.aliservice.amcs.homepageApiQueryDisableList
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

object BalanceCombineV2Config {
    const val COMBINE_BALANCE_V2_ENDPOINT = "ap.tngdwallet.balance.combine.v2"
    const val BALANCE_DRAWER_CONFIG_KEY = "homepage_balance_drawer_v2_config"
    const val BALANCE_DRAWER_SWITCH = "homepage_balance_drawer_v2_switch"
    const val BALANCE_DRAWER_LABEL_WEEK = "WEEK"
    const val BALANCE_DRAWER_LABEL_DAY = "DAY"

    /**
     * balance combine v2 switch
     */
    val isBalanceCombineV2Enable: Boolean by lazy {
        BALANCE_DRAWER_SWITCH.isGrayScaleOpen()
    }
    /**
     * balance combine v2 config
     */
    val balanceCombineV2Config by lazy {
        loadBalanceCombineV2Config()
    }

    /**
     * parse config
     */
    private fun loadBalanceCombineV2Config(): BalanceCombineV2DrawerConfig {
        // A null value becomes an empty string, so the single isEmpty check below returns the
        // defaults for both cases; a parse failure is logged and also falls back to the defaults.
        val config = getStringConfig(BALANCE_DRAWER_CONFIG_KEY)?:""
        return try {
            if (config.isEmpty()) {
                BalanceCombineV2DrawerConfig()
            } else {
                GsonHelper.fromJson(config, BalanceCombineV2DrawerConfig::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            BalanceCombineV2DrawerConfig()
        }
    }

    /**
     * Returns the landing link with its contingency flag. WALLET and INVEST always return false.
     * PARTNER_CREDIT falls to the else branch and returns an empty link with false.
     */
    fun getBalanceDrawerCtaConfig(assetType: AssetBalanceType): Pair<String, Boolean> {
        return when(assetType) {
            AssetBalanceType.WALLET -> {
                balanceCombineV2Config.eWalletLandingLink to false
            }
            AssetBalanceType.MMF -> {
                (balanceCombineV2Config.mmfLandingLink to balanceCombineV2Config.mmfCtaContingency)
            }
            AssetBalanceType.SAVE -> {
                (balanceCombineV2Config.saveLandingLink to balanceCombineV2Config.saveCtaContingency)
            }
            AssetBalanceType.INVEST -> {
                (balanceCombineV2Config.investLandingLink to false)
            }
            else -> { "" to false }
        }
    }

    /**
     * Reload links reuse the landing contingency flags, so setting mmfCtaContingency changes the
     * MMF result of both lookups.
     */
    fun getReloadDrawerCtaConfig(assetType: AssetBalanceType): Pair<String, Boolean> {
        return when(assetType) {
            AssetBalanceType.WALLET -> {
                balanceCombineV2Config.eWalletReloadLink to false
            }
            AssetBalanceType.MMF -> {
                (balanceCombineV2Config.mmfReloadLink to balanceCombineV2Config.mmfCtaContingency)
            }
            AssetBalanceType.SAVE -> {
                (balanceCombineV2Config.saveReloadLink to balanceCombineV2Config.saveCtaContingency)
            }
            AssetBalanceType.INVEST -> {
                (balanceCombineV2Config.investReloadLink to false)
            }
            else -> { "" to false }
        }
    }

    /**
     * The order is fixed, with SPEND always first. With the default settings only
     * partnerCreditSectionEnable is true, so the result is [SPEND, OTHERS].
     */
    fun getListOfAssetBalanceConfig(): List<String> {
        return mutableListOf<String>().apply {
            add("SPEND")
            if (balanceCombineV2Config.saveSectionEnable)
                add(AssetBalanceType.SAVE.name)
            if (balanceCombineV2Config.investSectionEnable)
                add(AssetBalanceType.INVEST.name)
            if (balanceCombineV2Config.partnerCreditSectionEnable)
                add("OTHERS")
        }
    }

    /**
     * Each call reads the current disable list rather than a cached value.
     */
    fun isQueryBalanceCombineV2Disable(): Boolean {
        return homepageApiQueryDisableList.contains(BalanceCombineV2Config.COMBINE_BALANCE_V2_ENDPOINT)
    }
}
