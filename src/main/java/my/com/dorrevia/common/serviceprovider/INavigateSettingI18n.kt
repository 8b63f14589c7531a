/*
 * Supplies the title, description, settings-button text and cancel-button text for the
 * location-permission dialog and the location-services-off dialog.
 */
package my.com.dorrevia.common.serviceprovider

interface INavigateSettingI18n {
    val locationPermissionTitle: String
    val locationPermissionDesc: String
    val locationPermissionSettingCta: String
    val locationPermissionCancelCta: String
    val locationServiceNotOnTitle: String
    val locationServiceNotOnDesc: String
    val locationServiceNotOnSettingCta: String
    val locationServiceNotOnCancelCta: String
}
