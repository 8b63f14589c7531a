/*
 * Groups one quote's prices: one OrderPrice for each fee kind, plus total and subtotal. Every slot
 * is nullable, so an absent component stays null rather than zero, and each OrderPrice keeps its
 * own type and visibility.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderPriceQuote : Serializable {

  /**
   * 总的金额
   */
  var total: OrderPrice? = null

  var subtotal: OrderPrice? = null

  /**
   * 手续费
   */
  var convenienceFee: OrderPrice? = null

  /**
   * 运费金额(TYPE_DELIVERY_COST)
   */
  var deliveryCost: OrderPrice? = null

  /**
   * 折扣费用(TYPE_DISCOUNT)
   */
  var discount: OrderPrice? = null

  /**
   * 售价(TYPE_SELLING_PRICE)
   */
  var sellingPrice: OrderPrice? = null

  /**
   * 折扣后售价(TYPE_SELLING_PRICE_AFTER_DISCOUNT)
   */
  var sellingPriceAfterDiscount: OrderPrice? = null

  /**
   * 税费(tax)
   */
  var tax: OrderPrice? = null

}
