/*
 * Maps each dashboard reminder banner to its CleverTap banner and click names and to the SPM ids
 * for its exposure and click events.
 */
package my.com.dorrevia.funding.visa.model

/**
 * Each constant holds four fixed strings and no behaviour, so a new banner needs a new constant
 * with all four values.
 */
enum class VisaDashboardBannerTrackingConfig(
    val cleverTapBannerName: String,
    val cleverTapClickName: String,
    val exposureSpmId: String,
    val clickSpmId: String
) {
    RECURRING_PAYMENTS(
        cleverTapBannerName = "recurringPaymentsReminderBanner",
        cleverTapClickName = "enableVisaRecurringPayment",
        exposureSpmId = "TNGAPP.VISA.CARD_DASHBOARD_PAGE.RECURRING_PAYMENT_REMINDER_BANNER",
        clickSpmId = "TNGAPP.VISA.CARD_DASHBOARD_PAGE.ENABLE_VISA_RECURRING_PAYMENT"
    ),
    OVERSEAS_SPENDING(
        cleverTapBannerName = "overseasSpendingReminderBanner",
        cleverTapClickName = "enableOverseasSpendingBanner",
        exposureSpmId = "TNGAPP.VISA.CARD_DASHBOARD_PAGE.OVERSEAS_SPENDING_REMINDER_BANNER",
        clickSpmId = "TNGAPP.VISA.CARD_DASHBOARD_PAGE.ENABLE_VISA_RECURRING_OVERSEAS_SPENDING"
    );
}
