/*
 * Keeps the older common-issue texts: the title is translated on each read, while the five issue
 * options are handed back untranslated as new I18n values built from a key and a resource id.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

@ActivityRetainedScoped
class CommonIssueOldI18n @Inject constructor() {
    val commonIssueTitle: String
        get() = translate(COMMON_ISSUE_TITLE, R.string.user_common_issue_title)

    /**
     * Each read constructs a fresh I18n object from the same key and resource.
     */
    val cantLoginI18n: I18n
        get() = I18n(LOGIN_CANT_LOGIN, R.string.user_login_issue_cant_login)

    val cantRegisterI18n: I18n
        get() = I18n(REGISTER_CANT_REGISTER, R.string.user_register_issue_cant_register)

    val changePhoneI18n: I18n
        get() = I18n(CHANGE_PHONE, R.string.user_common_issue_change_phone)

    val othersI18n: I18n
        get() = I18n(OTHERS, R.string.user_common_issue_others)

    val cantLoginNumberNotRegisteredI18n: I18n
        get() = I18n(
            LOGIN_CANT_LOGIN_NUMBER_NOT_REGISTERED, R.string.User_login_issue_number_not_registered
        )

    /**
     * The keys are private compile-time constants, each marked deprecated with an empty message.
     */
    private companion object {
        @Deprecated("")
        const val COMMON_ISSUE_TITLE = "fvaa.title.common_issue"

        @Deprecated("")
        const val LOGIN_CANT_LOGIN = "fvaa.button.common_cannot_login"

        @Deprecated("")
        const val REGISTER_CANT_REGISTER = "fvaa.button.common_cannot_register"

        @Deprecated("")
        const val CHANGE_PHONE = "fvaa.button.common_issue_change_mobile"

        @Deprecated("")
        const val OTHERS = "fvaa.button.common_issue_others"

        @Deprecated("")
        const val LOGIN_CANT_LOGIN_NUMBER_NOT_REGISTERED = "fvaa.button.common_cannot_login_number_not_registered"
    }
}
