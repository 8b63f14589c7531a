/*
 * Supplies localized text for the mobile-number step of account retrieval: the title, content,
 * error messages, help dialog, banner and chatbot label. Each property translates on every read,
 * and getLoginFormatError fills a country name into a translated template. Hilt keeps one instance
 * per activity-retained scope, so everything inside that scope shares it.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R
import javax.inject.Inject

@ActivityRetainedScoped
class RetrieveAccountMobileI18n @Inject constructor() {

  private companion object {
    @Deprecated("cannot find using key")
    internal const val TITLE = "fvaa.title.retrieve_account"

    @Deprecated("cannot find using key")
    internal const val CONTINUE = "fvaa.button.retrieve_account_continue"

    @Deprecated("cannot find using key")
    internal const val BTN_HELP = "fvaa.button.retrieve_account_help"

    @Deprecated("cannot find using key")
    internal const val CONTENT = "fvaa.content.retrieve_account"

    @Deprecated("cannot find using key")
    internal const val ERROR_MSG = "fvaa.content.retrieve_account_error_message"

    @Deprecated("cannot find using key")
    internal const val HELP_DIALOG_CONTENT = "fvaa.title.retrieve_account_popup"

    @Deprecated("cannot find using key")
    internal const val HELP_DIALOG_CALL_NOW = "fvaa.button.retrieve_account_popup_call"

    @Deprecated("cannot find using key")
    internal const val HELP_DIALOG_CANCEL = "fvaa.button.retrieve_account_popup_cancel"

    @Deprecated("cannot find using key")
    internal const val RECOVERY_REGISTERED_MOBILE_ERROR = "fvaa.error.inline.registered_mobile_number"
  }

  val title: String
    get() = translate(TITLE, R.string.user_retrieve_account_mobile_title)

  val content: String
    get() = translate(CONTENT, R.string.user_retrieve_account_mobile_content)

  val `continue`: String
    get() = translate(CONTINUE, R.string.user_common_continue)

  val errorMsg: String
    get() = translate(ERROR_MSG, R.string.user_retrieve_account_mobile_error_msg)

  val helpDialogContent: String
    get() = translate(HELP_DIALOG_CONTENT, R.string.user_retrieve_account_help_dialog_content)

  val helpDialogCallNow: String
    get() = translate(HELP_DIALOG_CALL_NOW, R.string.user_retrieve_account_help_dialog_call_now)

  /**
   * Passes the shared common-cancel resource rather than a dialog-specific one.
   */
  val helpDialogCancel: String
    get() = translate(HELP_DIALOG_CANCEL, R.string.user_common_cancel)

  /**
   * Here the unqualified R is the user module's, so the common module's chatbot resource is named
   * in full.
   */
  val chatbotText: String
    get() = translate("chatbot.common.cta.askquestions", my.com.dorrevia.common.R.string.chatbot_btn_default_text_str)

  val registeredMobileNumber : String
    get() = translate(RECOVERY_REGISTERED_MOBILE_ERROR, R.string.user_retrieve_account_mobile_registerd_error)

  val bannerContent : String
    get() = translate("accrecovery.registerednumber.banner_body", R.string.user_recovery_banner_content)

  val bannerTitle : String
    get() = translate("accrecovery.registerednumber.banner_title", R.string.user_recovery_banner_title)

  /**
   * The banner call-to-action uses a key from the international-mobile namespace and a
   * calling-code resource, not an accrecovery key.
   */
  val bannerCta : String
    get() = translate("international.mobilenotsupported.banner_cta.viewcountrytypes", R.string.user_calling_code_c1_sub_body_cta)


  /**
   * rpcErrorContent, removeZeroError and getLoginFormatError use the same keys and resources as
   * RegisterMultiLangProvider. The two classes show the same text for these only while those pairs
   * stay equal.
   */
  val rpcErrorContent: String
    get() = translate("login.error_message.mobile_number.unexcepted", R.string.user_rpc_error_content)

  val removeZeroError: String
    get() = translate("mobile.error_message.mobile_number_extra_zero", R.string.user_remove_zero_error)

  fun getLoginFormatError(countryName: String): String {
    return TNGLangPlaceHolderBuilder(countryName).build(
      translate(
        "mobile.error_message.country_mobile_number_invalid",
        R.string.user_format_error
      )
    )
  }
}
