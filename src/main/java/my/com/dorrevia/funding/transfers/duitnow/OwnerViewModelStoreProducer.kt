/*
 * Yields the store of the lazily resolved owner, which Lazy resolves once and reuses for later
 * calls.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
