/*
 * Image tips dialog whose title and body the caller can set through newInstance, otherwise showing
 * translated invalid-ID texts; its single button closes it, and it reports through
 * ProxyNotRegisteredSpmTracker. The values are stored in the fragment's arguments Bundle and read
 * by the i18n getters each time the text is needed.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import android.os.Bundle
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.dialogs.trackers.ProxyNotRegisteredSpmTracker

/**
 * Invalid Duit Now
 */
class RecentDuitNowDialog : BaseImageTipsDialog() {
    override val imageRes: Int = R.drawable.fund_id_not_registered_visual

    /**
     * An anonymous object lets the getters read this dialog's arguments; a null argument, or no
     * arguments at all, falls back to the translated text.
     */
    override val i18n: ICommonImageTipsDialogI18n = object : ICommonImageTipsDialogI18n {
        override val title: CharSequence get() {
            return arguments?.getString(EXTRA_KEY_TITLE)
                ?: translate("duitnow.invalid_id.popup.title", R.string.fund_duitnow_invalid_id_popup_title)
        }

        override val content: CharSequence get() {
            return arguments?.getString(EXTRA_KEY_CONTENT)
                ?: translate("duitnow.invalid_id.popup.body", R.string.fund_duitnow_invalid_id_popup_body)
        }

        override val primaryBtnText: String get() {
            return translate("duitnow.nodata.popup.ok", R.string.fund_duitnow_nodata_popup_ok)
        }
    }

    override val layoutMode: Int
        get() = 1

    override val tracker: ProxyNotRegisteredSpmTracker = ProxyNotRegisteredSpmTracker(this)

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Either value may be null; for example, newInstance(null, "x") shows the default title
         * with "x" as the body.
         */
        fun newInstance(title: String?, message: String?): RecentDuitNowDialog {
            val dialog = RecentDuitNowDialog()
            val args = Bundle()
            args.putString(EXTRA_KEY_TITLE, title)
            args.putString(EXTRA_KEY_CONTENT, message)
            dialog.arguments = args
            return dialog
        }

        const val EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE"
        const val EXTRA_KEY_CONTENT = "EXTRA_KEY_CONTENT"
    }
}
