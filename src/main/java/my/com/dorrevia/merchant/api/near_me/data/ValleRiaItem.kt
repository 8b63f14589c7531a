package my.com.dorrevia.merchant.api.near_me.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * To be review item
 */
@Parcelize
data class ValleRiaItem(
    val acquirementId: String = "",
    val pendingReviewId: String = "",
    val merchantId: String = "",
    val merchantName: String = "",
    val merchantPhoto: String = "",
    val terminalId: String = "",
    val subMerchantId: String = "",
    val paymentTime: String = "",
    val paymentAmount: String = "",
    val token: String? = null,
    val outletId: String? = null
) : Serializable, Parcelable
