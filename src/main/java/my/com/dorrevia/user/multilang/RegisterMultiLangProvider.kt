/*
 * Supplies localized text for the mobile-number registration, login, change-mobile and reset-PIN
 * screens. Each read-only property calls translate on every read, so nothing is cached and a
 * language change shows on the next access. Most set* methods pass a key and a string resource
 * into a given View through setStrInMultilingual. The get* methods fill a caller value into a
 * translated template. The class holds no state, so its members can be used in any order.
 */
package my.com.dorrevia.user.multilang

import android.text.Html
import android.text.SpannableString
import android.view.View
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R
import javax.inject.Inject

class RegisterMultiLangProvider @Inject constructor() {

  val numberExistError: String
    get() = translate("mobile.error_message.mobile_number_existed", R.string.register_mobile_number_error_exist)

  val chatbotText: String
    get() = translate("chatbot.common.cta.askquestions", my.com.dorrevia.common.R.string.chatbot_btn_default_text_str)

  val readFaqText: String
    get() = translate("chatbot.signup.cta.readfaqs", my.com.dorrevia.common.R.string.login_read_faq_default_text_str)

  /**
   * Shares its key with resetPinGenericError and differs only in the resource passed to translate,
   * so renaming the key changes both lookups.
   */
  val rpcErrorContent: String
    get() = translate("login.error_message.mobile_number.unexcepted", R.string.user_rpc_error_content)

  val needHelpTxt: String
    get() = translate("login.help.button.title", my.com.dorrevia.ewallet.library.ui.R.string.login_help_button_title)

  val registerMobileExistError: String
    get() = translate("mobile.error_message.regiester.mobile_number_existed", R.string.register_regist_mobile_exist)

  val numberInvalidError: String
    get() = translate("mobile.error_message.mobile_number_invalid", R.string.register_mobile_invalid_mobile_number)

  val numberNotExistError: String
    get() = translate("login.error_message.mobile_number_not_exist", R.string.register_mobile_number_error_not_exist)

  /**
   * This uses the same fallback resource as setChangeMobileRegisteredError for the same key.
   */
  val changeMobileNumberExistError: String
    get() = translate("mobile.change_phone_number.error.registered", R.string.user_change_mobile_registered_error)

  val resetPinGenericError: String
    get() = translate("login.error_message.mobile_number.unexcepted", R.string.reset_pin_generic_error)

  val popupOk: String
    get() = translate("mobile.popup.button.ok", R.string.service_dialog_ok)

  val removeZeroError: String
    get() = translate("mobile.error_message.mobile_number_extra_zero", R.string.user_remove_zero_error)

  fun setLogIn(view: View) {
    // The translated label is wrapped in <u> tags and parsed by Html.fromHtml, so it shows
    // underlined. Any HTML markup inside the translated text is parsed as well, not shown
    // literally.
    val html = "<u>".plus(translate("login.button.login_v2", R.string.login_v2)).plus("</u>")
    val spannLoginString = Html.fromHtml(html)
    // The parsed Spanned is handed to the store manager together with the view, which keeps the
    // underline span that a plain String would drop.
    TNGLanguageStoreManager.setMultilingualSpannedInView(view, spannLoginString)
  }

  fun setNextBtn(view: View) {
    view.setStrInMultilingual("mobile.button.next", R.string.next_btn)
  }

  fun setMobileTitle(view: View) {
    view.setStrInMultilingual("mobile.title.mobile_number", R.string.register_mobile_number_title)
  }

  fun setMobileLabelOr(view: View) {
    view.setStrInMultilingual("common.label.or", R.string.user_label_or)
  }

  fun setMobileForgotPinContent(view: View) {
    view.setStrInMultilingual("mobile.subtitle.mobile_number", R.string.register_mobile_number_desc)
  }

  /**
   * Uses the same resource as setNextBtn under a different key, so the two buttons can be
   * translated separately.
   */
  fun setNewNextBtn(view: View) {
    view.setStrInMultilingual("register.button.next", R.string.next_btn)
  }

  fun setNewMobileContent(view: View) {
    view.setStrInMultilingual("mobile.subtitle.mobile_number_new", R.string.register_mobile_number_desc_new)
  }

  fun setContinue(view: View) {
    view.setStrInMultilingual("register.button.continue", R.string.register_continue)
  }

  fun setBottomMsg(view: View) {
    view.setStrInMultilingual("login.text.registered", R.string.user_text_registered)
  }

  fun setLoginInAccount(view: View) {
    view.setStrInMultilingual("login.footer.signup", R.string.register_login_account)
  }

  fun setChangeMobileTitle(view: View) {
    view.setStrInMultilingual("change.mobile.title", R.string.user_change_mobile_number_title)
  }

  /**
   * The mobile is filled into the translated template first, so the finished string already
   * contains it when it reaches setTextBold along with the mobile. For example, with mobile
   * 0123456789 the text passed on includes 0123456789 where the template's placeholder was.
   */
  fun getChangeMobileContent(mobile: String): SpannableString {
    return SpanStringUtils.setTextBold(
      TNGLangPlaceHolderBuilder(mobile).build(
        translate(
          "mobile.subtitle.change_phone_number",
          R.string.user_change_mobile_number_content
        )
      ),
      mobile
    )
  }

  fun setSignUp(view: View) {
    view.setStrInMultilingual("registration.title.signup", R.string.registration_login_sign_up)
  }

  fun setChangeMobileRegisteredError(view: View) {
    view.setStrInMultilingual(
      "mobile.change_phone_number.error.registered",
      R.string.user_change_mobile_registered_error
    )
  }

  fun setNeedHelpSignUp(view: View) {
    view.setStrInMultilingual("login.issueHelp.button", R.string.user_need_help_sign_up)
  }

  fun setMobileResetPinSubTitle(view: View) {
    view.setStrInMultilingual("mobile.subtitle.reset.pin", R.string.register_mobile_reset_pin_subtitle)
  }

  fun setMobileResetPinTitle(view: View) {
    view.setStrInMultilingual("mobile.title.reset.pin", R.string.register_mobile_reset_pin_title)
  }

  /**
   * getFormatError and getLoginFormatError use the same key but different resources. The country
   * string is the value the builder fills into the translated template, so passing Malaysia puts
   * that name inside the error text.
   */
  fun getFormatError(country: String): String {
    return TNGLangPlaceHolderBuilder(country).build(
      translate(
        "mobile.error_message.country_mobile_number_invalid",
        R.string.login_invalid_mobile_error
      )
    )
  }

  fun getLoginFormatError(countryName: String): String {
    return TNGLangPlaceHolderBuilder(countryName).build(
      translate(
        "mobile.error_message.country_mobile_number_invalid",
        R.string.user_format_error
      )
    )
  }
}
