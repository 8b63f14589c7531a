/*
 * Parcelable click events that the LPR error dialogs report for their primary and secondary
 * buttons.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class LprDialogEvent : Parcelable {
    @Parcelize
    object PrimaryClick : LprDialogEvent()

    @Parcelize
    object SecondaryClick : LprDialogEvent()
}
