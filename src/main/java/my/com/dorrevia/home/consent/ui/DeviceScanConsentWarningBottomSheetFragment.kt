package my.com.dorrevia.home.consent.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Bottom sheet that asks for device-scan consent and reports the user's choice to the hosting
 * activity.
 */
internal class DeviceScanConsentWarningBottomSheetFragment : BaseBottomSheetDialogFragment() {
    private lateinit var userConsentActionHost: OnUserConsentActionHost
    private val tracker: DeviceScanConsentBottomSheetTracker = DeviceScanConsentBottomSheetTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity must implement OnUserConsentActionHost, or this cast throws when the sheet
        // is created.
        userConsentActionHost = requireActivity() as OnUserConsentActionHost

        setStyle(STYLE_NO_FRAME, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)

        // Registering the tracker here lets the page observer drive onPageStart for the consent
        // page view.
        pageTrackerObserver.add(tracker)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The state is read once per view creation and fixes the text for the life of this view.
        val state = userConsentActionHost.consentState

        return ComposeView(inflater.context).apply {
            setContent {
                TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
                    // The text is rebuilt only when the language or state changes, not on every
                    // recomposition.
                    val i18n = remember(TNGLanguageStoreManager.getCurrentLanguage(), state) {
                        DeviceScanConsentWarningBottomSheetI18n(state = state)
                    }
                    val configuration = LocalConfiguration.current
                    // The sheet is capped at 80% of screen height. For example, a 800dp screen
                    // allows at most 640dp.
                    val maxHeight = (configuration.screenHeightDp * 0.8f).dp

                    Box(modifier = Modifier.heightIn(max = maxHeight), contentAlignment = Alignment.TopStart) {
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

        dialog?.setOnShowListener { dialogInterface: DialogInterface ->
            val d = dialogInterface as BottomSheetDialog

            d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let {
                    // Touches outside the sheet do not close it, so the user has to pick allow or
                    // cancel.
                    d.setCanceledOnTouchOutside(false)
                    d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // The sheet opens fully expanded and, because skipCollapsed is set, never
                    // stops half-collapsed.
                    d.behavior.skipCollapsed = true
                }
        }
    }
}
