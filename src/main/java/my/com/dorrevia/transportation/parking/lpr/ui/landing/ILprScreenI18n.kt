/*
 * Declares the localized strings for the main LPR screen: its titles, bottom buttons, add-vehicle
 * limit message and notification-permission prompt.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import androidx.compose.runtime.Stable

@Stable
interface ILprScreenI18n {
    val title: String
    val titleFaq: String
    val landingCta: String
    val vehicleListingCta: String
    val manageCta: String
    val hitAddVehicleLimitDesc: String
    val notificationPermissionTitle: String
    val notificationPermissionDesc: String
    val notificationPermissionEnableCta: String
    val notificationPermissionCancelCta: String
}
