/*
 * Function object that binds an already inflated view to PaymentLayoutBottomSheetBinding, in the
 * form a view-binding delegate takes.
 */
package my.com.dorrevia.payment.tpa.review

import android.view.View
import my.com.dorrevia.payment.databinding.PaymentLayoutBottomSheetBinding

internal object BottomSheetReviewDialogBinder : Function1<View,PaymentLayoutBottomSheetBinding> {
  override fun invoke(view: View): PaymentLayoutBottomSheetBinding =
      PaymentLayoutBottomSheetBinding.bind(view)
}
