/*
 * Provides the title and message texts of an info bottom sheet.
 */
package my.com.dorrevia.common.dialogs

interface InfoBottomSheetI18n {
    fun title(): CharSequence
    fun message(): CharSequence
}
