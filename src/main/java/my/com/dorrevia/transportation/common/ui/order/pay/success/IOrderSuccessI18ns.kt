package my.com.dorrevia.transportation.common.ui.order.pay.success

import my.com.dorrevia.transportation.card.ui.order.pay.success.ICardOrderSuccessI18n
import my.com.dorrevia.transportation.rfid.ui.order.pay.success.IRfidOrderSuccessI18n

/**
 * All texts of the order success screen: the shared ones and those of each product.
 */
interface IOrderSuccessI18ns {
    val commonI18n: IOrderSuccessI18n
    val cardI18n: ICardOrderSuccessI18n
    val rfidI18n: IRfidOrderSuccessI18n
}
