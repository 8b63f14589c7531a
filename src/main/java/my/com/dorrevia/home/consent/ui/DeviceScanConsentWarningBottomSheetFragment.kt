/*
 * Shows the device-scan consent warning as a Material bottom sheet built in Compose and passes the
 * user's choice to the hosting activity. onCreate gets the host and registers the tracker.
 * onCreateView reads the host's consentState once, builds the localized strings from it and wires
 * the two buttons so that each tracks first and then calls the host. Once the dialog is showing,
 * the sheet is forced fully expanded and cannot be cancelled by tapping outside. The composables
 * below lay out a drag handle, a scrollable message area and bottom-pinned buttons.
 */
package my.com.dorrevia.home.consent.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.home.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

internal class DeviceScanConsentWarningBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreate, before onCreateView reads it. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userConsentActionHost: OnUserConsentActionHost
    private val tracker: DeviceScanConsentBottomSheetTracker = DeviceScanConsentBottomSheetTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hosting activity must implement OnUserConsentActionHost. If it does not, this cast
        // throws ClassCastException while the fragment is being created.
        userConsentActionHost = requireActivity() as OnUserConsentActionHost

        setStyle(STYLE_NO_FRAME, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)

        // Registers the tracker with the base fragment's pageTrackerObserver.
        pageTrackerObserver.add(tracker)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once per view creation. A later change to the host's consentState does not reach
        // the sheet until its view is created again.
        val state = userConsentActionHost.consentState

        return ComposeView(inflater.context).apply {
            setContent {
                TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
                    // The strings are built again only when a recomposition sees a different
                    // current language or state. Otherwise the same i18n instance is reused.
                    val i18n = remember(TNGLanguageStoreManager.getCurrentLanguage(), state) {
                        DeviceScanConsentWarningBottomSheetI18n(state = state)
                    }
                    val configuration = LocalConfiguration.current
                    // The content is capped at 80% of the screen height. For example, a 800dp-tall
                    // screen gives a 640dp maximum.
                    val maxHeight = (configuration.screenHeightDp * 0.8f).dp

                    Box(modifier = Modifier.heightIn(max = maxHeight), contentAlignment = Alignment.TopStart) {
                        // In each lambda, "also" runs the tracker call first and the host callback
                        // second. The host is called even though the lambda's value is Unit.
                        DeviceScanConsentWarningBottomSheetContent(
                            { tracker.onAgreeClick().also { userConsentActionHost.onUserActionAgree() } },
                            { tracker.onCancelClick().also { userConsentActionHost.onUserActionReject() } },
                            i18n,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The settings are applied only when the dialog exists and is showing, because the sheet
        // view and its behavior are attached to the dialog at that point.
        dialog?.setOnShowListener { dialogInterface: DialogInterface ->
            val d = dialogInterface as BottomSheetDialog

            // If the Material sheet container is not found, none of the three settings below are
            // applied.
            d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let {
                    d.setCanceledOnTouchOutside(false)
                    d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With skipCollapsed set, dragging down from expanded skips the collapsed peek
                    // height.
                    d.behavior.skipCollapsed = true
                }
        }
    }
}

@Composable
internal fun DeviceScanConsentWarningBottomSheetContent(
    onAgree: () -> Unit,
    onReject: () -> Unit,
    i18n: DeviceScanConsentWarningBottomSheetI18n
) {
    // fillMaxHeight lets the layout take up to the 80% cap set by the fragment's Box, so the
    // buttons sit at the bottom of that space.
    ConstraintLayout(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxHeight()
    ) {
        // Three anchors: the drag handle at the top, the buttons at the bottom, and the content
        // between them.
        val (handle, content, buttons) = createRefs()
        Box(
            modifier = Modifier
                .width(40.dp)
                .padding(bottom = 8.dp)
                .height(4.dp)
                .background(
                    cColor().tngdBorderMedium,
                    shape = RoundedCornerShape(2.dp)
                )
                .constrainAs(handle) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
        // nestedScroll with the interop connection passes this column's scroll to the View-based
        // BottomSheetBehavior. Without it, scrolling the text could be taken as dragging the
        // sheet.
        Column(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState())
                .constrainAs(content) {
                    top.linkTo(handle.bottom)
                    bottom.linkTo(buttons.top)
                    // fillToConstraints makes the content exactly as tall as the gap between the
                    // handle and the buttons. Long text then scrolls inside it and does not push
                    // the buttons off the sheet.
                    height = Dimension.fillToConstraints
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            Image(
                modifier = Modifier.size(200.dp),
                painter = painterResource(id = R.drawable.ic_device_scan_consent_not_protected),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = i18n.title,
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center,
                style = cTextStyle().subHeader
            )
            Text(
                text = i18n.message,
                modifier = Modifier
                    .padding(vertical = 16.dp),
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center,
                style = cTextStyle().body
            )
            ExpandableBanner(i18n.bannerTitle, i18n.bannerMsg)
            // Adds space at the end of the scrollable content, so its last line does not sit right
            // against the buttons.
            Spacer(modifier = Modifier.height(32.dp))
        }
        Column(
            modifier = Modifier
                .constrainAs(buttons) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // Primary full-width button for consent. Its tap runs the onAgree lambda built in the
            // fragment.
            CButton.Primary.Large(
                ComponentAttr(size = ComponentSize.MatchParent),
                text = i18n.ctaAgree,
                onClick = onAgree
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Tertiary button in the grey active state for declining. Its tap runs onReject.
            CButton.Tertiary.Large(
                ComponentAttr(size = ComponentSize.MatchParent),
                state = CButtonState.Tertiary.ActiveGrey,
                text = i18n.ctaCancel,
                onClick = onReject
            )
        }
    }
}

/**
 * Draws a rounded panel with a light background: a link-styled title above a smaller, less strong
 * message. Both texts are always shown, and no state is kept here.
 */
@Composable
internal fun ExpandableBanner(title: String, message: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = cColor().tngdBackgroundLight,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = cColor().tngdTextStrong,
            style = cTextStyle().textLink
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = message,
            color = cColor().tngdTextSemiStrong,
            style = cTextStyle().xSmall
        )
    }

}

/**
 * Preview of the banner alone, excluded from Jacoco coverage.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun PreviewBanner() {
    ExpandableBanner("Title", "Message")
}

/**
 * Previews the full sheet content with a mock translation engine and no-op button handlers.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewScreen() {
    val i18n = DeviceScanConsentWarningBottomSheetI18n(
        MockTranslateEngine(LocalContext.current), ""
    )
    DeviceScanConsentWarningBottomSheetContent({}, {}, i18n)
}
