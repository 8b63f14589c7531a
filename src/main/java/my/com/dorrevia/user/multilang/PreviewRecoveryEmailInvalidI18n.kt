package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.R

/**
 * Preview copy for the invalid-email case, written as fixed English with no translate call.
 */
class PreviewRecoveryEmailInvalidI18n : IRecoveryEmailI8n {
    override val icon: Int
        get() = R.drawable.common_img_contingency

    override val content: String
        get() = "We can\u2019t send a recovery code because the email linked to your account is invalid."

    override val title: String
        get() = "Update your email address to continue"

    override val subTitle: String
        get() = "How to update your email address?"

    override val subContent: String
        get() = "Chat with us to update your email and continue recovering your account."

    override val btnClose: String
        get() = "Close"

    override val chatNow: String
        get() = "Chat now"

}
