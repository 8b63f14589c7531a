/*
 * Supplies the parking alert strings. Each one is resolved through getString from
 * TransportationI18nLifecycleObserver, which takes an I18n pairing a dotted text key with an
 * Android string resource. Every property is a custom getter, so the text is looked up again on
 * each read rather than stored when the singleton is built.
 */
package my.com.dorrevia.transportation.parking

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

@Singleton
class ParkingI18n @Inject constructor() : TransportationI18nLifecycleObserver(), IParkingI18n {

    override val gpsTitle: String get() = getString(I18n(PARKING_ALERT_GPS_TITLE, R.string.transportation_parking_gps_title))
    override val gpsContent: String get() = getString(I18n(PARKING_ALERT_GPS_CONTENT, R.string.transportation_parking_gps_content))
    /**
     * The GPS and permission Settings buttons both use the NFC dialog's settings resource. Both
     * not-now buttons share the common not-now resource. Each keeps its own key, so the two alerts
     * can still show different texts.
     */
    override val gpsSettings: String get() = getString(I18n(PARKING_ALERT_GPS_SETTINGS, R.string.transportation_card_tap_dialog_nfc_disabled_btn_settings))
    override val gpsNotNow: String get() = getString(I18n(PARKING_ALERT_GPS_NOT_NOW, R.string.transportation_common_btn_not_now))

    override val permissionTitle: String get() = getString(I18n(PARKING_ALERT_PERMISSIONS_TITLE, R.string.transportation_parking_permission_title))
    override val permissionContent: String get() = getString(I18n(PARKING_ALERT_PERMISSIONS_CONTENT, R.string.transportation_parking_permission_content))
    override val permissionSettings: String get() = getString(I18n(PARKING_ALERT_PERMISSIONS_SETTINGS, R.string.transportation_card_tap_dialog_nfc_disabled_btn_settings))
    override val permissionNotNow: String get() = getString(I18n(PARKING_ALERT_PERMISSIONS_NOT_NOW, R.string.transportation_common_btn_not_now))

    companion object {

        // Keys follow parking.alert.<gps|permissions>.<field>, and each key is used by exactly one
        // property above. Renaming one here changes which text that property resolves.
        private const val PARKING_ALERT_GPS_TITLE = "parking.alert.gps.title"
        private const val PARKING_ALERT_GPS_CONTENT = "parking.alert.gps.content"
        private const val PARKING_ALERT_GPS_SETTINGS = "parking.alert.gps.settings"
        private const val PARKING_ALERT_GPS_NOT_NOW = "parking.alert.gps.not_now"

        private const val PARKING_ALERT_PERMISSIONS_TITLE = "parking.alert.permissions.title"
        private const val PARKING_ALERT_PERMISSIONS_CONTENT = "parking.alert.permissions.content"
        private const val PARKING_ALERT_PERMISSIONS_SETTINGS = "parking.alert.permissions.settings"
        private const val PARKING_ALERT_PERMISSIONS_NOT_NOW = "parking.alert.permissions.not_now"
    }
}
