/*
 * Loads the balance drawer's USP flags and texts from a remote JSON string once, on first access
 * of balanceUspConfig, and keeps them for this instance.
 */
package my.com.dorrevia.home.balancecombinev2.balance.config

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

/**
 * 余额Drawer中Save 和 Invest模块中Usp文案
 */
class BalanceDrawerUspConfig {

    companion object {
        private const val HOMEPAGE_DRAWER_USP_CONFIG = "homepage_balance_drawer_v2_usp"
    }
    val balanceUspConfig: BalanceDrawerUspModal by lazy { loadBalanceUspRemoteConfig() }

    private fun loadBalanceUspRemoteConfig(): BalanceDrawerUspModal {
        val uspConfig = getStringConfig(HOMEPAGE_DRAWER_USP_CONFIG);
        return try {
            // An absent or empty config, or JSON that fails to parse or yields null (so !!
            // throws), gives an all-default model with every flag false.
            if (uspConfig.isNullOrEmpty()) {
                BalanceDrawerUspModal()
            } else {
                GsonHelper.fromJson(uspConfig, BalanceDrawerUspModal::class.java)!!
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            BalanceDrawerUspModal()
        }
    }
}
