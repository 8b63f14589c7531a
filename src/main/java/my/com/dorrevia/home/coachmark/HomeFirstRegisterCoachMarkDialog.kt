/*
 * Runs a non-cancelable, first-registration walkthrough that cuts holes over target views and
 * shows a localized popup for each one. onViewCreated changes the window type and creates the
 * lateinit mediator and next-button handler, so it must run before initFirstTarget.
 * initFirstTarget then builds one mediator entry per page and target. Each later page reports an
 * exposure event, and the last page clears the "isbootfrist" flag and dismisses. On dismissal, the
 * dialog can post a fragment result so the parent knows the popup has closed.
 */
package my.com.dorrevia.home.coachmark

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.checklist.amcs.HomePopupCoachmarkAmcs
import my.com.dorrevia.common.databinding.CommonLayoutGeneralPunchHoleCoachMarkBinding
import my.com.dorrevia.common.aliservice.storage.StorageHelper

@StabilityInferred(parameters = 0)
class HomeFirstRegisterCoachMarkDialog : AbsHomePageCoachMark() {

    private val i18n = FirstRegisterCoachMarkI18n()

    /**
     * The radius is 22dp for home_reload_tv_big and 8dp for every other target.
     */
    private fun getCornerRadius(targetView: View) = TngDensityUtil.dp2px(
        if (targetView.id == R.id.home_reload_tv_big) 22f else 8f
    )

    private fun getOffset(targetView: View): PunchHoleLayout.Target.Offset {
        return when (targetView.id) {
            // Only space_balance gets extra padding around its hole, 8, 4, 0 and 4 dp in
            // constructor order.
            R.id.space_balance -> PunchHoleLayout.Target.Offset(
                TngDensityUtil.dp2px(8f),
                TngDensityUtil.dp2px(4f),
                0f,
                TngDensityUtil.dp2px(4f)
            )
            else -> PunchHoleLayout.Target.Offset()
        }
    }

    private val binding by viewBinding(CommonLayoutGeneralPunchHoleCoachMarkBinding::bind)

    public override fun initFirstTarget() {
        // viewLifecycleOwner is only available once the view exists, so this must be called after
        // onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch launch@{
            val popupContents = i18n.getPageI18ns()
            // A count mismatch between pages and targets logs an error and dismisses without
            // showing any page.
            if (popupContents.size != targetViews.size) {
                LogUtils.e(IllegalStateException("size invalid"), true)
                dismiss()
                return@launch
            }
            val datas = popupContents.mapIndexedNotNull { index: Int, _: CoachMarkPopupView.PopupContent ->
                PunchHoleCoachMarkMediator.Data(
                    popupContents[index],
                    PunchHoleLayout.Target(
                        targetViews[index],
                        getCornerRadius(targetViews[index]),
                        getOffset(targetViews[index])
                    )
                )
            }.toTypedArray()
            // Unlike the cross-border dialog, no extra next() call follows init. The true argument
            // is passed instead.
            mediator.init(datas, true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A result is posted only when the greyscale switch is on and the caller supplied a
        // request key. An empty Bundle signals completion.
        if (HomePopupCoachmarkAmcs.homePopupGreyscale) {
            val key = arguments?.getString("homepage_popup_request_key")
            if (key != null) {
                parentFragmentManager.setFragmentResult(key, Bundle.EMPTY)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window: Window? = dialog?.getWindow()
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        // The window type is changed before anything is shown. When there is no dialog window,
        // params is null and nothing changes.
        params?.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        window?.setAttributes(params)
        // Back and outside taps cannot close the walkthrough, so the next button is the only exit.
        isCancelable = false
        mediator = PunchHoleCoachMarkMediator(
            binding.root,
            binding.coachMarkPopup
        )

        binding.coachMarkPopup.setOnNextClickListener {
            val hasNext = mediator.next(true)
            if (!hasNext) {
                StorageHelper.putBoolean("isbootfrist", false)
                dismiss()
            } else {
                // currentPosition appears 0-based here and is reported 1-based. For example,
                // position 1 reports homeGuide2.
                EventTrack.spmExpose(
                    EventReportItem(
                        this@HomeFirstRegisterCoachMarkDialog,
                        "TNGAPP.HOME.homeGuide${mediator.currentPosition + 1}"
                    )
                )
            }
        }
    }

    override lateinit var mediator: PunchHoleCoachMarkMediator

}
