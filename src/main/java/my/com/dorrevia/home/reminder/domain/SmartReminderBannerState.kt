/*
 * Holds the reminders to show, with visibility defaulting to whether that list is non-empty when
 * the state is built.
 */
package my.com.dorrevia.home.reminder.domain

import my.com.dorrevia.home.reminder.data.model.SmartReminder

data class SmartReminderBannerState (
    val visibleReminders: List<SmartReminder>,
    val isVisible: Boolean = visibleReminders.isNotEmpty(),
)
