/*
 * Returns fixed English text, without translate, for IRecoveryEmailI8n when the recovery email is
 * already verified under another account. Its icon, subtitle, sub content and button labels match
 * the invalid-email variant word for word; only getContent and getTitle differ. The content
 * contains a masked sample address and ends with a trailing space.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.R

class PreviewRecoveryEmailTakenI18n : IRecoveryEmailI8n {
    override fun getIcon(): Int =
         R.drawable.common_img_contingency

    override fun getContent(): String =
         "We can't send a recovery code to m******@example.com because it is verified under a different account. "

    override fun getTitle(): String =
         "Email address is verified under another account"

    override fun getSubTitle(): String =
         "How to update your email address?"

    override fun getSubContent(): String =
         "Chat with us to update your email and continue recovering your account."

    override fun getBtnClose(): String =
         "Close"

    override fun getChatNow(): String =
         "Chat now"

}
