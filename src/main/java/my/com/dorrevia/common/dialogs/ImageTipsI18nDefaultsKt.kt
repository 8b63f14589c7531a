/*
 * Adds a subtitle that is always null to any image-tips i18n, returned by defaultSubtitle.
 */
package my.com.dorrevia.common.dialogs

val ICommonImageTipsDialogI18n.subtitle: CharSequence? get() = null

fun ICommonImageTipsDialogI18n.defaultSubtitle(): CharSequence? = subtitle
