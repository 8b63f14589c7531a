/*
 * Provides CreationExtras for the second activity-scoped view model, taken from the optional
 * producer or the activity.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class `XbDetailBalancePopupFragment$special$$inlined$activityViewModels$default$5`(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The Elvis fallback triggers on both a missing producer and a producer that returns null.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
