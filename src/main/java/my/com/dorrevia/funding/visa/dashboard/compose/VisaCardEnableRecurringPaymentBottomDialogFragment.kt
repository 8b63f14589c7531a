/*
 * Shows a bottom sheet that the user cannot cancel, asking whether to enable recurring payment,
 * and passes the answer to the parent fragment manager. The fragment uses DialogContent as its
 * body and DialogFooter as its sticky footer, and both take their text from an i18n provider. Each
 * footer button first logs the choice through the tracker and then publishes a fragment result
 * under "REQUEST_KEY_ENABLE_NOW", with a boolean stored under "EXTRA_USER_CLICK_ENABLE_NOW".
 * Tracker page start and end calls follow onResume and onPause.
 */
package my.com.dorrevia.funding.visa.dashboard.compose

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.dashboard.i18n.IDialogI18nProvider
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardEnableRecurringPaymentDialogI18nProvider
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardEnableRecurringPaymentDialogI18nProviderPreview
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaEnableRecurringPaymentBottomDialogTracker
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which the fragment framework can use to recreate the fragment. After recreation the default
 * provider and tracker are used, not any instances passed in.
 */
class VisaCardEnableRecurringPaymentBottomDialogFragment(
    private val i18nProvider: VisaCardEnableRecurringPaymentDialogI18nProvider = VisaCardEnableRecurringPaymentDialogI18nProvider(),
    private val tracker: VisaEnableRecurringPaymentBottomDialogTracker = VisaEnableRecurringPaymentBottomDialogTracker(BaseReusableBottomSheetDialogFragment),
) : BaseReusableBottomSheetDialogFragment() {

    override fun isCustomDraggable(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With isCancelable false, back presses and taps outside the sheet do not dismiss it, so
        // the user must pick one of the footer buttons. The flag is set before super runs, so it
        // is in place when the base class sets up the view.
        isCancelable = false
        super.onViewCreated(view, savedInstanceState)
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        DialogContent(i18nProvider = i18nProvider)
    }

    /**
     * The getter builds a new composable lambda on each access. The method references are bound to
     * this fragment, so clicks reach this instance's tracker and parent fragment manager.
     */
    override val footer: (@Composable () -> Unit)
        get() = {
            DialogFooter(
                i18nProvider = i18nProvider,
                onPositiveButtonClick = ::onEnableRecurringPayment,
                onNegativeButtonClick = ::onCancelRecurringPayment,
            )
        }

    /**
     * onPageEnd here pairs with onPageStart in onResume, so each visible stretch of the sheet is
     * reported as one start and end.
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
     * Any listener registered on the parent fragment manager for this key receives the bundle. For
     * example, the Enable button delivers true and the Cancel button delivers false. If the key is
     * set again before a listener consumes it, the newer bundle replaces the older one.
     */
    private fun handleCtaClick(isEnable: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("EXTRA_USER_CLICK_ENABLE_NOW", isEnable)
        parentFragmentManager.setFragmentResult("REQUEST_KEY_ENABLE_NOW", bundle)
    }

    private fun onEnableRecurringPayment() {
        // The click is tracked before the result is published, so the event is logged even if a
        // listener reacts to the result at once.
        tracker.recurringPaymentBottomDialogCtaClick(isEnable = true)
        handleCtaClick(isEnable = true)
    }

    private fun onCancelRecurringPayment() {
        tracker.recurringPaymentBottomDialogCtaClick(isEnable = false)
        handleCtaClick(isEnable = false)
    }

}

@Preview
@Composable
private fun ContentPreview() {
    // The preview provider is built from the composition's Context, so it can resolve its strings
    // at preview time.
    val i18nProvider = VisaCardEnableRecurringPaymentDialogI18nProviderPreview(LocalContext.current)
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        DialogContent(i18nProvider)
        // The click callbacks do nothing, so the buttons render in the preview without needing a
        // fragment or tracker.
        DialogFooter(i18nProvider, {}, {})
    }
}

@Composable
internal fun DialogContent(
    i18nProvider: IDialogI18nProvider
) {
    // The painter is resolved before the Column, and the Image inside the Column draws it.
    val picture = painterResource(id = R.drawable.fund_visa_enable_recurring_payment)
    // The column fills the width on a white background with 16dp side padding. The title,
    // description and image are each centered on their own.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = i18nProvider.title,
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .wrapContentWidth(),
            style = cTextStyle().subTitle,
        )

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = i18nProvider.description,
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .wrapContentWidth(),
             color = cColor().tngdTextSemiStrong,
            textAlign = TextAlign.Center,
            style = cTextStyle().xSmall,
        )

        Spacer(modifier = Modifier.height(20.dp))

        Image(
            painter = picture,
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(20.dp))
    }

}

@Composable
internal fun DialogFooter(
    i18nProvider: IDialogI18nProvider,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    // The positive action is the primary button and the negative action is the tertiary button.
    // Both are set to match the parent's width.
    CStickyBtn.CStickyFooter(
        primaryButton = {
            CButton.Primary.Large(
                text = i18nProvider.positiveButtonText,
                attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                onClick = onPositiveButtonClick
            )
        },
        tertiaryButton = {
            CButton.Tertiary.Large(
                text = i18nProvider.negativeButtonText,
                attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                onClick = onNegativeButtonClick
            )
        },
    )
}
