/*
 * Provides the texts for a screen where the user picks a security-authentication method: headers,
 * titles for the payments, login and others groups, and a passkey link label. The String
 * properties are resolved at once through translate with a string-resource fallback. The two
 * status labels are returned unresolved, as I18n objects.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

@StabilityInferred(parameters = 1)
class UserSecAuthMethodSelectionActivityI18n {
    val selectAuthMethodTitle: String
        get() = translate(
            key = "sec_auth.selection_page.header",
            default = R.string.user_secauth_select_auth_method
        )

    val selectLoginAuthMethodTitle : String
        get() = translate(
            key = "sec_auth.selection_page.login.header",
            default = R.string.user_psk_login_method_header
        )

    val titleForPayment: String
        get() = translate(
            key = "sec_auth.scene_group.payments",
            default = R.string.user_secauth_payment_title
        )

    val titleForLogin: String
        get() = translate(
            key = "sec_auth.scene_group.login",
            default = R.string.user_secauth_login_title
        )

    val titleForOther: String
        get() = translate(
            key = "sec_auth.scene_group.others",
            default = R.string.user_secauth_other_title
        )

    /**
     * Unlike the String properties, this returns an I18n pairing the key with its resource id and
     * leaves the lookup to the caller; each read builds a new instance.
     */
    val registeredI18n: I18n
        get() = I18n(
            key = "sec_auth.auth_method.status.label.registered",
            localId = R.string.user_secauth_method_registered
        )

    val registerNowI18n: I18n
        get() = I18n(
            key = "sec_auth.auth_method.status.label.register_now",
            localId = R.string.user_secauth_method_register_now
        )

    val passkeyLink: String
        get() = translate(
            key = "sec_auth.passkey.link",
            default = R.string.user_psk_option_info_title
        )
}
