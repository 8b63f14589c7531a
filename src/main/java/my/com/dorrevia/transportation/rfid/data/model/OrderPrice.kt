/*
 * Holds one price component with both a percent and a value, each a Long defaulting to 0; visible
 * starts true, unlike OrderFee.visible.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderPrice : Serializable {

  /**
   * These are the expected values of type, and nothing enforces them.
   */
  companion object {
    /**
     * ABSOLUTE
     */
    const val TYPE_ABSOLUTE = "ABSOLUTE"

    /**
     * PERCENTAGE
     */
    const val TYPE_PERCENTAGE = "PERCENTAGE"
  }

  /**
   * 值类型
   * [TYPE_ABSOLUTE]
   * [TYPE_PERCENTAGE]
   */
  var type: String? = null

  /**
   * 百分比
   */
  var percent: Long = 0

  /**
   * 默认为true
   */
  var visible: Boolean = true

  /**
   * 目标
   */
  var target: String? = null

  /**
   * 值
   */
  var value: Long = 0

}
