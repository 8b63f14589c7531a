/*
 * Declares one text-setting call for each part of the add-card eKYC dialog. Each call takes the
 * view to fill, and the implementer supplies the text.
 */
package my.com.dorrevia.transportation.card.ui.add

import android.view.View
import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

/**
 * @description: add card dialog for ekyc i18n interface
 */
interface IEv2CardAddDialogEKycI18n : ITransportationI18n {
    fun setAddCardDialogEkycTitle(view: View)
    fun setAddCardDialogEkycContent(view: View)
    fun setAddCardDialogEkycButton(view: View)
    fun setAddCardDialogMaybeLater(view: View)
}
