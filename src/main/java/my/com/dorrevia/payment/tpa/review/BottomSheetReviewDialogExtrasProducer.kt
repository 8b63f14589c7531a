/*
 * Supplies CreationExtras for activity-scoped view model lookup: the given producer's extras when
 * one exists, otherwise the host activity's defaults. requireActivity throws if the fragment is
 * detached.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class BottomSheetReviewDialogExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
  override operator fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
