/*
 * Texts for an image tips dialog; the secondary button text defaults to null.
 */
package my.com.dorrevia.common.dialogs

interface ICommonImageTipsDialogI18n {

    val title: CharSequence

    val content: CharSequence

    val secondaryBtnText: CharSequence? get() = null

    val primaryBtnText: CharSequence
}
