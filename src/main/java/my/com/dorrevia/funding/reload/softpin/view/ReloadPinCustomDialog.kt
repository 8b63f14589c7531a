/*
 * Shows a soft-PIN reload failure as a dialog fragment whose whole view is a Compose error screen
 * built from a parcelable bundle. newInstance puts the bundle into the fragment arguments, and
 * reloadPinData lazily reads it back for every later step. In onCreate the layout field picks the
 * theme and the tracker is registered. onCreateView renders the texts, and the single button
 * reports the close to the tracker and then dismisses. onStart adjusts the status bar and makes
 * the dialog non-cancelable, so the button is the only exit.
 */
package my.com.dorrevia.funding.reload.softpin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat
import my.com.dorrevia.funding.reload.softpin.bean.ReloadPinBundleData
import my.com.dorrevia.funding.reload.softpin.tracker.ReloadPinFailTracker
import my.com.dorrevia.funding.reload.softpin.tracker.ReloadPinFailType
import my.com.dorrevia.library_compose_ui.ui.CreateSubBody
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

class ReloadPinCustomDialog : BaseDialogFragment() {
    companion object {
        const val RELOAD_PIN_EXTRA_DATA = "reload_pin_extra_data"
        /**
         * Stored in arguments rather than a field so the data survives fragment recreation by the
         * system; other ways of constructing the dialog leave reloadPinData on its fallback.
         */
        fun newInstance(reloadPinData: ReloadPinBundleData): ReloadPinCustomDialog {
            return ReloadPinCustomDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(RELOAD_PIN_EXTRA_DATA, reloadPinData)
                }
            }
        }
    }

    /**
     * NONE skips locking; every read shown is on the main thread (onCreate, composition, click).
     * If arguments or the entry are missing, a bean with blank texts is used so the screen still
     * renders instead of crashing.
     */
    private val reloadPinData by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<ReloadPinBundleData>(RELOAD_PIN_EXTRA_DATA)
            ?: ReloadPinBundleData(title = "", content = "", failType = "", okText = "")
    }

    /**
     * Built on first access, which is the registration in onCreate, so the fail type is fixed from
     * the arguments at that point.
     */
    private val tracker by lazy(LazyThreadSafetyMode.NONE) {
        // Unknown fail types are tracked as an invalid PIN
        val failType = when (reloadPinData.failType) {
            "pin_have_used" -> ReloadPinFailType.Used
            "max_attempt" -> ReloadPinFailType.MaxAttempts
            "pin_invalid" -> ReloadPinFailType.InvalidPin
            "pin_expired" -> ReloadPinFailType.Expired
            else -> ReloadPinFailType.InvalidPin
        }
        ReloadPinFailTracker(failType)
    }

    /**
     * Read in onCreate to pick the theme, so a full-screen layout gets FullScreenDialogTheme and
     * every other layout value gets NormalDialogTheme.
     */
    private fun isFullScreen(): Boolean = reloadPinData.layout == ErrorScreenLayoutMode.FULL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why the
        // choice is made here and not in onCreateView or onStart.
        if (isFullScreen()) {
            setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
        } else {
            setStyle(STYLE_NO_FRAME, R.style.NormalDialogTheme)
        }
        // Registering here forces the lazy tracker to build before any click can reach it.
        pageTrackerObserver.add(tracker)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment view's lifecycle, so the composition
        // does not outlive a destroyed view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            TngdTheme(
                textStyleVersion = TextStyleVersion.VERSION_1
            ) {
                // Image, title and body come straight from the bundle; customTitle and
                // customContentList feed an extra sub-body block, and the footer is replaced by
                // the single button below.
                CErrorScreen.General.Custom(
                    imageRes = reloadPinData.illustrationImg,
                    title = reloadPinData.title,
                    body = reloadPinData.content,
                    content = {
                        CreateSubBody(
                            reloadPinData.customTitle, reloadPinData.customContentList
                        )
                    },
                    footer = ErrorViewFooter.CustomFooter(
                        content = {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp), contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(horizontal = 16.dp),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Tracks the close before dismissing; dismissAllowingStateLoss
                                    // still dismisses, with no exception, when the host state is
                                    // already saved.
                                    CButton.Primary.Large(
                                        attr = ComponentAttr(
                                            widthSize = ComponentSize.MatchParent
                                        ),
                                        text = reloadPinData.okText,
                                        onClick = {
                                            tracker.onCloseBtnClick()
                                            dismissAllowingStateLoss()
                                        })
                                }
                            }
                        },
                    )
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then.
        StatusBarCompat.compatDialogFragment(dialog)
        // With the dialog non-cancelable, back presses and outside touches do not dismiss it, so
        // the tracked button is the only way out.
        dialog?.setCancelable(false)
    }
}
