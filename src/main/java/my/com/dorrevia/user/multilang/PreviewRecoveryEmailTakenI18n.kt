package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.R

class PreviewRecoveryEmailTakenI18n : IRecoveryEmailI8n {
    override val icon: Int
        get() = R.drawable.common_img_contingency

    /**
     * The masked address is sample text written into the string; it is not filled in at runtime,
     * unlike the real content.
     */
    override val content: String
        get() = "We can't send a recovery code to m******@example.com because it is verified under a different account. "

    override val title: String
        get() = "Email address is verified under another account"

    override val subTitle: String
        get() = "How to update your email address?"

    override val subContent: String
        get() = "Chat with us to update your email and continue recovering your account."

    override val btnClose: String
        get() = "Close"

    override val chatNow: String
        get() = "Chat now"

}
