/*
 * Gives every status variant the same three button labels. Each setter builds an I18n pairing a
 * translation key with a local string resource and hands it to the inherited setString for the
 * given view; check balance uses a transportation string while try again and close reuse common
 * strings. Variant subclasses add their own title and subtitle setters on top.
 */
package my.com.dorrevia.transportation.card.ui.reload.status

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

abstract class CardReloadStatusI18n : TransportationI18nLifecycleObserver() {

    fun setBtnCheckBalance(view: View) {
        setString(
            view, I18n(
                key = TNG_CARD_RELOAD_STATUS_BTN_CHECK_BALANCE,
                localId = R.string.transportation_card_reload_status_btn_check_balance
            )
        )
    }

    fun setBtnTryAgain(view: View) {
        setString(
            view, I18n(
                key = TNG_CARD_RELOAD_STATUS_BTN_TRY_AGAIN,
                localId = my.com.dorrevia.common.R.string.common_btn_try_again
            )
        )
    }

    fun setBtnClose(view: View) {
        setString(
            view, I18n(
                key = TNG_CARD_RELOAD_STATUS_BTN_CLOSE,
                localId = my.com.dorrevia.common.R.string.common_btn_close
            )
        )
    }

    /**
     * Translation keys, private so only these setters use them.
     */
    companion object {
        private const val TNG_CARD_RELOAD_STATUS_BTN_TRY_AGAIN =
            "tngcard.reload.status.btn.try_again"
        private const val TNG_CARD_RELOAD_STATUS_BTN_CHECK_BALANCE =
            "tngcard.reload.status.btn.check_balance"

        private const val TNG_CARD_RELOAD_STATUS_BTN_CLOSE = "tngcard.reload.status.btn.close"
    }
}
