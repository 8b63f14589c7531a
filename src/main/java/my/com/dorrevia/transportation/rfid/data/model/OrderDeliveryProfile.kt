/*
 * Carries one customer's contact details and delivery address as a mutable Serializable bean;
 * every property starts as null, so readers must handle missing values.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderDeliveryProfile : Serializable {

  /**
   * These are the codes expected in country and addressType. The setters do not check them, so any
   * string, or null, can still be stored.
   */
  companion object {
    /**
     * 国家编码
     */
    const val COUNTRY_MALAYSIA = "MYS"


    /**
     * 地址类型
     * 家庭地址
     */
    const val ADDRESS_TYPE_HOME = "H"
    /**
     * 地址类型
     * 公司地址
     */
    const val ADDRESS_TYPE_OFFICE = "O"
  }

  /**
   * 账户Id
   */
  var accountId: String? = null

  /**
   * 全名
   */
  var fullName: String? = null

  /**
   * 邮箱
   */
  var email: String? = null

  /**
   * 手机号国家区号
   */
  var mobileCountryCode: String? = null

  /**
   * 手机号
   */
  var mobileNo: String? = null

  /**
   * 国家编码
   */
  var country: String? = null

  /**
   * 地址类型
   * [ADDRESS_TYPE_HOME]
   * [ADDRESS_TYPE_OFFICE]
   */
  var addressType: String? = null

  /**
   * 街道地址1
   */
  var address1: String? = null

  /**
   * 街道地址2
   */
  var address2: String? = null

  /**
   * 邮编
   */
  var postcode: String? = null

  /**
   * 城市
   */
  var city: String? = null

  /**
   * 州
   */
  var state: String? = null
}
