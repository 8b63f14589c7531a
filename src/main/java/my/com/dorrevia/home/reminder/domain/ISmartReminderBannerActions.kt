/*
 * Callbacks a smart reminder banner reports: exposure per tag code, a reminder click with its
 * deeplink, and a dismissal.
 */
package my.com.dorrevia.home.reminder.domain

interface ISmartReminderBannerActions {
    fun onBannerExposure(tagCode: String)
    fun onReminderClick(deeplink: String, tagCode: String, merchantName: String)
    fun onReminderDismiss(tagCode: String, merchantId: String?, subMerchantId: String?)
}
