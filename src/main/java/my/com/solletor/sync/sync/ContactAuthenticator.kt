/*
 * Answers each of the seven requests the account framework can pass to an authenticator with null,
 * so the contacts sync account gets no settings screen, no add flow, no credential check or
 * update, no token, no token label and no feature answer.
 */
package my.com.solletor.sync.sync

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

/**
 * The authenticator of the contacts sync account (ContactAuthenticatorService binds it). The
 * account holds no credentials and is not added from the system's settings.
 */
class ContactAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? =
        null

    /**
     * No bundle, and so no intent, is returned, so adding an account of this type starts nothing
     * from here.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
        requiredFeatures: Array<out String>?, options: Bundle?
    ): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    /**
     * No token bundle is returned for any token type.
     */
    override fun getAuthToken(
        response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
    ): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
    ): Bundle? = null

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? =
        null
}
