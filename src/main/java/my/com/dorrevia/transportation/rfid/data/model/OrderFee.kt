/*
 * Describes one charge line of an order: a type code taken from the companion constants, an amount
 * held as a Long that starts at 0, a visibility flag that starts false, and optional tax details
 * in OrderTaxDescription.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderFee : Serializable {

  /**
   * OrderPriceQuote and OrderPriceQuoteJson each have one property for every one of these six
   * kinds, plus total and subtotal.
   */
  companion object {
    /**
     * 费用的类型为sellingPrice(售价)
     */
    const val TYPE_SELLING_PRICE = "sellingPrice"

    /**
     * 费用的类型为sellingPriceAfterDiscount(折扣后售价)
     */
    const val TYPE_SELLING_PRICE_AFTER_DISCOUNT = "sellingPriceAfterDiscount"

    /**
     * 费用的类型为tax(税收)
     */
    const val TYPE_TAX = "tax"

    /**
     * 费用的类型为deliveryCost(配送成本)
     */
    const val TYPE_DELIVERY_COST = "deliveryCost"

    /**
     * 费用的类型为convenienceFee(手续费)
     */
    const val TYPE_CONVENIENCE_FEE = "convenienceFee"

    /**
     * 费用的类型为TYPE_DISCOUNT(折扣)
     */
    const val TYPE_DISCOUNT = "discount"
  }

  /**
   * 费用类型
   * [TYPE_DELIVERY_COST]
   * [TYPE_SELLING_PRICE]
   * [TYPE_SELLING_PRICE_AFTER_DISCOUNT]
   * [TYPE_TAX]
   * [TYPE_CONVENIENCE_FEE]
   * [TYPE_DISCOUNT]
   */
  var type: String? = null

  /**
   * 该费用在订单详情是否可见
   */
  var visible: Boolean = false

  /**
   * 关于费用一些详情信息。
   */
  var description: OrderTaxDescription? = null

  /**
   * 该费用的金额
   */
  var amount: Long = 0

}
