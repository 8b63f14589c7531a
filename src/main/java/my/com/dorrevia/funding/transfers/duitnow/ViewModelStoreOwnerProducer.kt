/*
 * Casts whatever the owner producer returns to ViewModelStoreOwner, throwing if it returns null or
 * another type.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
