/*
 * Produces CreationExtras for building an activity-scoped view model, preferring a caller-supplied
 * producer.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class `XbDetailBalancePopupFragment$special$$inlined$activityViewModels$default$2`(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer wins; only a null producer, or one returning null, falls back to the
        // activity's default extras.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
