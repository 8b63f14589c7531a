/*
 * Contract for fetching the reload home title-bar text.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

interface ICardReloadHomeTitleI18n : ITransportationI18n {
    fun getTitleBarTitle(): String
}
