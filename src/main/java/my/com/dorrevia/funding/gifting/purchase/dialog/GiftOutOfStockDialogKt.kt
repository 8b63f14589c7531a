/*
 * Translation keys for the default out-of-stock dialog's message, button and title.
 */
package my.com.dorrevia.funding.gifting.purchase.dialog

const val GIFT_OUT_OF_STOCK_DIALOG_MSG = "gift.error.out_stock.msg"

const val GIFT_OUT_OF_STOCK_DIALOG_CTA = "gift.error.out_stock.cta"

const val GIFT_OUT_OF_STOCK_DIALOG_TITLE = "gift.error.out_stock.title"
