/*
 * Mirrors OrderPriceQuote property for property, but stores each component as a String instead of
 * an OrderPrice. Nothing in this class converts between the two, so the text format is set by
 * whatever fills it.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderPriceQuoteJson : Serializable {

  /**
   * 总的金额
   */
  var total: String? = null

  var subtotal: String? = null

  /**
   * 手续费
   */
  var convenienceFee: String? = null

  /**
   * 运费金额(TYPE_DELIVERY_COST)
   */
  var deliveryCost: String? = null

  /**
   * 折扣费用(TYPE_DISCOUNT)
   */
  var discount: String? = null

  /**
   * 售价(TYPE_SELLING_PRICE)
   */
  var sellingPrice: String? = null

  /**
   * 折扣后售价(TYPE_SELLING_PRICE_AFTER_DISCOUNT)
   */
  var sellingPriceAfterDiscount: String? = null

  /**
   * 税费(tax)
   */
  var tax: String? = null

}
