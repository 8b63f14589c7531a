/*
 * Three no-argument callbacks: the confirmation dialog shown, and its no and yes buttons clicked.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

interface ICardOrderDeliveryInformationTracker {
    fun onExposeConfirmationDialog()
    fun onClickConfirmationNoBtn()
    fun onClickConfirmationYesBtn()
}
