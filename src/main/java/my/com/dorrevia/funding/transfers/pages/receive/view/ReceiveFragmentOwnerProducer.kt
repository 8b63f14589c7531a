/*
 * Forwards to the given owner producer, calling it anew on each invoke without caching its result.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import androidx.lifecycle.ViewModelStoreOwner

internal class ReceiveFragmentOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }

}
