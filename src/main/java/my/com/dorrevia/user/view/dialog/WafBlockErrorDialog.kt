/*
 * Shows a full-screen, non-cancellable error dialog whose content is drawn with Jetpack Compose:
 * an image, a title, a body, a titled list of three items and two stacked buttons. onCreate picks
 * the frameless full-screen style, onStart makes the dialog non-cancellable, and onCreateView
 * hosts WafErrorContent in a ComposeView with the two button actions passed in as lambdas. Each
 * button runs its lambda and then dismisses the dialog, so dismissal only happens through those
 * buttons.
 */
package my.com.dorrevia.user.view.dialog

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat
import my.com.dorrevia.library_compose_ui.ui.CreateSubBody
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserFaqConfig

/**
 * Full-screen WAF block error screen.
 *
 * Routes:
 *   - Close → [onClose] callback, dialog dismissed
 *   - Need Help? → opens FAQ via `UserFaqConfig.getUrlByType("WAF_BLOCK_CODE_FAQ")` and dialog dismissed
 */
class WafBlockErrorDialog : BaseDialogFragment() {

    /**
     * Single per-fragment source of every string the screen shows, read during composition.
     */
    private val i18n = WafBlockDialogI18n()

    /**
     * The style has to be set here, before DialogFragment builds its dialog, or the full-screen
     * theme does not apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.uikit_v2.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // The dialog only exists from onStart on, so it is passed to StatusBarCompat here; it is
        // nullable and is passed as is.
        StatusBarCompat.compatDialogFragment(dialog)
        // Back press / outside touch do not dismiss the dialog; only the buttons do.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No XML layout is inflated; the returned ComposeView is the whole dialog view.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed, not when the window detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // The button actions are built here, where the fragment's context is available, and
            // handed to the composable, which only invokes them.
            setContent {
                WafErrorContent(
                    onClose = {},
                    onNeedHelp = {
                        InAppWebUrlRedirectorImpl.openWebUrl(
                            requireContext(),
                            UserFaqConfig.getUrlByType("WAF_BLOCK_CODE_FAQ"),
                            InAppWebUrlForceType.CONTAINER,
                        )
                    },
                )
            }
        }
    }

    /**
     * Stateless layout: all text comes from i18n, and all behaviour comes from the two lambdas
     * plus dismissal.
     */
    @Composable
    private fun WafErrorContent(
        onClose: () -> Unit,
        onNeedHelp: () -> Unit,
    ) {
        TngdTheme(TextStyleVersion.VERSION_1) {
            // The three list items are passed in fixed order to CreateSubBody under the sub-body
            // title.
            CErrorScreen.General.Custom(
                imgResId = R.drawable.user_waf_block,
                title = i18n.wafBlockTitle,
                body = i18n.wafBlockContent,
                content = {
                    CreateSubBody(
                        title = i18n.wafBlockSubBodyTitle,
                        list = listOf(
                            i18n.wafBlockSubBodyItem1,
                            i18n.wafBlockSubBodyItem2,
                            i18n.wafBlockSubBodyItem3,
                        ),
                    )
                },
                footer = ErrorViewFooter.CustomFooter(
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // wrapContentSize plus the Box's Center alignment keeps the button
                            // column centred, with 16dp between the buttons.
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The callback runs before dismissAllowingStateLoss, while the
                                // fragment is still attached. The state-loss variant does not
                                // throw if the host has already saved its state.
                                CButton.Primary.Large(
                                    attr = ComponentAttr(size = ComponentSize.MatchParent),
                                    text = i18n.wafBlockCloseCta,
                                    onClick = {
                                        onClose()
                                        dismissAllowingStateLoss()
                                    },
                                )
                                // onNeedHelp calls requireContext, which throws once the fragment
                                // is detached. Calling it before dismissing keeps that lookup
                                // valid.
                                CButton.Tertiary.Large(
                                    attr = ComponentAttr(size = ComponentSize.MatchParent),
                                    text = i18n.wafBlockNeedHelpCta,
                                    onClick = {
                                        onNeedHelp()
                                        dismissAllowingStateLoss()
                                    },
                                )
                            }
                        }
                    },
                ),
            )
        }
    }
}
