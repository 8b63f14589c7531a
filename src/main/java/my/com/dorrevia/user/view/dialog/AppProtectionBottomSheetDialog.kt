/*
 * Shows a bottom-sheet warning about app protection, with an icon, a title, body text, a
 * three-item list and two footer buttons. The fragment builds a ComposeView that renders
 * AppProtectionWarningBottomSheetContent and passes it two remembered click handlers. Each handler
 * records a tracker event, reports the choice to the hosting activity through
 * OnUserAppProtectionActionHost, and dismisses the sheet. The host is read from the activity in
 * onCreate, so the fragment must be attached to an activity that implements that interface. A show
 * listener set in onViewCreated opens the sheet fully expanded.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.library_compose_ui.ui.CreateSubBody
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.user.R as UserR
import my.com.dorrevia.user.config.AppProtectionBottomSheetDialogTracker
import my.com.dorrevia.user.multilang.AppContentWarningDialogI18n
import my.com.dorrevia.user.view.OnUserAppProtectionActionHost

internal class AppProtectionBottomSheetDialog : BaseBottomSheetDialogFragment() {
    private val i8n = AppContentWarningDialogI18n()
    /**
     * Assigned in onCreate by casting the activity, so an activity that does not implement the
     * interface makes onCreate throw ClassCastException.
     */
    private lateinit var userConsentActionHost: OnUserAppProtectionActionHost

    /**
     * Only the onAgree handler runs this, after dismissing. The other button and outside taps do
     * not call it. It stays null unless setOnDismissCallback was called, and as a plain field it
     * is not restored when the fragment is recreated.
     */
    private var onDismissCallback: (() -> Unit)? = null

    private val tracker = AppProtectionBottomSheetDialogTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver.add(tracker)
        userConsentActionHost = requireActivity() as OnUserAppProtectionActionHost
        // setStyle takes effect only if called before the dialog is created, which happens after
        // onCreate. Calling it here lets the frame-less theme apply.
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches from its window, which matches how fragment views are torn
            // down and recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TngdTheme(TextStyleVersion.VERSION_1) {
                    // Keyed on the fragment instance, so the same lambda is reused across
                    // recompositions. It is wired to the tertiary button labelled
                    // appProtectionWarningAgree. It records the disable click, reports
                    // onUserActionReject to the host, dismisses, and then runs the dismiss
                    // callback.
                    val onAgree: () -> Unit = remember(this@AppProtectionBottomSheetDialog) {
                        {
                            tracker.onDisableClick()
                            userConsentActionHost.onUserActionReject()
                            LogUtils.d("@@@ AppProtectionBottomSheetDialog onAgree")
                            // The AllowingStateLoss variant avoids an IllegalStateException if the
                            // click arrives after the fragment's state has been saved.
                            dismissAllowingStateLoss()
                            onDismissCallback?.invoke()
                        }
                    }
                    // Wired to the primary button labelled appProtectionWarningDisagree. It
                    // records the keep-on click and reports onUserActionAgree. Unlike onAgree, it
                    // never invokes onDismissCallback.
                    val onReject = remember(this@AppProtectionBottomSheetDialog) {
                        {
                            tracker.onKeepOnClick()
                            userConsentActionHost.onUserActionAgree()
                            LogUtils.d("@@@ AppProtectionBottomSheetDialog onReject")
                            dismissAllowingStateLoss()
                        }
                    }
                    AppProtectionWarningBottomSheetContent(
                        onAgree = onAgree,
                        onReject = onReject,
                        i18n = i8n
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 在 DialogFragment 被创建时设置它的底部弹窗行为
        dialog?.let {
            // The sheet view and its behavior are adjusted inside a show listener so the changes
            // apply at show time. The cast requires the dialog to be a BottomSheetDialog.
            it.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(
                    R.id.design_bottom_sheet
                )
                bottomSheet?.let {
                    // Tapping outside cancels the dialog without running either click handler, so
                    // the host gets no report on that path.
                    bottomSheetDialog.setCanceledOnTouchOutside(true)
                    // Opened expanded, and with skipCollapsed set, dragging down hides the sheet
                    // instead of stopping at the peek height.
                    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetDialog.behavior.skipCollapsed = true
                }
            }
        }
    }

    /**
     * Must be set before the user taps the tertiary button. A later call replaces the earlier
     * callback.
     */
    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }
}

@Composable
fun AppProtectionWarningBottomSheetContent(
    onAgree: () -> Unit,
    onReject: () -> Unit,
    i18n: AppContentWarningDialogI18n,
) {
    BottomSheetDialogContentLayout(0.72f) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 可滚动的内容区域，按钮固定在底部
            Column(
                modifier = Modifier
                    .weight(1f, false)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Decorative image with a null contentDescription, so accessibility services skip
                // it.
                Image(
                    painter = painterResource(UserR.drawable.app_protection_warning_icon),
                    modifier = Modifier.size(200.dp),
                    contentDescription = null,
                )
                Text(
                    text = i18n.appProtectionWarningTitle,
                    style = cTextStyle().subHeader,
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = i18n.appProtectionWarningContent,
                    style = cTextStyle().body,
                    color = cColor().tngdTextMedium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The list order fixes the display order of the three sub-items under the
                // sub-title.
                CreateSubBody(
                    title = i18n.appProtectionWarningSubTitle,
                    list = listOf(
                        i18n.appProtectionWarningSubItem1,
                        i18n.appProtectionWarningSubItem2,
                        i18n.appProtectionWarningSubItem3
                    )
                )
            }

            // The primary button calls onReject and the secondary button calls onAgree. Each click
            // runs the matching handler built in onCreateView.
            CStickyBtn.CStickyFooter(
                primaryButton = {
                    CButton.Primary.Large(
                        componentAttr = ComponentAttr(
                            size = ComponentSize.MatchParent
                        ),
                        state = CButtonState.Primary.Active,
                        content = i18n.appProtectionWarningDisagree,
                        onClick = { onReject() },
                    )
                },
                secondaryButton = {
                    CButton.Tertiary.Large(
                        componentAttr = ComponentAttr(
                            size = ComponentSize.MatchParent
                        ),
                        state = CButtonState.Tertiary.ActiveGrey,
                        content = i18n.appProtectionWarningAgree,
                        onClick = { onAgree() },
                    )
                },
            )
        }
    }
}
