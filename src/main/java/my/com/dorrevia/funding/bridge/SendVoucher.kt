/*
 * Carries one voucher's display and award data as a Parcelable, so it can be passed in a Bundle or
 * Intent.
 */
package my.com.dorrevia.funding.bridge

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Only awardContent has no default, so every caller must supply it.
 */
@StabilityInferred(parameters = 0)
@Parcelize
class SendVoucher(
    @JvmField var image: String = "",
    @JvmField var voucherNumber: Int = 0,
    @JvmField var description: String = "",
    @JvmField var awardType: String = "",
    @JvmField var awardContent: AwardContent,
    @JvmField var timeLeft: String = "",
    @JvmField var activityId: String = "",
    @JvmField var transferCertId: String = "",
    @JvmField var isLessThanSpecifiedTime: Boolean = false
) : Parcelable
