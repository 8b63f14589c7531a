/*
 * Holds tax details attached to an OrderFee; rate is kept as a String, not a number.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderTaxDescription : Serializable {

  /**
   * 税率
   */
  var rate: String? = null

  /**
   * 编码
   */
  var code: String? = null

  /**
   * 名字
   */
  var name: String? = null
}
