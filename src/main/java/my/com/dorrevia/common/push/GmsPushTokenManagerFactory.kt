/*
 * Builds the Google Play push manager from PushComponentProvider parts and runs initToken before
 * returning it, so the cached token and bind state are already loaded.
 */
package my.com.dorrevia.common.push

class GmsPushTokenManagerFactory : IPushTokenManagerFactory {
    override fun providerManager(): IPushTokenManager {
        val manager = PushComponentProvider.providerGmsPushManager(
            PushComponentProvider.providerGmsWrapper(),
            PushComponentProvider.providerTracker(),
            PushComponentProvider.providerIPush()
        )
        manager.initToken()
        return manager
    }
}
