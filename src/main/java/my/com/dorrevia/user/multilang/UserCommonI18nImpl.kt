/*
 * Implements IUserCommonI18n with three computed properties, each calling translate with a copy
 * key and a string resource. Because each uses get(), the lookup runs again on every read rather
 * than being stored once.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R
import my.com.dorrevia.user.i18n.IUserCommonI18n

import javax.inject.Inject

class UserCommonI18nImpl @Inject constructor() : IUserCommonI18n {
    override val emailVerificationSent: String
        get() {
            return translate("email.ve.verification_sent", R.string.user_email_ve_verification_sent)
        }
    override val profileEdit: String
        get() {
            // This resource comes from the ewallet UI library, not the user module.
            return translate("profile.setting.cta.edit", my.com.dorrevia.ewallet.library.ui.R.string.edit)
        }
    override val duitNowSectionTitle: String
        get() {
            return translate("profile.setting.duitnow.account.descr", R.string.user_profile_duitnow_title)
        }

}
