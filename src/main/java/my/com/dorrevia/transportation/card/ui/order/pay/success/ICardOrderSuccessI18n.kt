/*
 * Supplies the card success title, either looked up or constant.
 */
package my.com.dorrevia.transportation.card.ui.order.pay.success

interface ICardOrderSuccessI18n {

    val moneyTitle: String
}
