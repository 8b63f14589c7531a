/*
 * Chooses the view model factory: the lazily resolved owner's default factory when that owner
 * provides one, otherwise the fragment's default factory.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ReceiveFragmentFactoryProducer(private val fragment: Fragment,
                         private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        var defaultViewModelProviderFactory: ViewModelProvider.Factory? = null
        // The factory is read once into a local; an owner lacking default factory support, or
        // giving null, falls through to the fragment.
        if (owner != null && (owner.defaultViewModelProviderFactory.also {
                defaultViewModelProviderFactory = it
            }) != null) {
            return defaultViewModelProviderFactory!!
        }
        return fragment.defaultViewModelProviderFactory
    }
}
