package my.com.dorrevia.common.verify3ds.model

import java.io.Serializable

/**
 * @args : the information of 3ds verify
 */
data class Verify3dsBean(
    val redirectUrlInfo: RedirectUrlInfo,
    val cashierOrderId: String = "",
    private val payMethod: String? = null,
    val title: String? = null
) : Serializable {
}
