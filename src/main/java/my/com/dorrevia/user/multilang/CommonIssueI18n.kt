/*
 * Holds the texts of the sign-in and sign-up common-issue help screens, each a getter pairing a
 * translation key with a string resource passed to translate as the default. Apart from the two
 * screen titles, keys sit under fvaa.signin_issue or fvaa.signup_issue, numbered by tip, and the
 * title, description and cta suffixes tie a question to its answer and button. Nothing is cached,
 * so each read calls translate again.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

/**
 * Hilt shares one instance within an activity-retained scope; as the class holds no state, the
 * scope only avoids re-creating it and does not keep translations.
 */
@ActivityRetainedScoped
class CommonIssueI18n @Inject constructor() {

    val loginTitle: String
        get() = translate("fvaa.title.common_issue.login", R.string.user_login_issue_title)

    val loginForgotPinQuestion: String
        get() = translate("fvaa.signin_issue.tips2.title", R.string.user_login_issue_forgot_pin_question)

    val loginForgotPinAnswer: String
        get() = translate("fvaa.signin_issue.tips2.description", R.string.user_login_issue_forgot_pin_answer)

    val loginForgotPinCta: String
        get() = translate("fvaa.signin_issue.tips2.cta", R.string.user_login_issue_forgot_pin_cta)

    val loginLockAccountQuestion: String
        get() = translate("fvaa.signin_issue.tips3.title", R.string.user_login_issue_lock_account_question)

    val loginLockAccountAnswer: String
        get() = translate("fvaa.signin_issue.tips3.description", R.string.user_login_issue_lock_account_answer)

    /**
     * Sign-in tips 1 and 4 have only a question here, with no answer or cta getter for them.
     */
    val sinInChangeMobileQuestion: String
        get() = translate("fvaa.signin_issue.tips1.title", R.string.user_sign_issue_change_mobile_question)

    val singInLoginQuestion: String
        get() = translate("fvaa.signin_issue.tips4.title", R.string.user_sign_in_issue_unlogin_question)

    val signUpTitle: String
        get() = translate("fvaa.title.common_issue.signup", R.string.user_sign_issue_title)

    val sinUpChangeMobileQuestion: String
        get() = translate("fvaa.signup_issue.tips2.title", R.string.user_sign_issue_change_mobile_question)

    val sinUpChangeMobileAnswer: String
        get() = translate("fvaa.signup_issue.tips2.description", R.string.user_sign_issue_change_mobile_answer)

    val sinUpChangeMobileCta: String
        get() = translate("fvaa.signup_issue.tips2.cta", R.string.user_sign_issue_change_mobile_cta)

    val signUpRegisterQuestion: String
        get() = translate("fvaa.signup_issue.tips1.title", R.string.user_sign_issue_registered_question)

    val signUpRegisterAnswer: String
        get() = translate("fvaa.signup_issue.tips1.description", R.string.user_sign_issue_registered_answer)

    val sinUpRegisterCta: String
        get() = translate("fvaa.signup_issue.tips1.cta", R.string.user_sign_issue_registered_cta)

    val sinUpUnLoginQuestion: String
        get() = translate("fvaa.signup_issue.tips4.title", R.string.user_sign_issue_unlogin_question)

    /**
     * The key strings are used exactly as written, including the descrption spelling, so renaming
     * them here changes which entry translate looks up.
     */
    val sinUpUnLoginAnswer1: String
        get() = translate("fvaa.signup_issue.tips4.descrption1", R.string.user_sign_issue_unlogin_dec1)

    val sinUpUnLoginAnswer2: String
        get() = translate("fvaa.signup_issue.tips4.descrption2", R.string.user_sign_issue_unlogin_dec2)

    val sinUpUnLoginAnswer3: String
        get() = translate("fvaa.signup_issue.tips4.descrption3", R.string.user_sign_issue_unlogin_dec3)

    val sinUpUnLoginCta: String
        get() = translate("fvaa.signup_issue.tips4.cta", R.string.user_sign_issue_unlogin_cta)

    /**
     * Though it sits among the tips 1 and 4 entries, this key belongs to tips 5 and its default is
     * the user_submit_form resource.
     */
    val sinUpRegisterSubmitForm: String
        get() = translate("fvaa.signup_issue.tips5.submit.form", R.string.user_submit_form)

    val sinUpCallingCodeQuestion: String
        get() = translate("fvaa.signup_issue.tips3.title", R.string.user_sign_issue_calling_code_question)

    /**
     * The answer and cta keys sit under tips2, unlike the tips3 question key above, and the cta
     * key also carries an android segment.
     */
    val sinUpCallingCodeAnswer: String
        get() = translate("fvaa.signup_issue.tips2.description1", R.string.user_sign_issue_calling_code_answer)

    val sinUpCallingCodeCta: String
        get() = translate("fvaa.signup_issue.tips2.android.description2", R.string.user_sign_issue_calling_code_cta)

    /**
     * Tips 5 splits its answer into two strings, description.1 and description.2, each read on its
     * own.
     */
    val signUpHasRegisterQuestion: String
        get() = translate("fvaa.signup_issue.tips5.title", R.string.user_sign_issue_has_registered_question)

    val signUpHasRegisterAnswer1: String
        get() = translate("fvaa.signup_issue.tips5.description.1", R.string.user_sign_issue_has_registered_answer_1)

    val signUpHasRegisterAnswer2: String
        get() = translate("fvaa.signup_issue.tips5.description.2", R.string.user_sign_issue_has_registered_answer_2)

    // Chatbot button. Return default chatbot text if string key doesn't return anything
    val chatbotText: String
        get() = translate("chatbot.common.cta.askquestions", my.com.dorrevia.common.R.string.chatbot_btn_default_text_str)

}
