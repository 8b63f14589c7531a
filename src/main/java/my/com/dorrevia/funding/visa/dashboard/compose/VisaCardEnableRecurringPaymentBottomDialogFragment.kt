package my.com.dorrevia.funding.visa.dashboard.compose

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardEnableRecurringPaymentDialogI18nProvider
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaEnableRecurringPaymentBottomDialogTracker
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment

class VisaCardEnableRecurringPaymentBottomDialogFragment(
    private val i18nProvider: VisaCardEnableRecurringPaymentDialogI18nProvider = VisaCardEnableRecurringPaymentDialogI18nProvider(),
    private val tracker: VisaEnableRecurringPaymentBottomDialogTracker = VisaEnableRecurringPaymentBottomDialogTracker(BaseReusableBottomSheetDialogFragment),
) : BaseReusableBottomSheetDialogFragment() {

    /**
     * Dragging is turned off, keeping the sheet from being swiped away.
     */
    override fun isCustomDraggable(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super so the dialog can't be dismissed by back press or outside touch; the
        // user must pick one of the footer actions to leave.
        isCancelable = false
        super.onViewCreated(view, savedInstanceState)
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        DialogContent(i18nProvider = i18nProvider)
    }

    override val footer: (@Composable () -> Unit)
        get() = {
            DialogFooter(
                i18nProvider = i18nProvider,
                onEnableRecurringPayment = ::onEnableRecurringPayment,
                onCancelRecurringPayment = ::onCancelRecurringPayment,
            )
        }

    /**
     * Page tracking is paired with the resume/pause cycle, so each visible stretch is reported as
     * one start/end pair.
     */
    override fun onPause() {
        super.onPause()
        tracker.onPageEnd()
    }

    override fun onResume() {
        super.onResume()
        tracker.onPageStart()
    }

    /**
     * Both footer actions report through the parent fragment manager under
     * "REQUEST_KEY_ENABLE_NOW"; the listener reads "EXTRA_USER_CLICK_ENABLE_NOW" to tell enable
     * (true) from cancel (false). The dialog does not dismiss itself here.
     */
    private fun handleCtaClick(isEnable: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("EXTRA_USER_CLICK_ENABLE_NOW", isEnable)
        parentFragmentManager.setFragmentResult("REQUEST_KEY_ENABLE_NOW", bundle)
    }

    private fun onEnableRecurringPayment() {
        tracker.recurringPaymentBottomDialogCtaClick(isEnableRecurringPayment = true)
        handleCtaClick(isEnable = true)
    }

    private fun onCancelRecurringPayment() {
        tracker.recurringPaymentBottomDialogCtaClick(isEnableRecurringPayment = false)
        handleCtaClick(isEnable = false)
    }

}
