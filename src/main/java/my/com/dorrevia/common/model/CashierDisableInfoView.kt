/*
 * Serializable pair of a reason text and an error code that explain why a channel is disabled.
 */
package my.com.dorrevia.common.model

import java.io.Serializable

class CashierDisableInfoView : Serializable {
    /**
     * 禁用原因文案
     */
    var disableReason: String? = null

    /**
     * 禁用原因错误码
     */
    var disableCode: String? = null
}
