/*
 * Shows a generic parking-plate error dialog with a contingency image, a translated title, a body
 * with clickable spans and a close button. newInstance puts the chosen layout mode in the fragment
 * arguments. Pressing the primary button sends a fragment result to the parent fragment manager
 * and then closes the dialog.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.error

import androidx.core.os.bundleOf
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

class LprGenericErrorDialog : BaseImageTipsContentSpanDialog() {

    override val layoutMode: Int get() {
        return currentLayoutMode
    }

    /**
     * The result goes out before the dismiss, so a listener on the parent fragment manager under
     * "REQUEST_KEY" gets the "PrimaryClick" event. The state-loss dismiss does not throw if the
     * host has already saved its state.
     */
    override fun onPrimaryBtnClick() {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY",
            bundleOf("EVENT" to "PrimaryClick")
        )
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(fullScreen: Boolean = false): LprGenericErrorDialog {
            return LprGenericErrorDialog().apply {
                // Layout mode 2 when full screen, 1 otherwise
                arguments =
                    bundleOf("layoutMode" to if (fullScreen) 2 else 1)
            }
        }
    }

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes = R.drawable.common_img_contingency

    /**
     * Built on first access with no locking, so it expects reads from only one thread.
     */
    override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) {
        I18n(contentSpanClickListener)
    }

    /**
     * Each getter calls translate again on every read instead of caching text.
     */
    private class I18n(val spanClickListener: SpanStringUtils.Listener) :
        ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate(
                "lpr.error.generic.title",
                my.com.dorrevia.transportation.R.string.transportation_lpr_pop_up_general_error_title
            )
        /**
         * The translated body becomes a span string, and its links report to the listener the
         * dialog passed in.
         */
        override val content: CharSequence
            get() = TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.client.context,
                translate(
                    "lpr.error.generic.description",
                    my.com.dorrevia.transportation.R.string.transportation_lpr_pop_up_general_error_body
                ),
                spanClickListener
            )
        override val primaryBtnText: String
            get() = translate("lpr.error.generic.close", R.string.common_btn_close)
    }
}
