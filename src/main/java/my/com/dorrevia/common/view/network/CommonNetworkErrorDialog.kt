/*
 * Builds the shared network error popup from a single GeneralNetworkState kept in its arguments.
 * The image and the texts are picked from that state each time they are read. A button click only
 * records the pending event and dismisses; onDismiss then publishes whatever event is recorded. So
 * any dismissal, a cancel included, reports CLOSE_POPUP unless the weak-connection primary button
 * set RETRY first.
 */
package my.com.dorrevia.common.view.network

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

/**
 * The shared popup for a general network failure (weak connection, rate limit, unknown server
 * error). Its outcome goes to the parent fragment manager under "REQUEST_KEY" as the "EVENT"
 * GeneralNetworkPopupEvent: RETRY from the weak-connection retry button, else CLOSE_POPUP.
 */
class CommonNetworkErrorDialog : BaseImageTipsDialog() {

    companion object {
        /**
         * Key under which newInstance stores the state and the state getter reads it back.
         */
        private const val EXTRA_STATE = "networkState"

        /**
         * Build the dialog through this so the state travels in the arguments, which the fragment
         * framework restores when it recreates the dialog.
         */
        fun newInstance(state: GeneralNetworkState): CommonNetworkErrorDialog =
            CommonNetworkErrorDialog().apply {
                arguments = Bundle().apply { putSerializable(EXTRA_STATE, state) }
            }
    }

    /**
     * The only set that overrides secondaryBtnText, matching the only state whose secondary button
     * has its own handling.
     */
    class NetworkWeakI18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate("error_screen.connection.title", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_title)
        override val content: CharSequence
            get() = translate("error_screen.connection.body", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_body)
        override val primaryBtnText: CharSequence
            get() = translate("error_screen.connection.cta1", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_positive_cta)
        override val secondaryBtnText: CharSequence
            get() = translate("error_screen.connection.cta2", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_negative_cta)
    }

    class RateLimitI18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate("error_screen.rate_limit.title", my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_title)
        override val content: CharSequence
            get() = translate("error_screen.rate_limit.body", my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_body)
        override val primaryBtnText: CharSequence
            get() = translate("error_screen.rate_limit.cta", my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_cta)
    }

    /**
     * Unlike the other two sets, these fall back to this module's R strings rather than
     * uikit_v2's.
     */
    class UnknownServerErrorI18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate("base.server.error.alert.title", R.string.common_unknown_server_error_title)
        override val content: CharSequence
            get() = translate("base.server.error.alert.message", R.string.common_unknown_server_error_desc)
        override val primaryBtnText: CharSequence
            get() = translate("util.alert.button.ok", R.string.common_btn_ok)
    }

    /**
     * Missing or mistyped arguments fall back to UNKNOWN_SERVER_ERROR. For example, an instance
     * made with the no-argument constructor shows the contingency image and the unknown-server
     * texts.
     */
    private val state: GeneralNetworkState
        get() = arguments?.getSerializable(EXTRA_STATE) as? GeneralNetworkState
            ?: GeneralNetworkState.UNKNOWN_SERVER_ERROR

    /**
     * Starts as CLOSE_POPUP and changes only on a button click, so a dismissal without a click
     * reports CLOSE_POPUP.
     */
    private var event = GeneralNetworkPopupEvent.CLOSE_POPUP

    override val tracker: AbsImageTipsDialogTracker? = null

    override val layoutMode: Int = LAYOUT_MODE_DIALOG

    override val imageRes: Int
        get() = when (state) {
            GeneralNetworkState.CONNECTION_WEAK -> R.drawable.common_img_network_weak
            GeneralNetworkState.RATE_LIMIT -> my.com.dorrevia.uikit_v2.R.drawable.ic_rate_limit
            GeneralNetworkState.UNKNOWN_SERVER_ERROR -> R.drawable.common_img_contingency
        }

    override val i18n: ICommonImageTipsDialogI18n
        get() = when (state) {
            GeneralNetworkState.CONNECTION_WEAK -> NetworkWeakI18n()
            GeneralNetworkState.RATE_LIMIT -> RateLimitI18n()
            GeneralNetworkState.UNKNOWN_SERVER_ERROR -> UnknownServerErrorI18n()
        }

    /**
     * For a weak connection the primary button retries; otherwise it closes.
     */
    override fun onPrimaryBtnClick() {
        // For RATE_LIMIT and UNKNOWN_SERVER_ERROR the event is left as it was, so the primary
        // button reports CLOSE_POPUP.
        if (state == GeneralNetworkState.CONNECTION_WEAK) event = GeneralNetworkPopupEvent.RETRY
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        event = GeneralNetworkPopupEvent.CLOSE_POPUP
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on the parent's manager after the base dismissal. If no listener is registered
        // for "REQUEST_KEY" yet, FragmentManager keeps the latest result until one is.
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }
}
