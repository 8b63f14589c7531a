/*
 * Chooses and initialises the push manager. HMS is used only when the GMS wrapper is invalid and
 * the HMS wrapper reports push as enabled. Otherwise the shared provider builds a GMS manager.
 */
package my.com.dorrevia.hmspush

import my.com.dorrevia.common.push.AbsPushManager
import my.com.dorrevia.common.push.IPushTokenManager
import my.com.dorrevia.common.push.IPushTokenManagerFactory
import my.com.dorrevia.common.push.PushComponentProvider
import my.com.dorrevia.common.util.LogUtils

class HmsPushTokenManagerFactory : IPushTokenManagerFactory {

    override fun providerManager(): IPushTokenManager {
        val provider = PushComponentProvider
        val gmsTokenWrapper = provider.providerGmsWrapper()
        val hmsTokenWrapper = providerHmsPushTokenWrapper()
        val tracker = provider.providerTracker()
        val pushService = provider.providerIPush()
        val hmsEnable = !gmsTokenWrapper.isValid() && hmsTokenWrapper.isPushEnable()
        val tokenManager: AbsPushManager = if (hmsEnable) {
            providerHmsPushManager(
                hmsTokenWrapper,
                tracker,
                pushService,
                provider.providerIPushStorage()
            )
        } else {
            provider.providerGmsPushManager(gmsTokenWrapper, tracker, pushService)
        }

        LogUtils.d("Push Token onInit-> HmsEnable= $hmsEnable")
        // initToken runs here, before the manager is returned, so callers get a manager whose
        // token setup has already started.
        tokenManager.initToken()
        return tokenManager
    }


}
