package my.com.dorrevia.funding.reload.homeentry.verification.model

import java.io.Serializable
import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo

/**
 * 去验证页面的bean
 */
data class Reload3dsVerifyBean(
    val redirectUrlInfo: RedirectUrlInfo,
    val cashierOrderId: String? = null,
    private val payMethod: String? = null,
    val title: String? = null
) : Serializable
