/*
 * Declares the localized-text contract for the discard-confirmation and exit dialogs. Four setters
 * write text onto a given view, and four getters return text as strings for the buttons and the
 * exit dialog.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

import android.view.View

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

interface IDialogConfirmDiscardI18n : ITransportationI18n {

    fun setDialogConfirmDiscardTitle(view: View)

    fun setDialogConfirmDiscardContent(view: View)

    fun setDialogConfirmDiscardBtnNo(view: View)

    fun setDialogConfirmDiscardBtnYes(view: View)

    fun getDialogConfirmDiscardBtnNo(): String

    fun getDialogConfirmDiscardBtnYes(): String

    fun getDialogExitTitle(): String

    fun getDialogExitContent(): String
}
