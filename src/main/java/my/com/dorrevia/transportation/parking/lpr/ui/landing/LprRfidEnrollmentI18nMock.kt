/*
 * Gives the same six RFID enrollment popup strings as the translated class, but reads them
 * straight from Android string resources with no key lookup.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import android.content.Context
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.R

@ExcludeFromGeneratedJacocoReport
internal class LprRfidEnrollmentI18nMock(
    context: Context
) : ILprRfidEnrollmentI18n {
    /**
     * Every value is read eagerly during construction and the context is not kept, so the strings
     * follow the context's locale at that moment.
     */
    override val title: String = context.getString(R.string.transportation_lpr_rfid_enroll_title)
    override val description: String = context.getString(R.string.transportation_lpr_rfid_enroll_desc)
    override val cta: String = context.getString(R.string.transportation_lpr_rfid_enroll_cta)
    override val consent: String = context.getString(R.string.transportation_lpr_rfid_enroll_tnc)
    override val vehicleAdded: String = context.getString(R.string.transportation_lpr_vehicle_list_added_vehicle)
    override val closeCta: String = context.getString(R.string.transportation_lpr_rfid_enroll_close_cta)
}
