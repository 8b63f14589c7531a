package my.com.dorrevia.transportation.card.ui.order.list

import android.view.View

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

/**
 * Implementations fill the given view with localized text for the intro title, both subtitles and
 * the order button.
 */
interface ICardOrderListIntroI18n : ITransportationI18n {
    fun setIntroTitle(view: View)
    fun setIntroSubTitle1(view: View)
    fun setIntroSubTitle2(view: View)
    fun setIntroBtnOrderNow(view: View)
}
