package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the activity hosting the fragment.
 */
class BottomSheetNearMeReviewDialogViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
        /**
         * Uses the activity's store, so the view model is shared with the activity and outlives
         * this fragment; throws if detached.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    
}
