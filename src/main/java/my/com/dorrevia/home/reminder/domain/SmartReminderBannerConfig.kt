package my.com.dorrevia.home.reminder.domain

/**
 * Dismiss limits and history; both dismiss maps share the same banner keys.
 */
data class SmartReminderBannerConfig(
    // Maximum number of reminders that can be displayed.
    val maxDisplayCount: Int,
    // Maximum number of dismisses for auto debit reminders.
    val maxAutoDebitDismissCount: Int,

    // Dismiss count and last dismiss time, keyed by banner.
    val bannerDismissCount: Map<String, Int> = emptyMap(),
    val bannerDismissDateTime: Map<String, Long> = emptyMap(),

    val cachedUserId: String? = null
)
