package my.com.dorrevia.ewallet

import android.app.Application
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin

/**
 * The host the plugins are started with: the application and the plugins of this app. Activity
 * observers are the application's activity lifecycle callbacks.
 */
class EwalletClient(
    override val context: Application,
    override val plugins: MutableList<IPlugin>
) : IClient {

    override fun registerActivityObserver(observer: ActivityObserver) {
        context.registerActivityLifecycleCallbacks(observer)
    }

    override fun unregisterActivityObserver(observer: ActivityObserver) {
        context.unregisterActivityLifecycleCallbacks(observer)
    }
}
