/*
 * Builds the landing screen text for previews from Android string resources. Each string is a
 * constructor parameter whose default is read from the given context.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import android.content.Context
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.R

/**
 * Any single string can be replaced with a named argument while the others keep their resource
 * defaults; for example, passing a custom title changes only the title. Defaults are read only for
 * parameters that are not supplied. Unlike the sibling classes, this class is public rather than
 * internal.
 */
@ExcludeFromGeneratedJacocoReport
class LprScreenI18NPreview(
    context: Context,
    override val title: String = context.getString(R.string.transportation_lpr_title),
    override val titleFaq: String = context.getString(R.string.transportation_lpr_faq),
    override val vehicleListingCta: String = context.getString(R.string.transportation_lpr_vehicle_list_cta),
    override val landingCta: String = context.getString(R.string.transportation_lpr_landing_cta),
    override val manageCta: String = context.getString(R.string.transportation_lpr_manage_vehicle_list_cta),
    override val hitAddVehicleLimitDesc: String = context.getString(R.string.transportation_lpr_hit_add_vehicle_limit),
    override val notificationPermissionTitle: String = context.getString(R.string.transportation_lpr_notification_permission_title),
    override val notificationPermissionDesc: String = context.getString(R.string.transportation_lpr_notification_permission_desc),
    override val notificationPermissionEnableCta: String = context.getString(R.string.transportation_lpr_notification_permission_enable_cta),
    override val notificationPermissionCancelCta: String = context.getString(R.string.transportation_lpr_notification_permission_cancel_cta)
): ILprScreenI18n
