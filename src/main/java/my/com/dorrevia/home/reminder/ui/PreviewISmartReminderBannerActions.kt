/*
 * Implements the banner action callbacks with empty bodies, so click, dismiss and exposure events
 * have no effect. It is internal and excluded from Jacoco coverage.
 */
package my.com.dorrevia.home.reminder.ui

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.reminder.domain.ISmartReminderBannerActions

@ExcludeFromGeneratedJacocoReport
internal class PreviewISmartReminderBannerActions : ISmartReminderBannerActions {
    /**
     * No navigation or tracking happens here.
     */
    override fun onReminderClick(deeplink: String, tagCode: String, merchantName: String) {
    }

    override fun onReminderDismiss(tagCode: String, merchantId: String?, subMerchantId: String?) {
    }

    override fun onBannerExposure(tagCode: String) {
    }
}
