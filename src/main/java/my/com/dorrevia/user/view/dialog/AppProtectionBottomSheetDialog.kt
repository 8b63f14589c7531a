package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.user.config.AppProtectionBottomSheetDialogTracker
import my.com.dorrevia.user.multilang.AppContentWarningDialogI18n
import my.com.dorrevia.user.view.OnUserAppProtectionActionHost

internal class AppProtectionBottomSheetDialog : BaseBottomSheetDialogFragment() {
    private val i8n = AppContentWarningDialogI18n()
    private lateinit var userConsentActionHost: OnUserAppProtectionActionHost

    private var onDismissCallback: (() -> Unit)? = null

    private val tracker = AppProtectionBottomSheetDialogTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver.add(tracker)
        // Throws ClassCastException unless the hosting activity implements
        // OnUserAppProtectionActionHost; read once here, so the host must exist before onCreate.
        userConsentActionHost = requireActivity() as OnUserAppProtectionActionHost
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view tree lifecycle, so it is rebuilt when the
            // fragment's view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TngdTheme(TextStyleVersion.VERSION_1) {
                    // The labels are crossed: onAgree reports onDisableClick and calls
                    // onUserActionReject, and only this path invokes onDismissCallback; onReject
                    // reports keep-on and calls onUserActionAgree without it.
                    val onAgree: () -> Unit = remember(this@AppProtectionBottomSheetDialog) {
                        {
                            tracker.onDisableClick()
                            userConsentActionHost.onUserActionReject()
                            LogUtils.d("@@@ AppProtectionBottomSheetDialog onAgree")
                            dismissAllowingStateLoss()
                            // Runs after dismissAllowingStateLoss has been requested, so the
                            // callback sees the host action already applied; a dismissal by
                            // outside touch or back never reaches it.
                            onDismissCallback?.invoke()
                        }
                    }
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
                        onNotAgree = onReject,
                        i8n = i8n
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 在 DialogFragment 被创建时设置它的底部弹窗行为
        dialog?.let {
            // Replaces any earlier show listener on this dialog. If the sheet view is not found,
            // it stays in its default state.
            it.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(
                    R.id.design_bottom_sheet
                )
                bottomSheet?.let {
                    bottomSheetDialog.setCanceledOnTouchOutside(true)
                    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With skipCollapsed, dragging down from expanded hides the sheet instead of
                    // stopping at the peek height.
                    bottomSheetDialog.behavior.skipCollapsed = true
                }
            }
        }
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }
}
