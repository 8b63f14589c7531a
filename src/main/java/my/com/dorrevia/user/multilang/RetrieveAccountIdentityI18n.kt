/*
 * Provides localized labels for recovering an account by ID type and ID number, including the
 * ID-type picker and its popup buttons. Each property calls translate on every read with a key and
 * a string resource. Hilt holds one instance per activity-retained scope, so the same object
 * survives a configuration change.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import javax.inject.Inject

@ActivityRetainedScoped
class RetrieveAccountIdentityI18n @Inject constructor() {

  private companion object {
    @Deprecated("cannot find using key")
    internal const val TITLE_OLD = "fvaa.title.enter_number"

    @Deprecated("cannot find using key")
    internal const val TITLE = "fvaa.title.enter_id_details"

    @Deprecated("cannot find using key")
    internal const val LABEL_ID_TYPE = "fvaa.fieldtitle.enter_number_idtype"

    @Deprecated("cannot find using key")
    internal const val LABEL_ID_NUMBER = "fvaa.fieldtitle.enter_number_idnumber"

    @Deprecated("cannot find using key")
    internal const val CONTENT = "fvaa.content.enter_id_details"

    @Deprecated("cannot find using key")
    internal const val CONTENT_OLD = "fvaa.content.enter_number"

    @Deprecated("cannot find using key")
    internal const val CONTINUE = "fvaa.button.enter_number_continue"
  }

  val title: String
    get() = translate(TITLE, my.com.dorrevia.user.R.string.user_retrieve_account_identity_title)

  val idTypeLabel: String
    get() = translate(LABEL_ID_TYPE, my.com.dorrevia.user.R.string.user_retrieve_account_identity_id_type)

  val idNumberLabel: String
    get() = translate(LABEL_ID_NUMBER, my.com.dorrevia.user.R.string.user_retrieve_account_identity_id_number)

  val content: String
    get() = translate(CONTENT, my.com.dorrevia.user.R.string.user_retrieve_account_identity_content)

  /**
   * The backticks are needed because continue is a Kotlin keyword, so callers write
   * i18n.`continue`.
   */
  val `continue`: String
    get() = translate(CONTINUE, my.com.dorrevia.user.R.string.user_common_continue)

  /**
   * Here the unqualified R is the common module's, as imported, so this resource comes from there.
   * The other properties name the user module's R in full.
   */
  val chatbotText: String
    get() = translate("chatbot.common.cta.askquestions", R.string.chatbot_btn_default_text_str)

  /**
   * The ID-type keys differ in case (Passport, MyKad, Army, unhcrid) and are passed to translate
   * exactly as written.
   */
  val idTypePassport: String
    get() = translate("identity.idtype.Passport", my.com.dorrevia.user.R.string.user_id_type_passport)

  val idTypeMyKad: String
    get() = translate("identity.idtype.MyKad", my.com.dorrevia.user.R.string.user_id_type_my_kad)

  val idTypeArmy: String
    get() = translate("identity.idtype.Army", my.com.dorrevia.user.R.string.user_id_type_army)

  val idTypeUnhcrId: String
    get() = translate("identity.idtype.unhcrid", my.com.dorrevia.user.R.string.user_id_type_unhcr_id)

  val selectIdType: String
    get() = translate("identity.popup.title.select_id_type", my.com.dorrevia.user.R.string.registration_identity_select_id_type_title)

  val popupOk: String
    get() = translate("identity.popup.button.ok", my.com.dorrevia.user.R.string.service_dialog_ok)

  val popupCancel: String
    get() = translate("identity.popup.button.cancel", my.com.dorrevia.user.R.string.service_dialog_cancel)

}
