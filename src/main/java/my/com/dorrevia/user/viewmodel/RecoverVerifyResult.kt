/*
 * Immutable Parcelable record of phone, ID and account details, made parcelable by Parcelize so it
 * can travel in a Bundle; the last three fields default to empty strings.
 */
package my.com.dorrevia.user.viewmodel

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class RecoverVerifyResult(
    val phoneNo: String,
    val phoneCountryCode: String,
    val idNo: String,
    val idType: String,
    val accountId: String,
    val oldMobileNumber: String,
    val verifiedId: String = "",
    val fullEmail: String = "",
    val mfaTokenId: String = "",
) : Parcelable
