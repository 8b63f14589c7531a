package my.com.dorrevia.transportation.card.ui.list.i18n

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

/**
 * Supplies the name shown for a card that has no custom name.
 */
interface IEv2CardListTngCardNameI18n : ITransportationI18n {
    /**
     * Get EV2 default card name
     *
     * @return EV2 default card name
     */
    fun getTngCardDefaultName(): String
}
