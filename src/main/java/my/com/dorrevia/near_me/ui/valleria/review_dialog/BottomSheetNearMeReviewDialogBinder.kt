package my.com.dorrevia.near_me.ui.valleria.review_dialog

import android.view.View
import my.com.dorrevia.near_me.databinding.NearMePaymentLayoutBottomSheetBinding

/**
 * Binds the bottom sheet layout of the review dialog to its view.
 */
internal object BottomSheetNearMeReviewDialogBinder : (View) -> NearMePaymentLayoutBottomSheetBinding {
        /**
         * Runs on every binding lookup and only wraps the given view, so the view must be the root
         * inflated from the bottom sheet layout.
         */
        override fun invoke(view: View): NearMePaymentLayoutBottomSheetBinding = 
        NearMePaymentLayoutBottomSheetBinding.bind(view)
    
}
