/*
 * Declares the texts the vehicle-listing screen needs: header, empty state, in-use label,
 * end-of-list footer, and the remove, disable and enable confirmations, plus a colour lookup.
 * LprVehicleListI18n resolves them through translate; LprVehicleListI18nMock reads Android string
 * resources only.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting

import androidx.compose.runtime.Stable

/**
 * Compose may treat an instance as stable, so composables receiving the same instance can skip
 * recomposition.
 */
@Stable
interface ILprVehicleListI18n {
    val headerTitle: String
    val vehicleLabel: String
    val vehicleManage: String
    val noVehicleTitle: String
    val noVehicleDesc: String
    val vehicleInUse: String
    val reachedEndFooter: String
    val removeVehicleConfirmationTitle: String
    val removeVehicleConfirmationDesc: String
    val removeVehicleConfirmationCta: String
    val removeVehicleConfirmationCancelCta: String
    val removeVehicleDone: String
    val disableVehicleConfirmationTitle: String
    val disableVehicleConfirmationDesc: String
    val disableVehicleStatusConfirmationCta: String
    val disableVehicleConfirmationCancelCta: String
    val enableVehicleConfirmationTitle: String
    val enableVehicleConfirmationCancelCta: String
    val enableVehicleConfirmationCta : String
    /**
     * Turns a raw colour value into display text; each implementation decides what an unknown
     * value yields.
     */
    fun getColor(value: String): String
}
