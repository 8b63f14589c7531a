/*
 * Gives fixed English texts for the location page and dialogs, using neither translate nor
 * resources, so previews render without the localisation setup. Values are plain properties set
 * once at construction. The annotation keeps the class out of the Jacoco coverage report.
 */
package my.com.dorrevia.merchant.common.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class NearMeGpsI18nPreview: INearMeGpsI18n {

    override val gpsPageTitle: String = "We need your location"

    override val gpsPageSubtitle: String =
        "Enable location access in your device settings to enjoy the best experience."

    override val gpsPageCta: String = "Go to settings"

    override val gpsToggleDialogTitle: String = "Enable locations services for Touch ’n Go eWallet"

    override val gpsToggleDialogSubtitle: String = "Your device location needs to be ON to use Near Me."

    override val gpsToggleDialogNegativeBtn: String = "Not Now"

    override val gpsToggleDialogPositiveBtn: String = "Settings"

    override val gpsPermissionDialogTitle: String = "Touch ’n Go eWallet would like to access your location"

    override val gpsPermissionDialogSubtitle: String = "Your precise location will be used to provide you a more personalised experience."

    /**
     * Both dialogs use the same Not Now and Settings labels here, while the translated class keeps
     * them under separate keys.
     */
    override val gpsPermissionDialogNegativeBtn: String = "Not Now"

    override val gpsPermissionDialogPositiveBtn: String = "Settings"
}
