package my.com.dorrevia.common.router.interceptor

import com.sellania.android.product.microapp.MicroAppManagerImpl
import com.sellania.android.product.microapp.api.MicroAppManager

/**
 * Helper object responsible for lazily registering the deeplink mappings.
 */
object DeepLinkLazyInit {

    /**
     * Resolved once, when this object is first accessed.
     */
    private val manager: MicroAppManager = MicroAppManagerImpl.getInstance()

    /**
     * Registers the deeplink mappings if no micro apps are known yet.
     *
     * This method is thread-safe: the check is repeated inside a synchronized
     * block so that concurrent callers do not register twice.
     */
    fun initDeepLinkIfNeeded() {
        val apps = manager.microApps
        // A null result counts as empty, so it also leads to registration.
        if (!apps.isNullOrEmpty()) {
            return
        }

        synchronized(this) {
            val appsNow = manager.microApps
            if (appsNow.isNullOrEmpty()) {
                registerDeeplinkMappings()
            }
        }
    }
}
