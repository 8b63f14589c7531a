/*
 * Reminder display is either hidden, or visible with the list of reminders to show.
 */
package my.com.dorrevia.home.reminder.domain

import my.com.dorrevia.home.reminder.data.model.SmartReminder

sealed interface SmartReminderState {
    object Hidden : SmartReminderState
    data class Visible(val reminders: List<SmartReminder>) : SmartReminderState
}
