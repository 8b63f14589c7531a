/*
 * Holds one pending-review record with every field nullable and defaulting to null, and converts
 * it into the ValleRiaItem that the review pager works with. Because it is both Parcelable and
 * Serializable, it can be passed between Android components either way.
 */
package my.com.dorrevia.near_me.ui.valleria.data.dto

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

@Parcelize
data class PendingReviewListDTO(
    val acquirementId: String? = null,
    val pendingReviewId: String? = null,
    val brandProfileId: String? = null,
    val brandProfileName: String? = null,
    val brandProfilePhoto: String? = null,
    val terminalId: String? = null,
    val subMerchantId: String? = null,
    val paymentTime: String? = null,
    val paymentAmount: String? = null
) : Serializable, Parcelable {

    /**
     * Each nullable field is passed through toValidString, and the three brandProfile fields are
     * renamed to merchantId, merchantName and merchantPhoto in the result.
     */
    fun mapToBebeReviewItem(): ValleRiaItem {
        return ValleRiaItem(
            acquirementId = acquirementId.toValidString(),
            pendingReviewId = pendingReviewId.toValidString(),
            merchantId = brandProfileId.toValidString(),
            merchantName = brandProfileName.toValidString(),
            merchantPhoto = brandProfilePhoto.toValidString(),
            terminalId = terminalId.toValidString(),
            subMerchantId = subMerchantId.toValidString(),
            paymentTime = paymentTime.toValidString(),
            paymentAmount = paymentAmount.toValidString()
        )
    }
}
