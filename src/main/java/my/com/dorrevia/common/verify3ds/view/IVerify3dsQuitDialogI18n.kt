/*
 * Supplies the title, message and two button labels for a quit dialog.
 */
package my.com.dorrevia.common.verify3ds.view

interface IVerify3dsQuitDialogI18n {
    val title: String
    val message: String
    val positiveText: String
    val negativeText: String
}
