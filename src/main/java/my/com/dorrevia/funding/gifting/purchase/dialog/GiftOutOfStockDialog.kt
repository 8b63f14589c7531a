/*
 * Shows an image-and-text tip saying a gift is out of stock, built on BaseImageTipsDialog, which
 * takes its image, texts, layout mode and tracker from the properties overridden here. The primary
 * button and the back key both return the user through
 * GiftRouteMediatorActivity.backToMainCategory. The nested I18n reads each text through translate
 * with a key from GiftOutOfStockDialogKt and a string resource. Subclasses such as
 * GiftOutOfStockAfterCashierDialog change only i18n.
 */
package my.com.dorrevia.funding.gifting.purchase.dialog

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.gifting.GiftRouteMediatorActivity

open class GiftOutOfStockDialog : BaseImageTipsDialog() {

    /**
     * Null rather than a tracker object, so this dialog supplies no tracker of its own to the
     * base.
     */
    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val imageRes: Int = R.drawable.fund_out_of_stock_visual

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override val layoutMode: Int
        get() = 2

    override fun onDialogFragmentBackPressed(): Boolean {
        // Back runs the same navigation as the button first, then still returns whatever the base
        // handler decides.
        onPrimaryBtnClick()
        return super.onDialogFragmentBackPressed()
    }

    override fun onPrimaryBtnClick() {
        // requireActivity throws IllegalStateException if the dialog is no longer attached to an
        // activity.
        GiftRouteMediatorActivity.backToMainCategory(requireActivity())
    }

    open class I18n : ICommonImageTipsDialogI18n {
        override val content: String
            get() = translate(GIFT_OUT_OF_STOCK_DIALOG_MSG, R.string.fund_gift_dialog_out_of_stock_msg)
        override val primaryBtnText: String
            get() = translate(GIFT_OUT_OF_STOCK_DIALOG_CTA, R.string.fund_gift_dialog_out_of_stock_cta)
        override val title: String
            get() = translate(GIFT_OUT_OF_STOCK_DIALOG_TITLE, R.string.fund_gift_dialog_out_of_stock_title)

    }
}
