/*
 * Contract for the localized text of the smart reminder section.
 */
package my.com.dorrevia.home.reminder.i18n

interface ISmartReminderI18n {
    val sectionTitle: String
}
