/*
 * Shows a CommonErrorDialog for a GeneralErrorState in one of two layouts. showErrorDialog and
 * showFullScreenErrorPage both pass to a private helper, which differs only in its isFullScreen
 * flag. The helper packs the state, the layout mode and the secondary-button flags into the
 * fragment's arguments, then shows it under the caller's tag.
 */
package my.com.dorrevia.transportation.card.ui.order.common

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState

const val TAG_CONNECTION_WEAK = "connectionWeak"
const val TAG_GENERIC_ERROR = "genericError"
const val TAG_RATE_LIMIT = "rateLimit"

private fun showCommonErrorDialog(
    state: GeneralErrorState,
    fm: FragmentManager,
    tag: String,
    isFullScreen: Boolean
) {
    // 2: full-screen page, 1: dialog
    val layoutMode = if (isFullScreen) 2
    else 1
    CommonErrorDialog().apply {
        // The two secondary flags are always opposite: full screen gives border true and show
        // false, and a dialog gives the reverse.
        arguments = bundleOf(
            "STATE" to state,
            "layoutMode" to layoutMode,
            "SECONDARY_NEED_BORDER" to isFullScreen,
            "IS_SHOW_SECONDARY" to !isFullScreen
        )
    }.show(fm, tag)
}

/**
 * 对话框
 */
fun showErrorDialog(
    state: GeneralErrorState,
    fm: FragmentManager,
    tag: String,
) {
    showCommonErrorDialog(state, fm, tag, false)
}

/**
 * 沉侵式独占页
 */
fun showFullScreenErrorPage(
    state: GeneralErrorState,
    fm: FragmentManager,
    tag: String,
) {
    showCommonErrorDialog(state, fm, tag, true)
}
