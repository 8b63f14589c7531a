package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default [ViewModelProvider.Factory] of the activity hosting the fragment.
 */
class BottomSheetNearMeReviewDialogViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        /**
         * Must match the activity-scoped store so the created view model belongs to the activity,
         * not the fragment.
         */
        override fun invoke(): ViewModelProvider.Factory = (fragment.requireActivity().defaultViewModelProviderFactory)
    
}
