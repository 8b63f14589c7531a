/*
 * Holds one login's identifiers and flags. Each string getter runs its stored value through
 * toValidString on every read, so callers always see that normalized form.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.util.toValidString

/**
 * 登录信息
 */
class LoginInfo(
    loginId: String,
    accountId: String,
    sessionId: String,
    programCode: String,
    autoLogin: Boolean = false,
    cddRfiFlag: Boolean = false
) {
    val isAutoLogin: Boolean = autoLogin
    val isCddRfiFlag: Boolean = cddRfiFlag

    val accountId: String = accountId
        get() = field.toValidString()
    val loginId: String = loginId
        get() = field.toValidString()
    val programCode: String = programCode
        get() = field.toValidString()
    val sessionId: String = sessionId
        get() = field.toValidString()
}
