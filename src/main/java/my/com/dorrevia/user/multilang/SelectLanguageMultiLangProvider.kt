/*
 * Supplies translated messages for the language selection screen: failure and success toasts, the
 * got-it button and the screen title, each translated afresh on every read.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class SelectLanguageMultiLangProvider {

    val queryFailMsg: String
        get() = translate(
            "profile.language_list.toast.language_changed_fail",
            R.string.switch_language_failed
        )

    /**
     * Uses the same key and resource as queryFailMsg, so query and update failures show identical
     * text.
     */
    val updateFailMsg: String
        get() = translate(
            "profile.language_list.toast.language_changed_fail",
            R.string.switch_language_failed
        )

    //gotIt Btn
    val gotIt: String
        get() = translate("profile.language_list.toast.language_changed_fail.button.got_it", R.string.user_got_it)

    //success msg
    val languageChanged: String
        get() = translate("profile.language_list.toast.language_changed", R.string.language_changed)

    //title: Language
    val title: String
        get() = translate(
            "settings.item.language",
            R.string.profile_language
        )

}
