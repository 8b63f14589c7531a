/*
 * A sealed, parcelable pair of singleton credential failures, so a when over them can be
 * exhaustive.
 */
package my.com.dorrevia.user.viewmodel.state

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class CredentialException : Parcelable {
    @Parcelize
    object CredentialAuthFailedException : CredentialException()

    @Parcelize
    object CredentialUnMatchException : CredentialException()
}
