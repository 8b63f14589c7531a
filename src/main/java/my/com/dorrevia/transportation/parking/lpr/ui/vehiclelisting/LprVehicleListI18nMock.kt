/*
 * Supplies the listing texts straight from Android string resources, with no call to translate.
 * Every property is read eagerly in the constructor. Because the context parameter is not declared
 * as a val, it is used only during construction and is not kept. Most properties use the same
 * resource ids as LprVehicleListI18n, so the two implementations should match wherever translate
 * returns the resource text. getColor hands back its input unchanged.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting

import android.content.Context

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.R

/**
 * By its name, this annotation leaves the class out of generated JaCoCo coverage reports.
 */
@ExcludeFromGeneratedJacocoReport
class LprVehicleListI18nMock(context: Context) : ILprVehicleListI18n {

    /**
     * These are plain initialisers rather than lazy ones. A missing resource makes getString throw
     * Resources.NotFoundException while the object is being built. Every string follows the
     * Context's locale at that moment, and a later locale change is not picked up by this
     * instance.
     */
    override val headerTitle: String =
        context.getString(R.string.transportation_lpr_header_title)
    override val vehicleLabel: String =
        context.getString(R.string.transportation_lpr_vehicle_list_vehicle)
    override val vehicleManage: String =
        context.getString(R.string.transportation_lpr_vehicle_list_manage)
    override val noVehicleTitle: String =
        context.getString(R.string.transportation_lpr_vehicle_list_no_vehicles_title)
    override val noVehicleDesc: String =
        context.getString(R.string.transportation_lpr_vehicle_list_no_vehicles_desc)
    override val vehicleInUse: String = context.getString(R.string.transportation_lpr_vehicle_in_use)
    override val reachedEndFooter: String =
        context.getString(R.string.transportation_lpr_vehicle_list_reached_last_footer)
    override val removeVehicleConfirmationTitle: String =
        context.getString(R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_title)
    override val removeVehicleConfirmationDesc: String =
        context.getString(R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_desc)
    override val removeVehicleConfirmationCta: String =
        context.getString(R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_cta)
    override val removeVehicleConfirmationCancelCta: String =
        context.getString(R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_cancel_cta)
    override val removeVehicleDone: String =
        context.getString(R.string.transportation_lpr_vehicle_list_remove_vehicle_done)
    override val disableVehicleConfirmationTitle: String =
        context.getString(R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_title)
    override val disableVehicleConfirmationDesc: String =
        context.getString(R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_desc)
    override val disableVehicleStatusConfirmationCta: String =
        context.getString(R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_cta)
    override val disableVehicleConfirmationCancelCta: String =
        context.getString(R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_cta_cancel)
    override val enableVehicleConfirmationTitle: String =
        context.getString(R.string.transportation_lpr_vehicle_list_enable_vehicle_confirmation_title)
    /**
     * Reads the disable dialog's cancel resource, the same one disableVehicleConfirmationCancelCta
     * uses, so both cancel buttons show the same text.
     */
    override val enableVehicleConfirmationCancelCta: String =
        context.getString(R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_cta_cancel)
    override val enableVehicleConfirmationCta: String =
        context.getString(R.string.transportation_lpr_vehicle_list_enable_vehicle_confirmation_cta)

    /**
     * Builds no prefixed key and does no lookup. "RED" returns "RED", while LprVehicleListI18n
     * would look up "LPR_PARKING.COLOR_RED" first.
     */
    override fun getColor(value: String): String = value
}
