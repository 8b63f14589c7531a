/*
 * Copy-writing keys that FaveI18n pairs with bundled strings for the dialog's title, description
 * and both buttons.
 */
package my.com.dorrevia.payment.scan

object FaveMultiKey {

    const val DUITNOW_FAVE_TITLE = "duitnow.fave.title.cashback"
    const val DUITNOW_FAVE_DESCRIPTION = "duitnow.fave.description.cashback"
    const val DUITNOW_FAVE_BTN_AGREE = "duitnow.fave.btn.agree.cashback"
    const val DUITNOW_FAVE_BTN_CANCEL = "duitnow.fave.btn.cancel.cashback"
}
