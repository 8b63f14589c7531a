/*
 * Parcelable holder for an account's id, phone number, country code and masked email, which
 * defaults to empty.
 */
package my.com.dorrevia.user.model.emailotpverification

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class AccountInfo(
    val accountId: String,
    val phoneNo: String,
    val countryCode: String,
    val maskedEmail: String = ""
) : Parcelable
