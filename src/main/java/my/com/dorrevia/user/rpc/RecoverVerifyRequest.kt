/*
 * Carries status, account, phone, identity and old-number fields, plus optional email details that
 * default to empty strings, as one immutable value; @Parcelize makes it Parcelable so it can pass
 * between Android components.
 */
package my.com.dorrevia.user.rpc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecoverVerifyRequest(
    val statusCode: String,
    val accountId: String,
    val uid: String?,
    val phoneNo: String,
    val phoneCountryCode: String,
    val idNo: String,
    val idType: String,
    val oldMobileNumber: String,
    val emailEnquiryStatus: String? = "",
    val maskedEmail: String? = "",
    val fullEmail: String? = ""
) :Parcelable
