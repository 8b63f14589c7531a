/*
 * Exposes the image, optional tracker, secondary button style and texts of an image tips dialog.
 */
package my.com.dorrevia.common.dialogs

interface IImageTipsDialogView {

    val imageRes: Int

    val tracker: AbsImageTipsDialogTracker?

    val isSecondaryButtonBorderless: Boolean

    val i18n: ICommonImageTipsDialogI18n

}
