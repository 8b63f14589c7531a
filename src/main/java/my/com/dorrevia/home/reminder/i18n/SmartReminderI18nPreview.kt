/*
 * Returns the fixed title "Reminder" without a translation lookup. It is excluded from Jacoco
 * coverage.
 */
package my.com.dorrevia.home.reminder.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class SmartReminderI18nPreview : ISmartReminderI18n {
    override val sectionTitle = "Reminder"
}
