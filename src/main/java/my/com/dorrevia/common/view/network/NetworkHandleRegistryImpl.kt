package my.com.dorrevia.common.view.network

import java.lang.ref.WeakReference

/**
 * The last registered screen, held weakly; unregistering another screen leaves it in place.
 */
object NetworkHandleRegistryImpl : INetworkHandleRegistry {

    @Volatile
    private var current: WeakReference<INetworkHandleView>? = null

    override fun register(view: INetworkHandleView) {
        current = WeakReference(view)
    }

    override fun unregister(view: INetworkHandleView) {
        if (current?.get() === view) current = null
    }

    override fun provide(): INetworkHandleView? = current?.get()
}
