/*
 * Gives the title for a security-authentication screen, looked up on each read from a translation
 * key with a string-resource fallback.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

@StabilityInferred(parameters = 1)
class UserSecAuthActivityI18n {
    val title: String
        get() = translate(
            key = "sec_auth.title",
            default = R.string.user_profile_security_authentication
        )
}
