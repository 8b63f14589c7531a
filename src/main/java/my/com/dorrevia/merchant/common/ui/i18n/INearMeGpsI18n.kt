/*
 * Declares the texts for the location-access page, the location-services toggle dialog and the
 * location-permission dialog. Screens can take either the translated implementation or the fixed
 * preview one through this interface.
 */
package my.com.dorrevia.merchant.common.ui.i18n

interface INearMeGpsI18n {

    val gpsPageTitle: String

    val gpsPageSubtitle: String

    val gpsPageCta: String

    val gpsToggleDialogTitle: String

    val gpsToggleDialogSubtitle: String

    val gpsToggleDialogNegativeBtn: String

    val gpsToggleDialogPositiveBtn: String

    val gpsPermissionDialogTitle: String

    val gpsPermissionDialogSubtitle: String

    val gpsPermissionDialogNegativeBtn: String

    val gpsPermissionDialogPositiveBtn: String
}
