/*
 * Builds error screen dialog fragments and shows them at once, for generic, weak-network and
 * rate-limit errors. Each public method turns isFullScreen into a full-screen or popup
 * ErrorScreenTypes value and hands it to getDialog. getDialog wraps it with the matching layout
 * mode and the cancellable flag in an ErrorDialogData. The fragment is shown on the given
 * FragmentManager under one shared tag and returned to the caller.
 */
package my.com.dorrevia.common.util

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

/**
 * One tag for every kind of screen, so the FragmentManager holds all of them under the same name.
 */
const val UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG = "UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG"

object UiKitErrorScreenWrapper {

    private fun getDialog(
        errorScreenTypes: ErrorScreenTypes,
        fullScreen: Boolean,
        cancellable: Boolean,
    ): ErrorScreenDialogFragment {
        return ErrorScreenDialogFragment().apply {
            // The data goes into the arguments bundle before show, under the "ES_CUSTOM_DATA" key.
            // fullScreen picks FULL and false picks DIALOG.
            arguments = bundleOf(
                "ES_CUSTOM_DATA" to ErrorDialogData(
                    errorScreenTypes,
                    if (fullScreen) {
                        ErrorScreenLayoutMode.FULL
                    } else {
                        ErrorScreenLayoutMode.DIALOG
                    },
                    cancellable,
                )
            )
        }
    }

    fun showGenericScreen(
        fm: FragmentManager,
        isFullScreen: Boolean = true,
        cancellable: Boolean = true,
    ): ErrorScreenDialogFragment {
        // One flag drives both choices: true gives GENERIC with FULL, false gives POP_GENERIC with
        // DIALOG.
        val errorScreenTypes = if (isFullScreen) {
            ErrorScreenTypes.GENERIC
        } else {
            ErrorScreenTypes.POP_GENERIC
        }
        // Shown on fm first, so the returned fragment has already been passed to show.
        return getDialog(errorScreenTypes, isFullScreen, cancellable).apply {
            show(fm, UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG)
        }
    }

    fun showNetworkWeakScreen(
        fm: FragmentManager,
        isFullScreen: Boolean = true,
        cancellable: Boolean = true,
    ): ErrorScreenDialogFragment {
        // true gives CONNECTION_WEAK with FULL, false gives POP_CONNECTION_WEAK with DIALOG.
        val errorScreenTypes = if (isFullScreen) {
            ErrorScreenTypes.CONNECTION_WEAK
        } else {
            ErrorScreenTypes.POP_CONNECTION_WEAK
        }
        return getDialog(errorScreenTypes, isFullScreen, cancellable).apply {
            show(fm, UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG)
        }
    }

    fun showRateLimitScreen(
        fm: FragmentManager,
        isFullScreen: Boolean = true,
        cancellable: Boolean = true,
    ): ErrorScreenDialogFragment {
        // true gives RATE_LIMIT with FULL, false gives POP_RATE_LIMIT with DIALOG.
        val errorScreenTypes = if (isFullScreen) {
            ErrorScreenTypes.RATE_LIMIT
        } else {
            ErrorScreenTypes.POP_RATE_LIMIT
        }
        return getDialog(errorScreenTypes, isFullScreen, cancellable).apply {
            show(fm, UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG)
        }
    }
}
