/*
 * Supplies CreationExtras for building a view model: a caller-given producer wins when it returns
 * non-null, otherwise the lazily resolved owner's default extras are used, falling back to empty
 * extras.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ReceiveFragmentExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?,
                        private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val function0 = this.extrasProducer
        if (function0 != null) {
            val extrasInvoke = function0.invoke()
            if (extrasInvoke != null) {
                return extrasInvoke
            }
        }
        // The lazy owner is only resolved here, once the first choice yields nothing.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
