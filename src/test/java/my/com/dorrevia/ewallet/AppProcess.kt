package my.com.dorrevia.ewallet

import com.sellania.android.product.microapp.MicroAppManagerImpl
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.view.network.NetworkHandleRegistryImpl
import my.com.dorrevia.ewallet.alipay.onlinepayment.QRCodeDispatcher
import my.com.dorrevia.member.LoginStateManager
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener

/**
 * Test classes share one process, which a real app never does: every start fills the process-wide
 * Hummingbird with its plugins' services, adds its plugins to LoginStateManager's listeners and
 * the qr route's interceptor, parser and handler to QRCodeDispatcher and the home's audience
 * observers to GlobalCleverTapDisplayUnitListener, and a screen left resumed stays the
 * NetworkHandleRegistryImpl's taker of the RPC errors' popup. A class that starts the app
 * empties them first, so no earlier start's plugins are asked (and, their services gone, fail) at
 * a login or logout, and the dispatcher and the listener hold one start's pieces.
 */
fun clearRegistry() {
    listOf("mSingletons\$delegate", "mPrototypes\$delegate").forEach { name ->
        val field = Hummingbird::class.java.getDeclaredField(name).apply { isAccessible = true }
        ((field.get(Hummingbird) as Lazy<*>).value as MutableMap<*, *>).clear()
    }
    val listeners = LoginStateManager::class.java.getDeclaredField("set").apply { isAccessible = true }
    (listeners.get(LoginStateManager) as MutableSet<*>).clear()
    listOf("mInterceptors", "mParsers", "mHandlers").forEach { name ->
        val field = QRCodeDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        when (val held = field.get(QRCodeDispatcher.getInstance())) {
            is MutableCollection<*> -> held.clear()
            is MutableMap<*, *> -> held.clear()
        }
    }
    val observers = GlobalCleverTapDisplayUnitListener::class.java.getDeclaredField("observers").apply { isAccessible = true }
    (observers.get(GlobalCleverTapDisplayUnitListener) as MutableList<*>).clear()
    NetworkHandleRegistryImpl.provide()?.let(NetworkHandleRegistryImpl::unregister)
}

/**
 * The route table's micro apps are registered at the first link of the process, over that start's
 * application; a class that checks where the table's routes lead empties them, so the next link
 * registers the table over the application that runs.
 */
fun clearMicroApps() {
    val apps = MicroAppManagerImpl::class.java.getDeclaredField("apps").apply { isAccessible = true }
    (apps.get(MicroAppManagerImpl.getInstance()) as MutableMap<*, *>).clear()
}
