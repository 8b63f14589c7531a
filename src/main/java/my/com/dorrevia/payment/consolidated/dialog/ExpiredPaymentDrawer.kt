/*
 * Shows a bottom sheet, which cannot be dismissed by the user outside its own controls, telling
 * the user a payment has expired, drawn with Compose inside a dialog fragment. A caller creates it
 * with newInstance, can register a close handler and a try-again handler, then shows it. Each of
 * the two buttons runs its handler, if one is set, and then dismisses the sheet. All visible text
 * comes from the fragment's ConsolidateBlueTapI18n instance.
 */
package my.com.dorrevia.payment.consolidated.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.consolidated.ConsolidateBlueTapI18n
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

class ExpiredPaymentDrawer : BaseBottomSheetDialogFragment() {

    /**
     * Stays null until addCloseClick is called; the close button then only dismisses the sheet.
     */
    private var onCloseClick: (() -> Unit)? = null
    /**
     * Stays null until addTryAgainClick is called; the try-again button then only dismisses the
     * sheet.
     */
    private var onTryAgainClick: (() -> Unit)? = null

    private val i18n = ConsolidateBlueTapI18n()

    @Composable
    private fun ExpiredContentComponent() {
        // In both buttons the handler runs before dismiss(). A 50 dp spacer separates the message
        // from the buttons, and 5 dp spacers sit between and after them.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .navigationBarsPadding()
                .background(cColor().tngdBackgroundDefault),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Tapping the icon area also dismisses the sheet, but it runs neither handler. This
            // gives a silent exit besides the two buttons.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clickableWithoutRipple { dismiss() },
                contentAlignment = Alignment.TopStart
            ) {
                Image(painter = painterResource(id = R.drawable.ic_expired_bluetap), contentDescription = "expired")
            }

            Text(text = i18n.expiredDrawerTitle(), style = cTextStyle().title)
            Text(
                text = i18n.expiredDrawerMessage(),
                style = cTextStyle().body,
                color = cColor().tngdTextMedium,
                textAlign = TextAlign.Center
            )

            // spacer
            Box(modifier = Modifier.height(50.dp))

            // try again button
            CButton.Primary.Large(
                componentAttr = ComponentAttr(componentSize = ComponentSize.MatchParent),
                content = i18n.expiredDrawerCtaTryAgain(),
                onClick = {
                    onTryAgainClick?.let { it() }
                    dismiss()
                },
            )

            // spacer
            Box(modifier = Modifier.height(5.dp))

            // close button
            CButton.Tertiary.Large(
                componentAttr = ComponentAttr(componentSize = ComponentSize.MatchParent),
                content = i18n.expiredDrawerCtaClose(),
                state = CButtonState.Tertiary.ActiveGrey,
                onClick = {
                    onCloseClick?.let { it() }
                    dismiss()
                },
            )

            // spacer
            Box(modifier = Modifier.height(5.dp))
        }
    }

    /**
     * Renders the content without TngdAppTheme, so the preview can look different from the sheet
     * built in onCreateView.
     */
    @Preview
    @Composable
    fun SimpleComposablePreview() {
        ExpiredContentComponent()
    }

    /**
     * Replaces any earlier listener. It must be set before the user taps close to have any effect.
     */
    fun addCloseClick(listener: () -> Unit) {
        this.onCloseClick = listener
    }

    /**
     * Replaces any earlier listener. It must be set before the user taps try again to have any
     * effect.
     */
    fun addTryAgainClick(listener: () -> Unit) {
        this.onTryAgainClick = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Turns off back-press and outside-tap dismissal, so the sheet closes only through
        // dismiss() calls in its content.
        isCancelable = false
        return ComposeView(requireContext()).apply {
            setContent {
                TngdAppTheme {
                    ExpiredContentComponent()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ExpiredPaymentDrawer {
            // Takes no arguments. Callbacks are attached afterwards through the add methods rather
            // than through fragment arguments.
            return ExpiredPaymentDrawer()
        }
    }
}
