/*
 * Gives the forgot-PIN prompt its title, message and two button labels, each from translate with a
 * copy key and a string resource. Its keys use underscores rather than dotted segments.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class UserForgotPinPrompt18n {

    fun getTitle() = translate("forgot_pin_prompt_title", R.string.user_forgot_pin_title)

    fun getSubTitle() = translate("forgot_pin_prompt_message", R.string.user_forgot_pin_message)

    fun getTryForgotPinContent() = translate("forgot_pin_prompt_button_forgotPin_new", R.string.user_forgot_pin_forgot_pin_new)

    fun getTryAgainBtnContent() = translate("forgot_pin_prompt_button_tryAgain", R.string.user_forgot_pin_try_again)
}
