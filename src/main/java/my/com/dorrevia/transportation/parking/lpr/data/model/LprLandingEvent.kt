/*
 * Lists the events the LPR landing screen can raise, sealed under LprScreenEvent so when-branches
 * over them can be exhaustive.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import my.com.dorrevia.transportation.common.data.model.LprVehicle

sealed class LprLandingEvent : LprScreenEvent() {
    data class ShowNotificationPermissionDialog(val isNotificationChannel: Boolean = false) : LprLandingEvent()
    /**
     * These are plain classes, not data classes, so equality is by identity and each new instance
     * counts as a distinct event even without fields.
     */
    class CloseNotificationPermissionDialog : LprLandingEvent()
    class ShowRfidVehicleAddedDialog : LprLandingEvent()
    class CloseRfidVehicleAddedDialog : LprLandingEvent()
    class HasPendingTransaction : LprLandingEvent()
    data class CloseDialogManually(val contentType: LprBottomSheetContentType) : LprLandingEvent()
    data class HitMaxVehicleAllowed(val isMax: Boolean) : LprLandingEvent()
    data class EnrollRfidVehiclesAction(val vehicles: MutableList<LprVehicle>) : LprLandingEvent()

}
