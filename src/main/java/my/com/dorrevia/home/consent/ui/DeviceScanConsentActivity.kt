/*
 * Shows a device scan consent prompt and turns the user's choice into a consent update on
 * DeviceScanConsentManager. The activity reads the consent state from its launch intent, builds
 * translated texts for it and renders the stateless DeviceScanConsentScreen, which only reports
 * clicks. Each click is reported to DeviceScanConsentActivityTracker before it is acted on. The
 * manager's upsertConsentState LiveData drives loading, error toasts and closing.
 */
package my.com.dorrevia.home.consent.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.user.consent.DeviceScanConsentManager

/**
 * Intent extra key holding the consent state string; when the extra is absent the activity treats
 * the state as "NONE".
 */
const val KEY_DEVICE_SCAN_CONSENT_STATE = "device_scan_consent_state"

/**
 * Design-time preview only: texts come from MockTranslateEngine with the "NONE" state, and both
 * callbacks do nothing.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun PreviewScreen() {
    DeviceScanConsentScreen(
        onAgreeClick = {},
        onCancelClick = {},
        DeviceScanConsentActivityI18n(MockTranslateEngine(LocalContext.current), "NONE")
    )
}

/**
 * Holds no state of its own: every text comes from i18n and every click goes out through the two
 * callbacks, so the caller decides what agree and cancel do.
 */
@Composable
private fun DeviceScanConsentScreen(
    onAgreeClick: () -> Unit,
    onCancelClick: () -> Unit,
    i18n: DeviceScanConsentActivityI18n
) {
    // Uses the general error screen layout as a frame: icon, title and header message on top, the
    // detail card as content, and the buttons in a sticky footer.
    CErrorScreen.General.Custom(
        icon = R.drawable.ic_device_scan_consent,
        title = i18n.getHeaderTitle(),
        body = i18n.headerMsg,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .background(
                        cColor().tngdBackgroundLight,
                        RoundedCornerShape(8.dp)
                    ).padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The card's bottom padding is applied before the background and the 16dp padding
                // after it, so the gap sits outside the rounded shape and the texts sit inside it.
                Text(
                    text = i18n.bodyTitle,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().textLink
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = i18n.bodyMsg,
                    color = cColor().tngdTextSemiStrong,
                    style = cTextStyle().xSmall
                )
            }

        },
        footer = ErrorViewFooter.CustomFooter {
            // Stacks the bodyDesc text above a full-width primary agree button and a grey tertiary
            // cancel button.
            CStickyBtn.CStickyFooter(
                primaryButton = {
                    CButton.Primary.Large(
                        ComponentAttr(size = ComponentSize.MatchParent),
                        label = i18n.ctaAgree,
                        onClick = onAgreeClick
                    )
                },
                secondaryButton = {
                    CButton.Tertiary.Large(
                        ComponentAttr(size = ComponentSize.MatchParent),
                        CButtonState.Tertiary.ActiveGrey,
                        i18n.ctaCancel,
                        onClick = onCancelClick
                    )
                },
                upperContent = {
                    Text(
                        text = i18n.bodyDesc,
                        color = cColor().tngdTextSemiStrong,
                        style = cTextStyle().xSmall
                    )
                }
            )
        }
    )
}

/**
 * The device scan consent page for the consent state passed under KEY_DEVICE_SCAN_CONSENT_STATE.
 * Agree sends the consent; cancel first shows the warning sheet, whose choice comes back through
 * OnUserConsentActionHost. The page closes once the consent is stored, and leaving it ends the
 * consent flow.
 */
@AndroidEntryPoint
class DeviceScanConsentActivity : Hilt_DeviceScanConsentActivity(), OnUserConsentActionHost {

    @Inject
    lateinit var deviceScanConsentManager: DeviceScanConsentManager.InstanceHolder

    /**
     * Uses the default CleverTap instance and is registered as a page tracker in onCreate.
     */
    private val tracker = DeviceScanConsentActivityTracker()

    /**
     * Read from the intent on every access, so a missing extra gives "NONE" rather than null.
     */
    override val consentState: String
        get() = intent.getStringExtra(KEY_DEVICE_SCAN_CONSENT_STATE) ?: "NONE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver.add(tracker)
        // Observed with this activity as owner, so updates stop once it is destroyed. Null
        // emissions are skipped; otherwise the loading, error and finish flags are applied
        // independently, so one state can show a toast and close the page together.
        deviceScanConsentManager.get().upsertConsentState.observe(this) { state ->
            state ?: return@observe
            if (state.isLoading) showLoading() else hideLoading()
            state.error?.let { showToast(it.throwable.message) }
            if (state.finishPopup) {
                finish()
            }
        }
        // Read once before composition so the remembered i18n and the screen use a single value.
        val state = consentState
        setContent {
            TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
                // Rebuilt only when the current language or the state differs from the last
                // composition; otherwise the same texts are reused.
                val i18n = remember(TNGLanguageStoreManager.getCurrentLanguage(), state) {
                    DeviceScanConsentActivityI18n(state = state)
                }
                // Agree tracks the click and then calls onUserActionAgree directly, while cancel
                // only tracks and opens the warning sheet, leaving the reject decision to it.
                DeviceScanConsentScreen(
                    onAgreeClick = { tracker.onAgreeClick().also { onUserActionAgree() } },
                    onCancelClick = {
                        tracker.onCancelClick()
                        DeviceScanConsentWarningBottomSheetFragment()
                            .show(supportFragmentManager, "DeviceScanConsentWarningBottomSheet")
                    },
                    i18n
                )
            }
        }
    }

    /**
     * Sends "ACCEPTED"; progress and the finish signal come back through the upsertConsentState
     * observer set up in onCreate.
     */
    override fun onUserActionAgree() {
        deviceScanConsentManager.get().upsertConsentStateBasedOnUserAction("ACCEPTED")
    }

    /**
     * Sends "REJECTED" the same way; its result also arrives through that observer.
     */
    override fun onUserActionReject() {
        deviceScanConsentManager.get().upsertConsentStateBasedOnUserAction("REJECTED")
    }

    /**
     * Ends the consent flow before the superclass teardown, whatever caused the destruction,
     * including finish() from the observer.
     */
    override fun onDestroy() {
        deviceScanConsentManager.get().endConsentFlow()
        super.onDestroy()
    }
}
