/*
 * Supplies the labels for the fuel manage denomination view, each from a translation key paired
 * with a string resource. Every label is a getter, so it is translated again on each read instead
 * of being stored.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewI18n

/**
 * RFID fuel manage denomination amount multilingual
 */
class RfidFuelManageDenomViewI18n : TransportationDenomViewI18n() {
    override val inputLabel: String get() = translate(
        "tngcard.reload.home.amount.hint",
        R.string.transportation_card_reload_home_amount_hint
    )

    override val denominationLabelOther: String get() = translate(
        "tngcard.reload.home.denomination.label.other",
        R.string.transportation_card_reload_home_denomination_label_other
    )

    override val inputBottomHint: String get() = translate(
        "rfid.fuel.manage.amount.hint",
        R.string.transportation_rfid_manage_fuelling_denomination_amount_validate_message
    )
}
