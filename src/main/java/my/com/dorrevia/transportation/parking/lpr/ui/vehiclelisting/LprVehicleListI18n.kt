/*
 * Resolves each vehicle-listing text by calling translate with a dotted key and a string resource
 * id. For colours, it calls translate with a key built from COLOUR_TRANSLATE_PREFIX_KEY plus the
 * raw value, and the raw value as the second argument. The fixed texts are lazy, so each one is
 * resolved at most once per instance, on first read, and then cached. getColor has no cache and
 * calls translate on every use.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

/**
 * Takes no constructor arguments and needs no Context, unlike LprVehicleListI18nMock; all lookups
 * go through the imported translate function.
 */
class LprVehicleListI18n : ILprVehicleListI18n {

    /**
     * The default lazy delegate is synchronized. A property read first from several threads still
     * calls translate once, and later reads return the cached string even if translations change
     * afterwards. Building the instance therefore costs nothing until a text is read.
     */
    override val headerTitle: String by lazy {
        translate(
            "lpr.onboard.header.title",
            R.string.transportation_lpr_header_title
        )
    }
    override val vehicleLabel: String by lazy {
        translate(
            "lpr.list.vehicles",
            R.string.transportation_lpr_vehicle_list_vehicle
        )
    }

    override val vehicleManage: String by lazy {
        translate(
            "lpr.list.manage",
            R.string.transportation_lpr_vehicle_list_manage
        )
    }

    override val noVehicleTitle: String by lazy {
        translate(
            "lpr.list.nodata.title",
            R.string.transportation_lpr_vehicle_list_no_vehicles_title
        )
    }

    override val noVehicleDesc: String by lazy {
        translate(
            "lpr.list.nodata.description",
            R.string.transportation_lpr_vehicle_list_no_vehicles_desc
        )
    }

    override val vehicleInUse: String by lazy {
        translate(
            "lpr.list.inuse",
            R.string.transportation_lpr_vehicle_in_use
        )
    }

    override val reachedEndFooter: String by lazy {
        translate(
            "lpr.list.end",
            R.string.transportation_lpr_vehicle_list_reached_last_footer
        )
    }

    override val removeVehicleConfirmationTitle: String by lazy {
        translate(
            "lpr.popup.remove.title",
            R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_title
        )
    }

    override val removeVehicleConfirmationDesc: String by lazy {
        translate(
            "lpr.popup.remove.description",
            R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_desc
        )
    }

    override val removeVehicleConfirmationCta: String by lazy {
        translate(
            "lpr.popup.remove.remove",
            R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_cta
        )
    }

    override val removeVehicleConfirmationCancelCta: String by lazy {
        translate(
            "lpr.popup.remove.cancel",
            R.string.transportation_lpr_vehicle_list_remove_vehicle_confirmation_cancel_cta
        )
    }

    override val removeVehicleDone: String by lazy {
        translate(
            "lpr.popup.removed",
            R.string.transportation_lpr_vehicle_list_remove_vehicle_done
        )
    }

    override val disableVehicleConfirmationTitle: String by lazy {
        translate(
            "lpr.dialog.disable.title",
            R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_title
        )
    }

    override val disableVehicleConfirmationDesc: String by lazy {
        translate(
            "lpr.dialog.disable.description",
            R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_desc
        )
    }

    override val disableVehicleStatusConfirmationCta: String by lazy {
        translate(
            "lpr.dialog.disable.disable",
            R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_cta
        )
    }

    override val disableVehicleConfirmationCancelCta: String by lazy {
        translate(
            "lpr.dialog.disable.cancel",
            R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_cta_cancel
        )
    }

    override val enableVehicleConfirmationTitle: String by lazy {
        translate(
            "lpr.dialog.enable.description",
            R.string.transportation_lpr_vehicle_list_enable_vehicle_confirmation_title
        )
    }
    /**
     * Passes the same resource id as disableVehicleConfirmationCancelCta, so both cancel buttons
     * share one resource.
     */
    override val enableVehicleConfirmationCancelCta: String by lazy {
        translate(
            "lpr.dialog.enable.cancel",
            R.string.transportation_lpr_vehicle_list_disable_vehicle_confirmation_cta_cancel,
        )
    }
    override val enableVehicleConfirmationCta: String by lazy {
        translate(
            "lpr.dialog.enable.enable",
            R.string.transportation_lpr_vehicle_list_enable_vehicle_confirmation_cta
        )
    }

    /**
     * Builds the key by plain concatenation, with no case change or trimming. For example, "RED"
     * becomes "LPR_PARKING.COLOR_RED", and "RED" itself is passed as the second argument instead
     * of a resource id. An empty value gives the bare prefix as the key. The result is recomputed
     * on every call.
     */
    override fun getColor(value: String): String {
        return translate(
            "$COLOUR_TRANSLATE_PREFIX_KEY${value}",
            value
        )
    }
}
