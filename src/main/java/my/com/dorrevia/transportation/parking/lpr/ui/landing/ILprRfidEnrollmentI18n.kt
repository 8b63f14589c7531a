/*
 * Declares the localized strings for the RFID enrollment screen, exposed as read-only properties.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import androidx.compose.runtime.Stable

@Stable
interface ILprRfidEnrollmentI18n {
    val title: String
    val description: String
    val consent: String
    val cta: String
    val vehicleAdded: String
    val closeCta: String
}
