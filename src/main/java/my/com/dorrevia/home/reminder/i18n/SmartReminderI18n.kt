/*
 * Supplies the section title by passing a translation key and a string resource to translate, each
 * time the property is read.
 */
package my.com.dorrevia.home.reminder.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class SmartReminderI18n() : ISmartReminderI18n {
    override val sectionTitle: String
        get() = translate("smart_reminder.section.title", R.string.smart_reminder_section_title)
}
