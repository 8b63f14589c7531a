/*
 * Supplies localized strings for the secure tap authorization screen, held once per retained
 * activity scope by Hilt. getTransactionType builds a display name for a transaction, and the
 * getters translate fixed keys.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R
import java.util.Locale
import javax.inject.Inject

@ActivityRetainedScoped
class SecureTapAuthI18n @Inject constructor() {
    fun getTransactionType(txnType: String?, receiverName: String?): String {
        // Starts from the prefixed key with an empty second argument; a null type yields the key
        // suffix null.
        var txnName = translate(TRX_TYPE_PREFIX + txnType?.lowercase(Locale.ROOT), "")
        // Here equals is Kotlin's null-safe String? extension and is case-sensitive, so only
        // exactly TRANSACTION with a non-empty receiver qualifies. For receiver ABC, the result is
        // the translated receiver-transaction text, then a space, then ABC.
        if (txnType.equals("TRANSACTION") && !receiverName.isNullOrEmpty()) {
            txnName = "${translate(
                TXN_TYPE_TRANSACTION, R.string.user_secure_tap_receiver_transaction)} $receiverName"
        }
        // Any result that is still empty falls back to the default transaction type key.
        if (txnName.isEmpty()) {
            txnName = translate(TXN_TYPE_DEFAULT,R.string.user_secure_tap_approval_payment)
        }
        return txnName
    }

    val pendingStatus: String
        get() = translate(STATUS_PENDING, R.string.user_secure_tap_status_pending)

    val title: String
        get() = translate(TITLE, R.string.user_secure_tap_auth_title)

    val placeHolderTitle: String
        get() = translate(PLACEHOLDER_TITLE, R.string.user_secure_tap_auth_placeholder_title)

    val placeHolderDesc: String
        get() = translate(PLACEHOLDER_DESC, R.string.user_secure_tap_auth_placeholder_desc)
}

private const val STATUS_PENDING = "securetapauth.status.pending"

private const val TRX_TYPE_PREFIX = "securetapauth.txntype."

private const val TITLE = "securetapauth.title.secure_tap_auth"

private const val PLACEHOLDER_TITLE = "securetapauth.placeholder.title"

private const val PLACEHOLDER_DESC = "securetapauth.placeholder.desc"

private const val TXN_TYPE_TRANSACTION = "securetapauth.receiver.transaction"

private const val TXN_TYPE_DEFAULT = "securetapauth.txntype.default"
