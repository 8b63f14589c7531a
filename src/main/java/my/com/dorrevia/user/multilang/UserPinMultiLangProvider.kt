/*
 * Provides the PIN entry screen's texts. Four setters write a translated string straight into the
 * given view through setStrInMultilingual and return nothing. getChatbotText instead returns the
 * chatbot button label as a String. The imported R is the common module's, so the user module's
 * strings are fully qualified in each setter.
 */
package my.com.dorrevia.user.multilang

import android.view.View

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate

class UserPinMultiLangProvider {

    fun setTitle(view: View){
        setStrInMultilingual(
            view,
            "pin.title.enter_6_digit_pin",
            my.com.dorrevia.user.R.string.user_pin_title
        )
    }

    fun setForgetPin(view: View){
        setStrInMultilingual(
            view,
            "login.button.forgot_your_pin",
            my.com.dorrevia.user.R.string.user_login_forgot_pin
        )
    }

    fun setRestNow(view: View){
        setStrInMultilingual(
            view,
            "login.button.forgot_your_pin.reset",
            my.com.dorrevia.user.R.string.user_rest_now
        )
    }

    fun setBiometricHint(view: View){
        setStrInMultilingual(
            view,
            "pin.label.additional_biometric_notice",
            my.com.dorrevia.user.R.string.user_login_biometric_hint
        )
    }

    /**
     * Only this text uses the common module's R, here without qualification.
     */
    fun getChatbotText() = translate("chatbot.common.cta.askquestions", R.string.chatbot_btn_default_text_str)
}
