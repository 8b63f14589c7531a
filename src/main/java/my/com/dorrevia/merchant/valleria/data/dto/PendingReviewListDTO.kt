package my.com.dorrevia.merchant.valleria.data.dto

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

/**
 *@description 待评价的商家列表Result
 *
 */
@Parcelize
data class PendingReviewListDTO(
    //主键ID
    val acquirementId: String? = null,
    val pendingReviewId: String? = null,
    //商家ID
    val merchantId: String? = null,
    //商家名称
    val merchantName: String? = null,
    //商家头像
    val merchantPhoto: String? = null,
    //终端ID
    val terminalId: String? = null,
    //外部商家号
    val subMerchantId: String? = null,
    //支付时间
    val paymentTime: String? = null,
    //支付金额
    val paymentAmount: String? = null,
) : Serializable, Parcelable {
    /**
     * Every nullable field is passed through toValidString, so a missing value in the response
     * does not reach ValleRiaItem as null.
     */
    fun mapToBebeReviewItem(): ValleRiaItem {
        return ValleRiaItem(
            acquirementId = acquirementId.toValidString(),
            pendingReviewId = pendingReviewId.toValidString(),
            merchantId = merchantId.toValidString(),
            merchantName = merchantName.toValidString(),
            merchantPhoto = merchantPhoto.toValidString(),
            terminalId = terminalId.toValidString(),
            subMerchantId = subMerchantId.toValidString(),
            paymentTime = paymentTime.toValidString(),
            paymentAmount = paymentAmount.toValidString(),
        )
    }
}
