/*
 * Supplies the maintenance title, message and button label used by both the gifting maintenance
 * dialog and the maintenance page.
 */
package my.com.dorrevia.funding.gifting.contigency

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class MaintenanceInProgressI18n : ICommonImageTipsDialogI18n {
    /**
     * Each getter calls translate on every read instead of storing the text, pairing a key with a
     * local string resource.
     */
    override val title: String
        get() = translate("common.service.maintenance.title", R.string.fund_common_service_maintenance_title)
    override val content: String
        get() = translate("common.service.maintenance.msg", R.string.fund_common_service_maintenance_msg)
    override val primaryBtnText: String
        get() = translate("common.service.maintenance.cta", R.string.fund_common_service_maintenance_cta)
}
