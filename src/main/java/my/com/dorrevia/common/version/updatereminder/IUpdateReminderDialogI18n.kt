/*
 * Supplies the title, body and button texts that the update reminder dialog displays.
 */
package my.com.dorrevia.common.version.updatereminder

interface IUpdateReminderDialogI18n {
    val title: CharSequence
    val content: CharSequence
    val positiveBtnText: CharSequence
    val negativeBtnText: CharSequence
}
