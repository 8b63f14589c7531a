package my.com.dorrevia.home.reminder.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.domain.SmartReminderBannerConfig
import my.com.dorrevia.home.reminder.domain.SmartReminderBannerState
import my.com.dorrevia.home.reminder.domain.SmartReminderType
import my.com.dorrevia.member.ILoginStorage

object SmartReminderBannerUtils {
    /**
     * Check if auto-debit banner has reached maximum dismissal count for today
     * @param dismissDateTime The timestamp when the banner was last dismissed (milliseconds since epoch)
     * @param dismissCount The number of times dismissed today
     * @param maxDismissCount The maximum number of times banner can be dismissed per day
     * @return true if dismissal count >= maxDismissCount, indicating banner should be hidden
     */
    private fun isAutoDebitBannerDismissed(
        dismissDateTime: Long,
        dismissCount: Int,
        maxDismissCount: Int
    ): Boolean {
        // A missing timestamp or zero count means the banner was never dismissed, so it stays
        // visible.
        if (dismissDateTime <= 0L || dismissCount <= 0) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        // The dismiss count only applies on the same calendar day; from the next day onwards the
        // banner returns, whatever the stored count.
        val isSameDay = TimeUtils.isSameCalendarDay(dismissDateTime, currentTime)
        return isSameDay && (dismissCount >= maxDismissCount)
    }

    /**
     * Check if current time is within the specified time range
     * @param startTime Start time in format "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * @param endTime End time in format "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * @return false if current time is outside the range, true otherwise
     */
    private fun isWithinTimeRange(startTime: String?, endTime: String?): Boolean {
        // If either time is not provided, consider it valid
        if (startTime.isNullOrBlank() || endTime.isNullOrBlank()) {
            return true
        }
        return try {
            val formatter =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    // The pattern's 'Z' is a quoted literal, not a zone offset, so UTC is set here
                    // to read the times as UTC.
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            val currentTime = System.currentTimeMillis()
            // An unparseable bound falls back to showing the banner, the same as a missing one.
            val start = formatter.parse(startTime)?.time ?: return true
            val end = formatter.parse(endTime)?.time ?: return true

            // Both ends are inclusive, e.g. a reminder ending at 10:00:00Z is still shown at
            // exactly that millisecond.
            currentTime in start..end
        } catch (e: Exception) {
            // If parsing fails, consider it valid
            true
        }
    }

    /**
     * Calculate banner state based on smart reminders and configuration
     */
    fun calculateBannerState(
        reminders: List<SmartReminder>,
        config: SmartReminderBannerConfig,
        hiddenItems: Set<String>
    ): SmartReminderBannerState {
        // Filtering runs before take, so hidden reminders don't use up display slots; a
        // maxDisplayCount of zero shows nothing.
        val activeReminders = reminders
            .filter { reminder -> shouldShowBanner(reminder, config, hiddenItems) }
            .take(config.maxDisplayCount)

        return SmartReminderBannerState(
            visibleReminders = activeReminders
        )
    }

    /**
     * Determine if a banner should be shown based on configuration and user state
     */
    fun shouldShowBanner(
        reminder: SmartReminder,
        config: SmartReminderBannerConfig,
        hiddenItems: Set<String>
    ): Boolean {
        // Check if banner is within valid time range
        val isTimeValid = isWithinTimeRange(
            reminder.content?.startTime,
            reminder.content?.endTime
        )
        if (!isTimeValid) {
            return false
        }

        val currentUserId = provider(ILoginStorage::class.java).getAccountId()

        // Check if user has changed
        if (currentUserId != config.cachedUserId) {
            // Dismiss data cached for another account must not be applied, so nothing is shown
            // until the config matches the current user.
            return false
        }

        // Check if banner is dismissed (local)
        val merchantId = reminder.content?.extInfo?.get("merchantId") ?: ""
        val subMerchantId = reminder.content?.extInfo?.get("subMerchantId") ?: ""
        // The key includes the current account id, so dismiss counts are kept per user and per
        // merchant pair. Missing ids become empty strings, e.g. "T_u1__".
        val bannerKey = createBannerKey(reminder.tagCode, merchantId, subMerchantId)
        val dismissCount = config.bannerDismissCount[bannerKey] ?: 0
        val dismissDateTime = config.bannerDismissDateTime[bannerKey] ?: 0L
        val isBannerDismissed = hiddenItems.contains(reminder.tagCode)

        // Check for auto-debit banner specific dismissal count
        if (reminder.type == SmartReminderType.REVIEW_AUTO_DEBIT.string) {
            val autoDebitBannerDismissed = isAutoDebitBannerDismissed(
                dismissDateTime = dismissDateTime,
                dismissCount = dismissCount,
                maxDismissCount = config.maxAutoDebitDismissCount
            )
            if (autoDebitBannerDismissed) {
                return false
            }
        }
        // hiddenItems is matched by tagCode alone, so hiding one tagCode hides it for every
        // merchant.
        if (isBannerDismissed) {
            return false
        }

        return true
    }

    /**
     * Create a unique key for banner tracking purposes
     * @param tagCode The smart reminder tag code
     * @param merchantId The merchant ID (can be empty string)
     * @param subMerchantId The sub-merchant ID (can be empty string)
     * @return A unique key string for the banner in format: "{tagCode}_{userId}_{merchantId}_{subMerchantId}"
     */
    fun createBannerKey(tagCode: String, merchantId: String, subMerchantId: String): String {
        val userId = provider(ILoginStorage::class.java).getAccountId()
        // Underscores are not escaped, so ids that contain '_' can give the same key for different
        // inputs.
        return "${tagCode}_${userId}_${merchantId}_${subMerchantId}"
    }
}
