/*
 * Returns the view model store of the lazily resolved owner, resolving it on first call and
 * reusing it afterward.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ReceiveFragmentStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
