/*
 * Returns the host activity's ViewModelStore, so view models obtained through it are shared with
 * the activity and outlive the dialog.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class BottomSheetReviewDialogViewModelStoreProducer(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
