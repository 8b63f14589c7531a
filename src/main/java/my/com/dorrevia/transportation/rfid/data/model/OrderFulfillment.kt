/*
 * Pairs an item's identity number with its package serial number, plus free-form extra text; all
 * three are nullable.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderFulfillment : Serializable {

  /**
   * 货物的具体编号
   */
  var identityNo: String? = null

  /**
   * 包裹号
   */
  var packageSerialNo: String? = null

  /**
   * 附加信息
   */
  var extendInfo: String? = null
}
