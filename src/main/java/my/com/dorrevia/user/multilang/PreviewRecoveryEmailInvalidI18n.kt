/*
 * Returns fixed English text, without translate, for the recovery email screen when the linked
 * email is invalid, implementing IRecoveryEmailI8n. getIcon returns a drawable resource id from
 * the common module, not a string.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.R

class PreviewRecoveryEmailInvalidI18n : IRecoveryEmailI8n {
    override fun getIcon(): Int =
         R.drawable.common_img_contingency

    override fun getContent(): String =
         "We can\u2019t send a recovery code because the email linked to your account is invalid."

    override fun getTitle(): String =
         "Update your email address to continue"

    override fun getSubTitle(): String =
         "How to update your email address?"

    override fun getSubContent(): String =
         "Chat with us to update your email and continue recovering your account."

    override fun getBtnClose(): String =
         "Close"

    override fun getChatNow(): String =
         "Chat now"

}
