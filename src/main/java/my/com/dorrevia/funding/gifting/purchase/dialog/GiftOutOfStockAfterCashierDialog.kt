/*
 * Shows the out-of-stock dialog after the cashier step. It keeps all of GiftOutOfStockDialog's
 * image, layout and navigation, and replaces only the texts with ones read under after_cashier
 * keys.
 */
package my.com.dorrevia.funding.gifting.purchase.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class GiftOutOfStockAfterCashierDialog : GiftOutOfStockDialog() {

    override val i18n: ICommonImageTipsDialogI18n = I18n()


    /**
     * The content key is paired with its own string resource, while the button and title reuse the
     * base dialog's resources.
     */
    class I18n : ICommonImageTipsDialogI18n {
        override val content: String
            get() = translate("gift.error.out_stock.msg.after_cashier", R.string.fund_gift_dialog_out_of_stock_msg_after_cashier)
        override val primaryBtnText: String
            get() = translate("gift.error.out_stock.cta.after_cashier", R.string.fund_gift_dialog_out_of_stock_cta)
        override val title: String
            get() = translate("gift.error.out_stock.title.after_cashier", R.string.fund_gift_dialog_out_of_stock_title)

    }
}
