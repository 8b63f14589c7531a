/*
 * Supplies localized text for the fuel tag status screen. Each method pairs a lookup key with an
 * Android string resource and hands that pair, with the target view, to the inherited setString.
 * The message depends on whether the tag is being activated or managed, while the button label and
 * how-to title each use one fixed pair. Callers choose which view gets which text.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.managestatus

import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.rfid.ui.fuel.howto.RfidFuelHowToI18n

class RfidFuelManageStatusI18n : RfidFuelHowToI18n() {
    companion object{

        private const val RFID_FUEL_MANAGE_STATUS_MESSAGE = "rfid.fuel.manage.status.message"

        private const val RFID_FUEL_ACTIVATE_STATUS_MESSAGE = "rfid.fuel.activate.status.message"

        private const val RFID_FUEL_ACTIVATE_STATUS_HOWTO_TITLE = "rfid.fuel.activate.status.howto.title"

        private const val RFID_FUEL_ACTIVATE_STATUS_VIEW_STATUS = "rfid.fuel.activate.status.view_status"
    }

    /**
     * When isActivate is true, the activate message key and resource are used; when it is false,
     * the manage message pair is used. The same view receives either text.
     */
    fun setMessage(view: View, isActivate: Boolean) {
        this.setString(
            view,
            if (isActivate) I18n(
                RFID_FUEL_ACTIVATE_STATUS_MESSAGE,
                R.string.transportation_rfid_activate_fuelling_status_message
            ) else   I18n(
                RFID_FUEL_MANAGE_STATUS_MESSAGE,
                R.string.transportation_rfid_manage_fuelling_status_message
            )
        )
    }

    fun setBtnViewStatus(view: View) {
        this.setString(view, I18n(RFID_FUEL_ACTIVATE_STATUS_VIEW_STATUS, R.string.transportation_rfid_activate_fuelling_status_view_status))
    }

    /**
     * This reuses the activate how-to title for both the activate and manage cases, since no flag
     * is taken.
     */
    fun setHowToTitle(view: View) {
        this.setString(view, I18n(RFID_FUEL_ACTIVATE_STATUS_HOWTO_TITLE, R.string.transportation_rfid_activate_fuelling_status_how_to_title))
    }
}
