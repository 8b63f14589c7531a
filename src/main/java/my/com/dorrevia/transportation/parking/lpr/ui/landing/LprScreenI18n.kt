/*
 * Supplies the text for the LPR landing and vehicle list screens and for the notification
 * permission dialog. Each string is fetched through translate, with a dotted key and a string
 * resource id, the first time it is read.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

internal class LprScreenI18n: ILprScreenI18n {
    /**
     * Each property is a lazy delegate, so its lookup runs once per instance on first access and
     * later reads return the cached value.
     */
    override val title: String by lazy { "lpr.onboard.page.title".translate(R.string.transportation_lpr_title) }
    override val titleFaq: String by lazy { "lpr.onboard.faq".translate(R.string.transportation_lpr_faq) }
    override val landingCta: String by lazy { "lpr.onboard.add".translate(R.string.transportation_lpr_landing_cta) }
    /**
     * The manage button text comes from the vehicle list done key.
     */
    override val manageCta: String by lazy { "lpr.list.done".translate(R.string.transportation_lpr_manage_vehicle_list_cta) }
    override val vehicleListingCta: String by lazy { "lpr.list.add".translate(R.string.transportation_lpr_vehicle_list_cta) }
    override val hitAddVehicleLimitDesc: String by lazy { "lpr.list.tip.full".translate(R.string.transportation_lpr_hit_add_vehicle_limit) }
    /**
     * The four notification dialog strings share the lpr.dialog.notif key prefix.
     */
    override val notificationPermissionTitle: String by lazy { "lpr.dialog.notif.title".translate(R.string.transportation_lpr_notification_permission_title) }
    override val notificationPermissionDesc: String by lazy { "lpr.dialog.notif.description".translate(R.string.transportation_lpr_notification_permission_desc) }
    override val notificationPermissionEnableCta: String by lazy { "lpr.dialog.notif.enable".translate(R.string.transportation_lpr_notification_permission_enable_cta) }
    override val notificationPermissionCancelCta: String by lazy { "lpr.dialog.notif.cancel".translate(R.string.transportation_lpr_notification_permission_cancel_cta) }
}
