/*
 * Shows the app-protection page, where the user turns device-scan consent on or off, and carries
 * the answer back. The composables build the screen from a consent state string and callbacks, and
 * only the exact value ACCEPTED counts as on. The activity feeds that state from its view model
 * and sends answers to one of two consent managers, chosen by the app-launch extra. It watches
 * that manager's upsert state and acts only while its own answer is pending. When the manager
 * signals finishPopup, the cached state goes back into the view model, and a success toast is
 * either shown in place or handed to the caller through the result.
 */
package my.com.dorrevia.user.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar
import my.com.dorrevia.user.R
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.toast.model.CToastState
import my.com.dorrevia.user.view.dialog.AppProtectionBottomSheetDialog
import my.com.dorrevia.user.viewmodel.AppProtectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.consent.DeviceScanConsentManager

/**
 * Intent extra carrying the starting consent state; onCreate falls back to "NONE" when it is
 * absent.
 */
const val KEY_DEVICE_SCAN_CONSENT_STATE = "device_scan_consent_state"

/**
 * Boolean intent extra: true selects the full-screen app-launch mode read by isFullScreen, while
 * false or absent selects the profile mode.
 */
const val KEY_APP_PROTECTION_APP_LAUNCH = "app_protection_app_launch"

/**
 * Result extra holding the success toast text that the full-screen page returns to its caller.
 */
const val KEY_APP_PROTECTION_TOAST_MESSAGE = "app_protection_toast_message"

/**
 * The only consent value treated as on; every other string, including "NONE" and "REJECTED", shows
 * the off texts and actions.
 */
const val ACCEPTED_CONSENT_STATE = "ACCEPTED"

/**
 * Result code set together with KEY_APP_PROTECTION_TOAST_MESSAGE when the full-screen page
 * finishes after a completed answer.
 */
const val RESULT_CODE_SHOW_TOAST = 100

/**
 * Status card whose title and body both switch on consentState equalling ACCEPTED_CONSENT_STATE,
 * so "ACCEPTED" shows the on texts and "NONE" shows the off texts. The caller's modifier starts
 * the chain, so an offset passed in moves the whole card, background included.
 */
@Composable
fun AppProtectionBanner(
    modifier: Modifier,
    consentState: String,
   i18n: ProfileAppContentActivityI18n
) {

    val title = if (consentState == ACCEPTED_CONSENT_STATE) i18n.appProtectionOnBannerTitle else i18n.appProtectionOffBannerTitle
    val content =
        if (consentState == ACCEPTED_CONSENT_STATE) i18n.appProtectionOnBannerContent else i18n.appProtectionOffBannerContent
    // The first padding sits outside the rounded background, leaving a 16dp margin to the screen
    // edges; the last padding insets the text 16dp inside the card.
    Column(
        modifier =
        modifier.padding(horizontal = 16.dp).background(
            color = cColor().tngdBackgroundDefault, shape = RoundedCornerShape(8.dp)
        ).fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = cColor().tngdTextStrong,
            style = cTextStyle().subTitle,
        )

        Spacer(modifier.height(4.dp))

        Text(
            text = content,
            color = cColor().tngdTextMedium,
            style = cTextStyle().small,
        )
    }
}

/**
 * Info row with a 24dp shield icon beside the shield text; the icon has no content description, so
 * only the text is read out. The padding before the background gives a 16dp margin on all four
 * sides, unlike the horizontal-only margin of the other cards.
 */
@Composable
fun AppProtectionShieldBanner(i18n: ProfileAppContentActivityI18n) {
    Row(
        modifier =
        Modifier.padding(16.dp).background(
            color = cColor().tngdBackgroundLightBlue, shape = RoundedCornerShape(8.dp)
        ).padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = R.drawable.app_protection_shield_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Spacer(Modifier.width(12.dp))

        Text(
            text = i18n.appProtectionShieldContent,
            color = cColor().tngdTextStrong,
            style = cTextStyle().xSmall,
        )
    }
}

/**
 * Tips card with a title and three bullet rows; spacedBy puts 8dp between the title and each row.
 */
@Composable
fun AppProtectionTipsBanner(i18n: ProfileAppContentActivityI18n) {
    Column(
        modifier =
        Modifier.padding(horizontal = 16.dp).background(
            color = cColor().tngdBackgroundDefault, shape = RoundedCornerShape(8.dp)
        ).padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = i18n.appProtectionTipsTitle,
            color = cColor().tngdTextStrong,
            style = cTextStyle().smallTitle,
        )

        // Each row repeats the same 16dp icon, 8dp gap and text; only the i18n entry differs
        // between the three rows.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.user_circle_green),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = i18n.appProtectionTipsItem1,
                color = cColor().tngdTextMedium,
                style = cTextStyle().xSmall,
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.user_circle_green),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = i18n.appProtectionTipsItem2,
                color = cColor().tngdTextMedium,
                style = cTextStyle().xSmall,
            )

        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.user_circle_green),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = i18n.appProtectionTipsItem3,
                color = cColor().tngdTextMedium,
                style = cTextStyle().xSmall,
            )
        }
    }
}

/**
 * Page layout driven entirely by its arguments: it keeps no state beyond the scroll position, and
 * every button only calls back, leaving consent changes to the caller.
 */
@Composable
fun ProfileAppProtectionScreen(
    i18n: ProfileAppContentActivityI18n,
    consentState: String,
    toastHostState: ToastHostState,
    isFullScreen: Boolean,
    onLeadingClick: () -> Unit,
    onUserActionAgree: () -> Unit,
    onUserActionCancel: () -> Unit,
    onDismissClick: () -> Unit,
) {


    Scaffold(modifier = Modifier.fillMaxSize().background(cColor().tngdBackgroundTngdBlue), topBar = {
        if (isFullScreen) {
            // Full-screen mode draws a plain centred title below the status bar with no navigation
            // icon, so the page is left only through the footer buttons or system back. Otherwise
            // the standard bar's back arrow calls onLeadingClick.
            Box(
                modifier =
                Modifier.fillMaxWidth().background(cColor().tngdBackgroundTngdBlue).statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = i18n.appProtectionTitle,
                    color = cColor().tngdBackgroundDefaultLight,
                    style = cTextStyle().subTitle,
                )
            }
        } else {
            CTopNaviBar.General(
                title = i18n.appProtectionTitle, onNavigationClick = { onLeadingClick() })
        }

    }, bottomBar = {
        CStickyBtn.CStickyFooter(primaryButton = {
            if (consentState == ACCEPTED_CONSENT_STATE) CButton.Secondary.Large(
                text = i18n.appProtectionOnCta,
                attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                onClick = {
                    onUserActionCancel()
                },
            ) else CButton.Primary.Large(
                text = i18n.appProtectionOffCta,
                attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                onClick = {
                    onUserActionAgree()
                },
            )
        }, tertiaryButton = {
            if (isFullScreen && consentState != ACCEPTED_CONSENT_STATE) {
                // Shown only in full-screen mode while consent is not accepted, so the launch
                // popup can be dismissed without answering.
                CButton.Tertiary.Large(
                    text = stringResource(R.string.user_common_cancel),
                    attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                    onClick = {
                        onDismissClick()
                    },
                )
            }
        })
    }) { contentPadding ->
        Box(
            modifier = Modifier.padding(contentPadding).fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only this column scrolls; the toast host is its sibling in the Box, so toasts stay
            // pinned to the bottom while the content moves.
            Column(
                modifier =
                Modifier.background(cColor().tngdBackgroundDefaultLight).fillMaxSize()
                    .verticalScroll(
                        state = rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.app_protection_illustration),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                // The negative 20dp offset pulls the status card up over the lower edge of the
                // illustration. An offset does not change the measured layout, so a 20dp visual
                // gap is left before the tips card.
                AppProtectionBanner(modifier = Modifier.offset(y = -20.dp), consentState, i18n)

                AppProtectionTipsBanner(i18n)

                AppProtectionShieldBanner(i18n)
            }
            CToastHost(
                hostState = toastHostState, modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * The app-protection (device scan consent) page opened from the profile with the current consent
 * state (KEY_DEVICE_SCAN_CONSENT_STATE). Turning it on sends the consent; turning it off first shows
 * the warning sheet, whose choice comes back through OnUserAppProtectionActionHost. Opened at app
 * launch (KEY_APP_PROTECTION_APP_LAUNCH) the page stands for the consent popup: it answers through
 * the popup's consent flow and closes with the toast for its caller.
 */
@AndroidEntryPoint
class ProfileAppProtectionActivity : Hilt_ProfileAppProtectionActivity(), OnUserAppProtectionActionHost {

    /**
     * Injected holder; each use calls get() to reach the consent manager shared with the
     * app-launch flow.
     */
    @Inject
    lateinit var deviceScanConsentManager: DeviceScanConsentManager.InstanceHolder

    private val viewModel: AppProtectionViewModel by viewModels()
    // Held by the view model, so an answer still on its way reaches a recreated page.
    private val appProtectionManager get() = viewModel.appProtectionManager
    private val i18n = ProfileAppContentActivityI18n()
    /**
     * Lazy, so the intent is read after the activity is created rather than during construction;
     * since it comes from the launching intent, it stays the same across recreation.
     */
    private val isFullScreen by lazy { intent.getBooleanExtra(KEY_APP_PROTECTION_APP_LAUNCH, false) }
    /**
     * Assigned during composition; it stays null until the first composition, and an answer
     * finishing before then shows no toast.
     */
    private var toastHostState: ToastHostState? = null

    // Set while an answer of this page is on its way: a state the shared consent manager holds
    // from an earlier flow is no answer of this page.
    private var answering = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored so that an answer sent before a configuration change still passes the
        // observer's filter after recreation.
        answering = savedInstanceState?.getBoolean("app_protection_answering") ?: false
        if (savedInstanceState == null) {
            // Only on first creation: after recreation the view model already holds the latest
            // state, and re-reading the intent would overwrite it with the launch value.
            viewModel.updateConsentState(intent.getStringExtra(KEY_DEVICE_SCAN_CONSENT_STATE) ?: "NONE")
        }
        // Full-screen mode listens to the shared launch manager and profile mode to the view
        // model's manager. answer() sends to the same choice, so the two must stay matched.
        val upsertState = if (isFullScreen) deviceScanConsentManager.get().upsertConsentState
        else appProtectionManager.upsertConsentState
        upsertState.observe(this) { state ->
            if (state == null || !answering) return@observe
            if (state.isLoading) showLoading() else hideLoading()
            // A failure ends the pending answer, so later emissions are ignored until the user
            // answers again; the shown consent state is left as it was.
            state.error?.let {
                answering = false
                showToast(it.throwable.message)
            }
            if (state.finishPopup) {
                answering = false
                // The manager keeps the state the gateway answered.
                val consentState = appProtectionManager.getConsentStateFromCache()
                viewModel.updateConsentState(consentState)
                // A cached "ACCEPTED" gives the turn-on success text; "REJECTED" or any other
                // value gives the turn-off text.
                val message = if (consentState == ACCEPTED_CONSENT_STATE) i18n.appProtectionTurnOnSuccess
                else i18n.appProtectionTurnOffSuccess
                if (isFullScreen) {
                    // Full-screen mode hands the message to the caller and closes instead of
                    // toasting, because the page is gone before a toast could be seen.
                    setResult(RESULT_CODE_SHOW_TOAST, Intent().putExtra(KEY_APP_PROTECTION_TOAST_MESSAGE, message))
                    finish()
                } else {
                    // Profile mode stays open, and the footer switches with the updated view-model
                    // state.
                    toastHostState?.showToast(message, CToastState.Success)
                }
            }
        }
        setContent {
            TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
                // Reassigned on each composition so the observer in onCreate reaches the same host
                // the screen draws.
                val toastHost = rememberToastHost().also { toastHostState = it }
                // Each updateConsentState call recomposes the screen, switching the banner texts
                // and the footer buttons.
                val consentState by viewModel.consentState.collectAsState()
                ProfileAppProtectionScreen(
                    i18n = i18n,
                    consentState = consentState,
                    toastHostState = toastHost,
                    isFullScreen = isFullScreen,
                    onLeadingClick = { finish() },
                    onUserActionAgree = { onUserActionAgree() },
                    onUserActionCancel = {
                        AppProtectionBottomSheetDialog().show(supportFragmentManager, "AppProtectionBottomSheetDialog")
                    },
                    onDismissClick = { finish() },
                )
            }
        }
    }

    /**
     * The page's own agree button and the bottom sheet's choices all end up in answer.
     */
    override fun onUserActionAgree() = answer(ACCEPTED_CONSENT_STATE)

    override fun onUserActionReject() = answer("REJECTED")

    /**
     * answering is set before the call, so any emission the call triggers, including a loading
     * state delivered at once, passes the observer's filter.
     */
    private fun answer(state: String) {
        answering = true
        if (isFullScreen) deviceScanConsentManager.get().upsertConsentStateBasedOnUserAction(state)
        else appProtectionManager.upsertConsentStateBasedOnUserAction(state)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads back.
        outState.putBoolean("app_protection_answering", answering)
    }

    override fun onDestroy() {
        // A real close in full-screen mode ends the shared consent flow; a configuration change
        // keeps it open, so the recreated page carries on with the same answer.
        if (isFullScreen && !isChangingConfigurations) deviceScanConsentManager.get().endConsentFlow()
        super.onDestroy()
    }
}
