/*
 * Returns the host activity's default ViewModelProvider.Factory when invoked; requireActivity
 * throws IllegalStateException if the fragment is not attached.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class BottomSheetReviewDialogFactoryProducer(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
