/*
 * Provides the title, body and button text for the invalid secure tap approval dialog by
 * implementing ICommonImageTipsDialogI18n. Each property translates a file-private key, with a
 * user string resource as the second argument, and reads it again on every access.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class SecureTapApprovalInvalidI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate(TITLE, R.string.user_secure_tap_approval_invalid_title)

    override val content: CharSequence
        get() = translate(CONTENT, R.string.user_secure_tap_approval_invalid_body)

    override val primaryBtnText: CharSequence
        get() = translate(CTA, R.string.user_secure_tap_approval_invalid_cta)
}

private const val TITLE = "securetapapproval.invalid.title"

private const val CONTENT = "securetapapproval.invalid.body"

private const val CTA = "securetapapproval.invalid.cta"
