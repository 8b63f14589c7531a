/*
 * Supplies the add-vehicle screen's texts through ILprAddVehicleI18n. Each property builds an I18n
 * that pairs a translation key from the private constants at the end of the file with an Android
 * string resource. It then resolves that I18n through getString, which is inherited from
 * TransportationI18nLifecycleObserver. The getters run on every read and nothing is stored in this
 * class. getColor builds its key at runtime, and setSpannableDisclaimer passes the disclaimer to
 * the inherited span helper.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import com.torlador.uikitsdk.view.Check
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class LprAddVehicleI18n @Inject constructor() : TransportationI18nLifecycleObserver(),
    ILprAddVehicleI18n {
    override val title: String
        get() = getString(I18n(LPR_ADD_VEHICLE_TITLE, R.string.transportation_lpr_add_vehicle_title))

    override val buttonAdd: String
        get() = getString(I18n(LPR_ADD_VEHICLE_ADD, R.string.transportation_lpr_add_vehicle))

    override val header: String
        get() = getString(I18n(LPR_ADD_VEHICLE_HEADER, R.string.transportation_lpr_add_vehicle_header))

    override val vehicleNumber: String
        get() = getString(
            I18n(
                LPR_ADD_VEHICLE_NUMBER,
                R.string.transportation_lpr_add_vehicle_vehicle_number
            )
        )

    override val errorEmpty: String
        get() = getString(
            I18n(
                LPR_ADD_VEHICLE_ERR_EMPTY,
                R.string.transportation_lpr_add_vehicle_vehicle_number_empty_error
            )
        )

    override val errorInvalid: String
        get() = getString(
            I18n(
                LPR_ADD_VEHICLE_ERR_INVALID,
                R.string.transportation_lpr_add_vehicle_vehicle_number_invalid_error
            )
        )

    override val errorRegistered: String
        get() = getString(
            I18n(
                LPR_ADD_VEHICLE_ERR_REGISTERED,
                R.string.transportation_lpr_add_vehicle_vehicle_number_registered_error
            )
        )

    override val colour: String
        get() = getString(I18n(LPR_ADD_VEHICLE_COLOUR, R.string.transportation_lpr_add_vehicle_colour))

    override val brand: String
        get() = getString(I18n(LPR_ADD_VEHICLE_BRAND, R.string.transportation_lpr_add_vehicle_brand_model))

    override val infoDesc: String
        get() = getString(I18n(LPR_INFO_DESC, R.string.transportation_lpr_add_vehicle_info_desc))

    override val colourTitle: String
        get() = getString(
            I18n(
                LPR_ADD_VEHICLE_COLOUR_TITLE,
                R.string.transportation_lpr_add_vehicle_colour_title
            )
        )

    /**
     * Uses the same string resource as colourTitle but a different key, so the two texts can only
     * differ through their keys.
     */
    override val otherColourHint: String
        get() = getString(
            I18n(
                LPR_OTHER_COLOUR_INPUT_COLOUR,
                R.string.transportation_lpr_add_vehicle_colour_title
            )
        )

    /**
     * This resource comes from the common module's R, not from the transportation R used elsewhere
     * in this file.
     */
    override val otherColourDone: String
        get() = getString(I18n(LPR_OTHER_COLOUR_DONE, my.com.dorrevia.common.R.string.common_btn_done))

    override val otherColourTitle: String
        get() = getString(
            I18n(
                LPR_ADD_VEHICLE_OTHER_COLOUR,
                R.string.transportation_lpr_add_vehicle_other_colours
            )
        )

    override val addedVehicleToast: String
        get() = getString(
            I18n(
                LPR_ADDED_TOAST,
                R.string.transportation_lpr_add_vehicle_added_toast
            )
        )

    /**
     * Unlike the constants below, this key is put together at runtime: the suffix "RED" gives
     * "LPR_PARKING.COLOR_RED". The raw suffix is also passed as translate's second argument.
     */
    override fun getColor(colourKeySuffix: String): String {
        return translate("LPR_PARKING.COLOR_$colourKeySuffix", colourKeySuffix)
    }

    /**
     * Passes the Check view, the disclaimer I18n and the caller's listener to the inherited
     * setSpanStringClickable.
     */
    override fun setSpannableDisclaimer(view: Check, listener: SpanStringUtils.Listener) {
        setSpanStringClickable(
            view, I18n(LPR_ADD_VEHICLE_DISCLAIMER, R.string.transportation_lpr_add_vehicle_tnc), listener
        )
    }
}

/**
 * These keys are top-level and private, so only this file can see them. Each one is used by
 * exactly one I18n above.
 */
private const val LPR_ADD_VEHICLE_TITLE = "lpr.add.page.title"
private const val LPR_ADD_VEHICLE_ADD = "lpr.add.add"
private const val LPR_ADD_VEHICLE_HEADER = "lpr.add.tip"
private const val LPR_ADD_VEHICLE_NUMBER = "lpr.add.vehicleNumber"
private const val LPR_ADD_VEHICLE_ERR_EMPTY = "lpr.add.error.miss"
private const val LPR_ADD_VEHICLE_ERR_INVALID = "lpr.add.error.invalid"
private const val LPR_ADD_VEHICLE_ERR_REGISTERED = "lpr.add.error.registered"
private const val LPR_ADD_VEHICLE_COLOUR = "lpr.add.colour"
private const val LPR_ADD_VEHICLE_BRAND = "lpr.add.brandModel"
private const val LPR_INFO_DESC = "lpr.add.banner.content"
private const val LPR_ADD_VEHICLE_COLOUR_TITLE = "lpr.add.colorlList.title"
private const val LPR_OTHER_COLOUR_INPUT_COLOUR = "lpr.add.colorInput.colour"
private const val LPR_OTHER_COLOUR_DONE = "lpr.add.colorInput.done"
private const val LPR_ADD_VEHICLE_OTHER_COLOUR = "lpr.add.colorlList.other"
private const val LPR_ADDED_TOAST = "lpr.add.added"
private const val LPR_ADD_VEHICLE_DISCLAIMER = "lpr.add.disclaimer"
