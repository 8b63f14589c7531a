/*
 * Reports smart reminder banner impressions and clicks to two analytics channels. Callers pass a
 * banner's tag code to bannerView or bannerClick, which map it to a SmartReminderTagCode and
 * dispatch to one private method per banner. Each method first pushes a CleverTap event: a view or
 * click event name shared by all banners, with the module and a per-banner pageView in its
 * properties. It then sends an SPM expose or click record for the page held by AdvPageTracker.
 * Click events add a button click type and click name, and the two auto debit clicks also carry
 * the merchant name.
 */
package my.com.dorrevia.home.reminder

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.home.reminder.domain.SmartReminderTagCode

/**
 * The constructor argument is not kept here; each EventReportItem below reads the page that
 * AdvPageTracker holds.
 */
class SmartReminderTracker(page: Any? = null) : AdvPageTracker(page) {

    /**
     * CleverTap gets the shared click event with tapSecureView as pageView, and SPM gets the
     * _REMINDER code, the id used for clicks, while views use the plain code.
     */
    private fun tapSecureBannerClick() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_CLICK, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_TAP_SECURE_VIEW,
                "clickType" to "button",
                "clickName" to CT_SMART_REMINDER_TAP_SECURE_CLICK,
            )
        )

        EventTrack.spmClick(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_TAPSECURE_REMINDER,
            )
        )
    }

    /**
     * The impression form drops clickType and clickName and uses spmExpose with the plain tap
     * secure code.
     */
    private fun tapSecureBannerView() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_VIEW, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_TAP_SECURE_VIEW,
            )
        )

        EventTrack.spmExpose(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_TAPSECURE,
            )
        )
    }

    /**
     * Same shape as the tap secure click, with the pending payment pageView, click name and SPM
     * code.
     */
    private fun pendingPaymentBannerClick() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_CLICK, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_PENDING_PAYMENT_VIEW,
                "clickType" to "button",
                "clickName" to CT_SMART_REMINDER_PENDING_PAYMENT_CLICK,
            )
        )

        EventTrack.spmClick(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT_REMINDER,
            )
        )
    }

    /**
     * Impression of the pending payment banner, reported under the plain pending payment SPM code.
     */
    private fun pendingPaymentBannerView() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_VIEW, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_PENDING_PAYMENT_VIEW,
            )
        )

        EventTrack.spmExpose(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT,
            )
        )
    }

    /**
     * Reported apart from the plain pending payment click, under its own suspended pageView, click
     * name and SPM code.
     */
    private fun pendingPaymentSuspendedBannerClick() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_CLICK, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED_VIEW,
                "clickType" to "button",
                "clickName" to CT_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED_CLICK,
            )
        )

        EventTrack.spmClick(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED_REMINDER,
            )
        )
    }

    /**
     * Impression of the suspended pending payment banner.
     */
    private fun pendingPaymentSuspendedBannerView() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_VIEW, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED_VIEW,
            )
        )

        EventTrack.spmExpose(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED,
            )
        )
    }

    /**
     * merchantName reaches both channels, as an extra CleverTap property and as appData on the SPM
     * record, and is sent as given, empty strings included.
     */
    private fun reviewAutoDebitBannerClick(merchantName: String) {
        CleverTapTracker.push(
            CT_SMART_REMINDER_CLICK, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_REVIEW_AUTO_DEBIT_VIEW,
                "clickType" to "button",
                "clickName" to CT_SMART_REMINDER_REVIEW_AUTO_DEBIT_CLICK,
                CT_SMART_REMINDER_MERCHANT_NAME to merchantName,
            )
        )

        EventTrack.spmClick(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_REVIEW_AUTO_DEBIT_REMINDER,
                appData = mapOf(
                    CT_SMART_REMINDER_MERCHANT_NAME to merchantName,
                )
            )
        )
    }

    /**
     * Carries no merchant name, because bannerView receives only the tag code, so views of this
     * banner cannot be split by merchant.
     */
    private fun reviewAutoDebitBannerView() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_VIEW, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_REVIEW_AUTO_DEBIT_VIEW,
            )
        )

        EventTrack.spmExpose(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_REVIEW_AUTO_DEBIT,
            )
        )
    }

    /**
     * Same as the review auto debit click apart from the upcoming pageView, click name and SPM
     * code.
     */
    private fun upcomingAutoDebitBannerClick(merchantName: String) {
        CleverTapTracker.push(
            CT_SMART_REMINDER_CLICK, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_UPCOMING_AUTO_DEBIT_VIEW,
                "clickType" to "button",
                "clickName" to CT_SMART_REMINDER_UPCOMING_AUTO_DEBIT_CLICK,
                CT_SMART_REMINDER_MERCHANT_NAME to merchantName,
            )
        )

        EventTrack.spmClick(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_UPCOMING_AUTO_DEBIT_REMINDER,
                appData = mapOf(
                    CT_SMART_REMINDER_MERCHANT_NAME to merchantName,
                )
            )
        )
    }

    /**
     * Impression of the upcoming auto debit banner, again without a merchant name.
     */
    private fun upcomingAutoDebitBannerView() {
        CleverTapTracker.push(
            CT_SMART_REMINDER_VIEW, mapOf(
                "appModule" to CT_SMART_REMINDER,
                "pageView" to CT_SMART_REMINDER_UPCOMING_AUTO_DEBIT_VIEW,
            )
        )

        EventTrack.spmExpose(
            EventReportItem(
                page,
                SPM_TNGAPP_SMART_REMINDER_UPCOMING_AUTO_DEBIT,
            )
        )
    }

    /**
     * The when lists the five banner types and DEFAULT. merchantName is read only for the two auto
     * debit types, so the others ignore it. For example, a tag code that getTypeByString maps to
     * REVIEW_AUTO_DEBIT, with merchant X, sends smartReminderClick with pageView
     * reviewAutoDebitView and merchantName X, then an SPM click under the
     * REVIEW_AUTODEBIT_REMINDER code.
     */
    fun bannerClick(tagCode: String, merchantName: String) {
        when (SmartReminderTagCode.getTypeByString(tagCode)) {
            SmartReminderTagCode.SOS_BALANCE_PENDING -> {
                pendingPaymentBannerClick()
            }
            SmartReminderTagCode.SOS_BALANCE_PENDING_SUSPENDED -> {
                pendingPaymentSuspendedBannerClick()
            }
            SmartReminderTagCode.REVIEW_AUTO_DEBIT -> {
                reviewAutoDebitBannerClick(merchantName)
            }
            SmartReminderTagCode.TAP_SECURE_PENDING -> {
                tapSecureBannerClick()
            }
            SmartReminderTagCode.UPCOMING_AUTO_DEBIT -> {
                upcomingAutoDebitBannerClick(merchantName)
            }
            // Sends nothing on either channel.
            SmartReminderTagCode.DEFAULT -> {}
        }
    }

    /**
     * Uses the same tag code mapping as bannerClick, but each branch calls the impression method
     * instead.
     */
    fun bannerView(tagCode: String) {
        when (SmartReminderTagCode.getTypeByString(tagCode)) {
            SmartReminderTagCode.SOS_BALANCE_PENDING -> {
                pendingPaymentBannerView()
            }
            SmartReminderTagCode.SOS_BALANCE_PENDING_SUSPENDED -> {
                pendingPaymentSuspendedBannerView()
            }
            SmartReminderTagCode.REVIEW_AUTO_DEBIT -> {
                reviewAutoDebitBannerView()
            }
            SmartReminderTagCode.TAP_SECURE_PENDING -> {
                tapSecureBannerView()
            }
            SmartReminderTagCode.UPCOMING_AUTO_DEBIT -> {
                upcomingAutoDebitBannerView()
            }
            // As with clicks, DEFAULT reports no impression.
            SmartReminderTagCode.DEFAULT -> {}
        }
    }

}
