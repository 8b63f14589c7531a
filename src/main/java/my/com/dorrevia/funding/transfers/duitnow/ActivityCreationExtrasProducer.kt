/*
 * Returns view-model creation extras, preferring a non-null result from the optional producer over
 * the hosting activity's defaults.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        } else {
            // requireActivity throws if the fragment is not attached.
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
