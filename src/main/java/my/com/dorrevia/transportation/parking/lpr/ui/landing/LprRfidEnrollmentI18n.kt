/*
 * Supplies the RFID enrollment popup text. Each string is looked up once through translate, using
 * a dotted key and a string resource id, and then kept for the life of the instance.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

internal class LprRfidEnrollmentI18n: ILprRfidEnrollmentI18n {
    /**
     * Computed on first read and reused afterwards, so a language change after that read is not
     * picked up by this instance.
     */
    override val title: String by lazy {
        "lpr.rfid.popup.title".translate(R.string.transportation_lpr_rfid_enroll_title)
    }

    override val description: String by lazy {
        "lpr.rfid.popup.description".translate(R.string.transportation_lpr_rfid_enroll_desc)
    }

    /**
     * The consent text uses the shared add-vehicle disclaimer key, not a popup-specific one.
     */
    override val consent: String by lazy {
        "lpr.add.disclaimer".translate(R.string.transportation_lpr_rfid_enroll_tnc)
    }

    override val vehicleAdded: String by lazy {
        "lpr.add.added".translate(R.string.transportation_lpr_vehicle_list_added_vehicle)
    }
    override val cta: String by lazy {
        "lpr.rfid.popup.add".translate(R.string.transportation_lpr_rfid_enroll_cta)
    }
    override val closeCta: String by lazy {
        "lpr.rfid.popup.close".translate(R.string.transportation_lpr_rfid_enroll_close_cta)
    }

}
