/*
 * Supplies the location page and dialog texts by looking each key up through translate, with a
 * bundled string resource as the default. Every property is lazy, so each lookup runs on first
 * read and the result is kept for the life of the instance. A language change after that first
 * read is therefore not seen by the same instance.
 */
package my.com.dorrevia.merchant.common.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

class NearMeGpsI18n: INearMeGpsI18n {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still compute the text
     * only once.
     */
    override val gpsPageTitle: String by lazy {
        // Each key mirrors its resource name with dots for underscores:
        // merchant.near_me.gps.page.title pairs with merchant_near_me_gps_page_title.
        translate(
            key = "merchant.near_me.gps.page.title",
            default = R.string.merchant_near_me_gps_page_title
        )
    }

    override val gpsPageSubtitle: String by lazy {
        translate(
            key = "merchant.near_me.gps.page.subtitle",
            default = R.string.merchant_near_me_gps_page_subtitle
        )
    }

    override val gpsPageCta: String by lazy {
        translate(
            key = "merchant.near_me.gps.page.cta",
            default = R.string.merchant_near_me_gps_page_cta
        )
    }

    // Dialog Text
    override val gpsToggleDialogTitle: String by lazy {
        // Toggle dialog keys use the gps_toggle segment and permission dialog keys use
        // gps_permission, so the two dialogs are translated independently.
        translate(
            key = "merchant.near_me.gps_toggle.dialog.title",
            default = R.string.merchant_near_me_gps_toggle_dialog_title
        )
    }

    override val gpsToggleDialogSubtitle: String by lazy {
        translate(
            key = "merchant.near_me.gps_toggle.dialog.subtitle",
            default = R.string.merchant_near_me_gps_toggle_dialog_subtitle
        )
    }

    /**
     * The negative and positive buttons have separate keys and resources for each dialog, so their
     * labels can differ per dialog.
     */
    override val gpsToggleDialogNegativeBtn: String by lazy {
        translate(
            key = "merchant.near_me.gps_toggle.dialog.negative_btn",
            default = R.string.merchant_near_me_gps_toggle_dialog_negative_btn
        )
    }

    override val gpsToggleDialogPositiveBtn: String by lazy {
        translate(
            key = "merchant.near_me.gps_toggle.dialog.positive_btn",
            default = R.string.merchant_near_me_gps_toggle_dialog_positive_btn
        )
    }

    // Permission Dialog Text
    override val gpsPermissionDialogTitle: String by lazy {
        // These properties stay unread until the permission dialog reads them, so no lookup
        // happens for a dialog that is never shown.
        translate(
            key = "merchant.near_me.gps_permission.dialog.title",
            default = R.string.merchant_near_me_gps_permission_dialog_title
        )
    }

    override val gpsPermissionDialogSubtitle: String by lazy {
        translate(
            key = "merchant.near_me.gps_permission.dialog.subtitle",
            default = R.string.merchant_near_me_gps_permission_dialog_subtitle
        )
    }

    override val gpsPermissionDialogNegativeBtn: String by lazy {
        translate(
            key = "merchant.near_me.gps_permission.dialog.negative_btn",
            default = R.string.merchant_near_me_gps_permission_dialog_negative_btn
        )
    }

    override val gpsPermissionDialogPositiveBtn: String by lazy {
        translate(
            key = "merchant.near_me.gps_permission.dialog.positive_btn",
            default = R.string.merchant_near_me_gps_permission_dialog_positive_btn
        )
    }
}
