/*
 * Works like the balance drawer config: a lazy, one-time load of the reload drawer's USP flags,
 * read under its own remote key.
 */
package my.com.dorrevia.home.balancecombinev2.balance.config

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

class ReloadDrawerUspConfig {

    companion object {
        private const val RELOAD_DRAWER_USP_CONFIG = "homepage_reload_drawer_v2_usp"
    }
    val reloadUspConfig: ReloadDrawerUspModal by lazy { loadReloadUspRemoteConfig() }

    private fun loadReloadUspRemoteConfig(): ReloadDrawerUspModal {
        val uspConfig = getStringConfig(RELOAD_DRAWER_USP_CONFIG);
        return try {
            if (uspConfig.isNullOrEmpty()) {
                ReloadDrawerUspModal()
            } else {
                GsonHelper.fromJson(uspConfig, ReloadDrawerUspModal::class.java)!!
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            ReloadDrawerUspModal()
        }
    }
}
