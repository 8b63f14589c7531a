/*
 * Fills the card order list's intro header: title, two subtitles and the order-now button. Each of
 * the four overrides builds an `I18n` from a private key constant and a matching local string
 * resource, then hands it to the inherited `setString` together with the target view. The class
 * implements `ICardOrderListIntroI18n`, so `CardOrderListI18n` can delegate these setters to it.
 * The adapter calls all four on every header bind, so each call rewrites its view rather than
 * adding to it.
 */
package my.com.dorrevia.transportation.card.ui.order.list

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

/**
 * Holds no state of its own. All lookup and caching behaviour comes from `TransportationI18n`.
 */
class CardOrderListIntroI18n: TransportationI18n(), ICardOrderListIntroI18n {

    internal companion object {

        /**
         * Remote lookup keys, one per intro view, each paired below with a local fallback
         * resource.
         */
        private const val TNG_CARD_ORDER_LIST_INTRO_TITLE: String =
            "tngcard.order.list.intro.title"
        private const val TNG_CARD_ORDER_LIST_INTRO_SUBTITLE_1: String =
            "tngcard.order.list.intro.subtitle_1"
        private const val TNG_CARD_ORDER_LIST_INTRO_SUBTITLE_2: String =
            "tngcard.order.list.intro.subtitle_2"
        private const val TNG_CARD_ORDER_LIST_INTRO_BTN_ORDER_NOW: String =
            "tngcard.order.list.intro.button.order_now"
    }

    /**
     * Card order list intro title
     */
    override fun setIntroTitle(view: View) {
        setString(
            view,
            I18n(
                key = TNG_CARD_ORDER_LIST_INTRO_TITLE,
                localId = R.string.transportation_card_order_list_intro_title
            )
        )
    }

    /**
     * Card order list intro subtitle 1
     */
    override fun setIntroSubTitle1(view: View) {
        setString(
            view,
            I18n(
                key = TNG_CARD_ORDER_LIST_INTRO_SUBTITLE_1,
                localId = R.string.transportation_card_order_list_intro_subtitle_1
            )
        )
    }

    /**
     * Card order list intro subtitle 2
     */
    override fun setIntroSubTitle2(view: View) {
        setString(
            view,
            I18n(
                key = TNG_CARD_ORDER_LIST_INTRO_SUBTITLE_2,
                localId = R.string.transportation_card_order_list_intro_subtitle_2
            )
        )
    }

    /**
     * Card order list intro button order now
     */
    override fun setIntroBtnOrderNow(view: View) {
        setString(
            view,
            I18n(
                key = TNG_CARD_ORDER_LIST_INTRO_BTN_ORDER_NOW,
                localId = R.string.transportation_card_order_list_intro_btn_order_now
            )
        )
    }
}
