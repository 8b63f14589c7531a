/*
 * Describes one product with names, codes, an icon path, a MoneyView price and a string-to-string
 * extendInfo map; every property is nullable, and productType and priceMode are unchecked strings.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable
import my.com.dorrevia.common.model.MoneyView

class Product : Serializable {

  /**
   * 产品详细价格
   */
  var displayPrice: MoneyView? = null

  /**
   * 货物名字
   */
  var productName: String? = null

  /**
   * 货物描述
   */
  var productDescription: String? = null

  /**
   * 产品类型
   */
  var productType: String? = null

  /**
   * 价格模式
   */
  var priceMode: String? = null

  /**
   * 产品编码
   */
  var productCode: String? = null


  /**
   * 扩展信息
   */
  var extendInfo: Map<String, String>? = null

  /**
   * 货物的icon
   */
  var iconPath: String? = null

}
