/*
 * Returns the default EV2 card name straight from an Android string resource. The resource is
 * resolved through the client context that ClientHelper provides, with no I18n key involved.
 */
package my.com.dorrevia.transportation.card.ui.list.i18n

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

class Ev2CardListTngCardNameI18n : TransportationI18n(), IEv2CardListTngCardNameI18n {
    override fun getTngCardDefaultName(): String {
        return ClientHelper.getClient().context.getString(R.string.transportation_card_title)
    }
}
