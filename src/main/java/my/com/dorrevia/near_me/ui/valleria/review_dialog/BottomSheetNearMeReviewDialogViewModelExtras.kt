package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras from [extrasProducer], falling back to the hosting activity's defaults.
 */
class BottomSheetNearMeReviewDialogViewModelExtras(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
                // A null producer or a producer returning null both fall back to the activity's
                // extras, keeping them paired with the activity store.
                return this.extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    
}
