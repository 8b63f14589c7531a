/*
 * Supplies the translated texts for the RFID fuel list screen and its welcome page. Every member
 * builds an I18n from a private key string and a matching R.string id, then hands it to getString
 * or setString inherited from TransportationI18nLifecycleObserver. The four get methods return the
 * text as a String for callers to place themselves, while the set methods take a View and let the
 * inherited setString put the text on it. No member keeps state of its own, so calls may come in
 * any order.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class RfidFuelI18n : TransportationI18nLifecycleObserver() {

    /**
     * The keys are private, so lookups only happen through the methods below. Changing one of
     * these strings changes which translation is fetched, while the R.string id paired with it
     * stays the same.
     */
    companion object {
        private const val RFID_FUEL_LIST_FAQ = "rfid.fuel.list.faq"
        private const val RFID_FUEL_LIST_STATIONS_TITLE = "rfid.fuel.list.stations.title"
        private const val RFID_FUEL_LIST_TITLE = "rfid.fuel.list.title"
        private const val RFID_FUEL_LIST_VEHICLES_TITLE = "rfid.fuel.list.vehicles.title"
        private const val RFID_FUEL_WELCOME_BTN_HOW_TO = "rfid.fuel.welcome.btn.how_to"
        private const val RFID_FUEL_WELCOME_ORDER_SUBTITLE = "rfid.fuel.welcome.order.subtitle"
        private const val RFID_FUEL_WELCOME_ORDER_TITLE = "rfid.fuel.welcome.order.title"
        /**
         * Each of the three welcome subtitles has a heading key and a separate content key, and
         * each key gets its own setter further down.
         */
        private const val RFID_FUEL_WELCOME_SUBTITLE_1_CONTENT = "rfid.fuel.welcome.subtitle1.content"
        private const val RFID_FUEL_WELCOME_SUBTITLE_1 = "rfid.fuel.welcome.subtitle1"
        private const val RFID_FUEL_WELCOME_SUBTITLE_2_CONTENT =
            "rfid.fuel.welcome.subtitle2.content"
        private const val RFID_FUEL_WELCOME_SUBTITLE_2 = "rfid.fuel.welcome.subtitle2"
        private const val RFID_FUEL_WELCOME_SUBTITLE_3_CONTENT =
            "rfid.fuel.welcome.subtitle3.content"
        private const val RFID_FUEL_WELCOME_SUBTITLE_3 = "rfid.fuel.welcome.subtitle3"
        private const val RFID_FUEL_WELCOME_TAG_SUBTITLE = "rfid.fuel.welcome.tag.subtitle"
        private const val RFID_FUEL_WELCOME_TAG_TITLE = "rfid.fuel.welcome.tag.title"
        private const val RFID_FUEL_WELCOME_TITLE = "rfid.fuel.welcome.title"
    }

    fun getListFaq(): String {
        return getString(I18n(RFID_FUEL_LIST_FAQ, R.string.transportation_rfid_fuel_list_faq))
    }

    fun getListStationsTitle(): String {
        return getString(
            I18n(
                RFID_FUEL_LIST_STATIONS_TITLE,
                R.string.transportation_rfid_fuel_list_stations_title
            )
        )
    }

    /**
     * Returns the text stored under the vehicles title key and resource, not under a key named for
     * tags.
     */
    fun getListTagTitle(): String {
        return getString(
            I18n(
                RFID_FUEL_LIST_VEHICLES_TITLE,
                R.string.transportation_rfid_fuel_list_vehicles_title
            )
        )
    }

    fun getListTitle(): String {
        return getString(
            I18n(
                RFID_FUEL_LIST_TITLE,
                R.string.transportation_rfid_fuel_list_title
            )
        )
    }

    /**
     * Each setter passes the view on unchanged with one key and resource pair. How the text is put
     * on the view is left entirely to the inherited setString.
     */
    fun setWelcomeBtnHowTo(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_BTN_HOW_TO, R.string.transportation_rfid_fuel_welcome_btn_how_to))
    }

    fun setWelcomeOrderSubtitle(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_ORDER_SUBTITLE, R.string.transportation_rfid_fuel_welcome_order_subtitle))
    }

    fun setWelcomeOrderTitle(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_ORDER_TITLE, R.string.transportation_rfid_fuel_welcome_order_title))
    }

    fun setWelcomeSubtitle1(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_SUBTITLE_1, R.string.transportation_rfid_fuel_welcome_subtitle1))
    }

    /**
     * Content setters pair with the heading setters of the same number. Filling the first section
     * takes setWelcomeSubtitle1 on one view and this method on another.
     */
    fun setWelcomeSubtitle1Content(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_SUBTITLE_1_CONTENT, R.string.transportation_rfid_fuel_welcome_subtitle1_content))
    }

    fun setWelcomeSubtitle2(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_SUBTITLE_2, R.string.transportation_rfid_fuel_welcome_subtitle2))
    }

    fun setWelcomeSubtitle2Content(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_SUBTITLE_2_CONTENT, R.string.transportation_rfid_fuel_welcome_subtitle2_content))
    }

    fun setWelcomeSubtitle3(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_SUBTITLE_3, R.string.transportation_rfid_fuel_welcome_subtitle3))
    }

    fun setWelcomeSubtitle3Content(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_SUBTITLE_3_CONTENT, R.string.transportation_rfid_fuel_welcome_subtitle3_content))
    }

    fun setWelcomeTagSubtitle(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_TAG_SUBTITLE, R.string.transportation_rfid_fuel_welcome_tag_subtitle))
    }

    fun setWelcomeTagTitle(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_TAG_TITLE, R.string.transportation_rfid_fuel_welcome_tag_title))
    }

    fun setWelcomeTitle(view: View) {
        setString(view, I18n(RFID_FUEL_WELCOME_TITLE, R.string.transportation_rfid_fuel_welcome_title))
    }

}
