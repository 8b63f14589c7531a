/*
 * Shows a step-by-step punch-hole coach mark over a cross-border dialog, with a popup and arrow
 * pointing up from each highlighted target. The caller first passes the dialog and home fragment
 * to getCoachMarkTargetViews, which collects the targets and keeps the fragment. onViewCreated
 * must run before initFirstTarget, because it creates the lateinit mediator and captures the
 * lifecycle owner that initFirstTarget launches on. initFirstTarget pairs each localized page with
 * a target, and the next-button handler walks through the pages. After the last page, the handler
 * closes this dialog and the cross-border dialog and clears a stored flag.
 */
package my.com.dorrevia.home.coachmark

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PopupDirection
import my.com.dorrevia.common.coachmark.PopupDirectionHelper
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.internal.isViewSafe
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.databinding.CbhLayoutGuideCoachMarkBinding
import my.com.dorrevia.home.dialogs.crossboard.CrossBoardNationalDialogFragment
import my.com.dorrevia.home.fragment.BaseHomeFragment
import my.com.dorrevia.common.aliservice.storage.StorageHelper

@StabilityInferred(parameters = 0)
class HomeCrossBordCoachMarkTwoDialog : AbsHomePageCoachMark() {

    private val i18n = HomeCrossBordCoachMarkI18n()

    private var homeFragment: BaseHomeFragment? = null

    /**
     * The radius is 22dp for cross_constraint_layout and 8dp for every other target.
     */
    private fun getCornerRadius(targetView: View) = TngDensityUtil.dp2px(
        if (targetView.id == R.id.cross_constraint_layout) 22f else 8f
    )

    private fun getOffset(targetView: View): PunchHoleLayout.Target.Offset {
        return when (targetView.id) {
            // Only space_balance gets extra padding around its hole, 8, 4, 0 and 4 dp in
            // constructor order. Every other id uses the default Offset.
            R.id.space_balance -> PunchHoleLayout.Target.Offset(
                TngDensityUtil.dp2px(8f),
                TngDensityUtil.dp2px(4f),
                0f,
                TngDensityUtil.dp2px(4f)
            )
            else -> PunchHoleLayout.Target.Offset()
        }
    }

    private val binding by viewBinding(CbhLayoutGuideCoachMarkBinding::bind)

    fun getCoachMarkTargetViews(
        dialog: CrossBoardNationalDialogFragment?,
        homeFragment: BaseHomeFragment
    ): Array<View> {
        val result = mutableListOf<View>()
        // This is the only place homeFragment is set. If it is never called, the close handler
        // skips dismissCrossDialog.
        this@HomeCrossBordCoachMarkTwoDialog.homeFragment = homeFragment
        // If the dialog or its dragBg is null, the array is empty. A later size check against the
        // localized pages then logs an error and dismisses.
        dialog?.let {
            val view = dialog.dragBg
            if (view != null) {
                // Both coach mark pages point at the same view.
                result.add(view)
                result.add(view)
            }
        }

        return result.toTypedArray()
    }

    public override fun initFirstTarget() {
        if (!isViewSafe()) {
            return
        }
        // lifecycleOwner is null until onViewCreated runs, so calling this earlier launches
        // nothing.
        lifecycleOwner?.lifecycleScope?.launch launch@{
            // The check is repeated because the coroutine may run after the view has gone.
            if (!this@HomeCrossBordCoachMarkTwoDialog.isViewSafe()) return@launch
            val popupContents = i18n.getPageTwoI18ns()
            if (popupContents.size != targetViews.size) {
                LogUtils.e(IllegalStateException("size invalid"), true)
                dismiss()
                return@launch
            }
            // The lambda never returns null, so this behaves like mapIndexed. Only the last entry
            // gets true for the final Target flag, so with 2 pages index 1 is flagged.
            val datas = popupContents.mapIndexedNotNull { index: Int, _: CoachMarkPopupView.PopupContent ->
                PunchHoleCoachMarkMediator.Data(
                    popupContents[index],
                    PunchHoleLayout.Target(
                        targetViews[index],
                        getCornerRadius(targetViews[index]),
                        getOffset(targetViews[index]),
                        index == popupContents.lastIndex
                    ),
                    PopupDirection.TOP
                )
            }.toTypedArray()
            mediator.init(datas)
            // The mediator is advanced once right after init.
            mediator.next()
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeping the view lifecycle owner ties initFirstTarget's coroutine to this view rather
        // than to the fragment.
        lifecycleOwner = viewLifecycleOwner
        isCancelable = true
        mediator = PunchHoleCoachMarkMediator(
            binding.root,
            binding.coachMarkPopup,
            PopupDirectionHelper(binding.coachMarkPopup, binding.ivArrow)
        )

        binding.coachMarkPopup.setOnNextClickListener {
            // next(true) returns false once there are no more pages to show.
            val hasNext = mediator.next(true)
            if (!hasNext) {
                dismissAllowingStateLoss()
                homeFragment?.dismissCrossDialog()
                StorageHelper.putBoolean("is_show_cross_bord_coach", false)

            }
        }
    }

    override lateinit var mediator: PunchHoleCoachMarkMediator

}
