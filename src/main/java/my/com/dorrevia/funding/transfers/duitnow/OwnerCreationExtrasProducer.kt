/*
 * Picks view-model creation extras: a non-null result from the optional producer wins; otherwise
 * they come from the lazily resolved store owner.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        } else {
            val owner = ownerDelegate.value
            // Owners without default-factory support, such as a bare ViewModelStoreOwner, yield
            // CreationExtras.Empty.
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
