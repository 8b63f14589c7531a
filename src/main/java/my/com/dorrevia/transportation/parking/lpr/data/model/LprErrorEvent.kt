/*
 * Screen events that ask for the max-vehicle or pending-transaction dialog; being plain classes,
 * instances compare by identity.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

sealed class LprErrorEvent : LprScreenEvent() {
    class ShowMaxVehicleDialog : LprErrorEvent()
    class ShowPendingTransactionDialog : LprErrorEvent()
}
