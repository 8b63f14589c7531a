/*
 * Sets the sign-up, log-in and bottom message texts on the views passed in. Sign-up and the bottom
 * message go through setStrInMultilingual. The log-in label is built as Spanned text and handed to
 * TNGLanguageStoreManager instead.
 */
package my.com.dorrevia.user.multilang

import android.text.Html
import android.text.Spanned
import android.view.View
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class GuideMultiLangProvider {

    fun setSignUp(view: View) {
        view.setStrInMultilingual(
            "login.button.sign_up",
            R.string.registration_login_sign_up
        )
    }

    fun setLogIn(view: View) {
        // Wrapping the translated string in a <u> element makes Html.fromHtml return Spanned text
        // that renders underlined from start to end.
        var text: Spanned = Html.fromHtml(
            "<u>${translate(
                "login.button.login_v2",
                R.string.login_v2
            )}</u>"
        )
        TNGLanguageStoreManager.setMultilingualSpannedInView(view, text)
    }

    fun setBottomMsg(view: View) {
        view.setStrInMultilingual(
            "login.text.registered",
            R.string.user_text_registered
        )
    }
}
