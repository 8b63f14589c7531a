package my.com.dorrevia.funding.reload.homeentry.bank.view

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivity
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel

/**
 * Base of the admin fee sheets a card reload shows before paying: [args] is the view model's
 * TntLimitEvent the sheet is for, and [activityViewModel] the host's reload view model that the
 * sheet tells whether the fee was accepted.
 */
abstract class AbsReloadAdminFeeFragment<T : ReloadAddCardActivityViewModel.TntLimitEvent>(
    @LayoutRes layoutResId: Int = 0
) : BaseBottomSheetDialogFragment(layoutResId) {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    protected val args: T
        get() = requireArguments().getParcelable<ReloadAddCardActivityViewModel.TntLimitEvent>(KEY_ARGS) as T

    /** The view model of the reload page that opened the sheet (the add-card or the reload list page). */
    protected val activityViewModel: ReloadAddCardActivityViewModel
        get() = (requireActivity() as ReloadAddCardActivity).viewModel

    fun show(manager: FragmentManager, args: T) {
        arguments = bundleOf(KEY_ARGS to args)
        show(manager, javaClass.simpleName)
    }

    companion object {
        const val KEY_ARGS = "args"
    }
}
