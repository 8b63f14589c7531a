/*
 * Shows a one-step coach mark dialog that highlights the first target view and shows a translated
 * title, body and button text for scan and pay. onViewCreated must run before initFirstTarget,
 * because it creates the mediator that initFirstTarget fills with its single step. It also styles
 * the done button and wires its click. That click stores a false show flag, reports the click and
 * closes the dialog. onDismiss then sends a fragment result to the parent, but only when the
 * greyscale switch is on.
 */
package my.com.dorrevia.home.coachmark

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.coachmark.PunchHoleCoachMarkMediator
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.checklist.amcs.HomePopupCoachmarkAmcs
import my.com.dorrevia.home.databinding.HomeScanPayPunchHoleCoachMarkBinding

@StabilityInferred(parameters = 0)
class HomeScanAndPayCoachMarkDialog(private var dataStorageImpl: CoachMarkSpStore = CoachMarkSpStore()) :
    AbsHomePageCoachMark(R.layout.home_scan_pay_punch_hole_coach_mark) {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mediator: PunchHoleCoachMarkMediator
    private val binding by viewBinding(HomeScanPayPunchHoleCoachMarkBinding::bind)

    /**
     * The literal needs toInt because 0xFF03326C is too large for Int; toInt keeps the low 32
     * bits, so the color stays opaque with alpha FF.
     */
    override fun getStatusBarColor(): Int = 0xFF03326C.toInt()

    private val i18n = I18n()
    private val tracker = Tracker()

    override fun initFirstTarget() {
        try {
            // Skips the setup when the fragment has no view yet or its view is already destroyed.
            if (view != null) {
                val data = PunchHoleCoachMarkMediator.Data(
                        CoachMarkPopupView.PopupContent(i18n.getTitle(), i18n.getContent(), i18n.getCta()),
                        PunchHoleLayout.Target(targetViews.first()),
                )
                // A one-element array, so the mediator shows exactly one step.
                mediator.init(arrayOf(data), true)
            }
        } catch (e: Exception) {
            // Any failure while building the step closes the dialog instead of leaving it half
            // shown.
            dismiss()
            LogUtils.e(e, true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (HomePopupCoachmarkAmcs.homePopupGreyscale) {
            // If the arguments lack the request key, no result is sent.
            arguments?.getString("homepage_popup_request_key")?.run {
                parentFragmentManager.setFragmentResult(this, Bundle.EMPTY)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.exposePage(this)
        val window = dialog?.window
        val params = window?.attributes
        // The window is given the attached-dialog type, so it is laid out as attached to its
        // parent window.
        params?.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        window?.attributes = params

        // The back key and taps outside cannot close the dialog; only the done button does.
        isCancelable = false
        mediator = PunchHoleCoachMarkMediator(
                binding.root,
                binding.coachMarkPopup
        )
        val doneView = binding.coachMarkPopup.findViewById<FontTextView>(my.com.dorrevia.common.R.id.tv_done)
        // The done button becomes an outlined pill: a 1dp stroke, a transparent fill and a 24dp
        // corner radius.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(TngDensityUtil.dp2px(1), ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF))
            setColor(Color.TRANSPARENT)
            cornerRadius = TngDensityUtil.dp2px(24f).toFloat()
        }
        doneView.background = drawable
        doneView.setPadding(
                TngDensityUtil.dp2px(16),
                TngDensityUtil.dp2px(5),
                TngDensityUtil.dp2px(16),
                TngDensityUtil.dp2px(5)
        )
        binding.coachMarkPopup.setOnNextClickListener {
            // Writes false under this key in the store passed to the constructor.
            dataStorageImpl.saveCoachMarkShowStatus(
                    "home_page_scan_and_pay_flag",
                    false
            )
            tracker.clickDone(this)
            // Allows dismissal even after the host's state is saved, where plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        }
    }

    class I18n {
        fun getTitle() = translate("scanpay.coachmark.title", R.string.homepage_scan_pay_coachMark_title)
        fun getCta() = translate("scanpay.coachmark.cta.ok", R.string.homepage_scan_pay_coachMark_cta)
        fun getContent() = translate("scanpay.coachmark.body", R.string.homepage_scan_pay_coachMark_content)

    }

    @StabilityInferred(parameters = 1)
    class Tracker {
        private val SCAN_AND_PAY_EXPOSE_SEED = "TNGAPP.HOME.scanPayCoach.Exposure"
        private val SCAN_AND_PAY_CLICK_SEED = "TNGAPP.HOME.scanPayCoach.click"

        /**
         * Each click is reported to two trackers: SPM with the click seed, then CleverTap.
         */
        fun clickDone(page: Any?) {
            EventTrack.spmClick(EventReportItem(page, SCAN_AND_PAY_CLICK_SEED))
            CleverTapTracker.HomeScanAndPayTracker.homeScanAndPayClick()
        }

        fun exposePage(page: Any?) {
            EventTrack.spmExpose(EventReportItem(page, SCAN_AND_PAY_EXPOSE_SEED))
        }
    }

}
