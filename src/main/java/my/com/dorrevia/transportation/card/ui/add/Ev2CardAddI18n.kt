/*
 * Supplies the localized text for the add-card screen, its NFC prompt dialog, the careline call
 * dialog, error dialogs and the referral-code input. Each entry pairs a translation key with a
 * string resource id and resolves it through getString, translate, setString or
 * setSpanStringClickable. Text for the eKYC dialog and the card-limit messages comes from two
 * delegate objects, whose interface members Kotlin class delegation forwards. clear() cascades to
 * those delegates so that all three are cleared together.
 */
package my.com.dorrevia.transportation.card.ui.add

import android.view.View
import android.widget.TextView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.list.i18n.Ev2CardListAddCardLimitI18n
import my.com.dorrevia.transportation.card.ui.list.i18n.IEv2CardListAddCardLimitI18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * The default arguments build fresh delegate instances, and a caller may pass other
 * implementations of the two interfaces. Every member of IEv2CardAddDialogEKycI18n and
 * IEv2CardListAddCardLimitI18n that is not overridden here is forwarded to the matching private
 * field.
 */
class Ev2CardAddI18n(
    private val dialogEKycI18n: IEv2CardAddDialogEKycI18n = Ev2CardAddDialogEKycI18n(),
    private val addCardLimitI18n: IEv2CardListAddCardLimitI18n = Ev2CardListAddCardLimitI18n()
) : TransportationI18nLifecycleObserver(),
    IEv2CardAddDialogEKycI18n by dialogEKycI18n,
    IEv2CardListAddCardLimitI18n by addCardLimitI18n {

    /**
     * These are translation keys grouped by prefix. Some members below pass key literals inline
     * instead of using a constant from this block.
     */
    companion object {
        // tngcard.add
        private const val TNG_CARD_ADD_TITLE = "tngcard.add.title"
        private const val TNG_CARD_ADD_SUBTITLE = "tngcard.add.subtitle"
        private const val TNG_CARD_ADD_SUBTITLE_HINT = "tngcard.add.subtitle.hint"
        private const val TNG_CARD_ADD_BUTTON = "tngcard.add.button.add"
        private const val TNG_CARD_ADD_BOTTOM_NOTE = "tngcard.add.note"
        private const val ADD_TNGCARD_INPUT_PREFERRED_CARD_NAME = "add_tngcard.input.preferred_card_name"
        private const val ADD_TNGCARD_INPUT_OPTIONAL = "add_tngcard.input.optional"
        private const val ADD_TNGCARD_INPUT_DIGIT_CARD_SERIAL_NO = "add_tngcard.input.dight_card_serial_no"
        private const val ADD_TNGCARD_INPUT_INVALID_CARD_SERIAL_NO = "add_tngcard.input.invalid_card_serial_no"
        private const val ADD_TNGCARD_CHECKBOX_CONSENT_FOR = "add_tngcard.checkbox.consent_for"
        private const val ADD_TNGCARD_UNSUPPORTED_TYPE = "add_tngcard.result.unsupport_cardtype"

        // tngcard.add.dialog.nfc
        private const val TNG_CARD_ADD_USE_NFC_TITLE = "tngcard.add.dialog.nfc.title"
        private const val TNG_CARD_ADD_USE_NFC_CONTENT = "tngcard.add.dialog.nfc.content"
        private const val TNG_CARD_ADD_USE_NFC_BUTTON = "tngcard.add.dialog.nfc.button.scan_now"

        // add_tngcard.dialog
        private const val ADD_TNGCARD_DIALOG_BUTTON_CONTACT = "add_tngcard.dialog.button.contact"
        private const val TNG_CARD_POPUP_NAME_BUTTON_CANCEL = "tngcard_popup_name.button.cancel"
        private const val BUTTON_CANCEL = "profile.popup.button.cancel"
        private const val CALL_CARE_LINE = "profile.popup.call.care_line"
        private const val BUTTON_CALL_NOW = "profile.popup.button.call_now"

        // paydirect.mgm
        private const val PAYDIRECT_MGM_TIP = "paydirect.mgm.tip"
        private const val PAYDIRECT_MGM_ORDER_REFERRAL_CODE = "paydirect.mgm.order.referral_code"
        private const val PAYDIRECT_MGM_ORDER_ENTER_CODE = "paydirect.mgm.order.enter_code"
        private const val PAYDIRECT_MGM_ORDER_INVALID_CODE = "paydirect.mgm.order.invalid_code"
    }

    /**
     * The delegates are held as private fields, so only this override reaches them. Without the
     * two extra calls they would not be cleared when this observer is. The parent's own clear runs
     * first.
     */
    override fun clear() {
        super.clear()
        dialogEKycI18n.clear()
        addCardLimitI18n.clear()
    }

    /**
     * The String properties use get() bodies, so the key is resolved again on every read and never
     * stored in a field.
     */
    val addCardPageTitle: String
        get() = getString(I18n(TNG_CARD_ADD_TITLE, R.string.transportation_card_add_ev2_title))

    /**
     * The set* methods hand the view to setString instead of returning text, so callers pass the
     * target view rather than assigning a string.
     */
    fun setAddCardPageSubtitle(view: View) {
        setString(view, I18n(TNG_CARD_ADD_SUBTITLE, R.string.transportation_card_add_ev2_subtitle))
    }

    val addCardPageSubtitleHint: String
        get() = getString(I18n(TNG_CARD_ADD_SUBTITLE_HINT, R.string.transportation_card_add_ev2_subtitle_hint))

    fun setAddCardSubmitButton(view: View) {
        setString(view, I18n(TNG_CARD_ADD_BUTTON, R.string.transportation_card_add_ev2_button))
    }

    /**
     * This member does not go through setString. It resolves the note first, passes it through
     * TNGLanguageStoreManager.setLanguageSpanString with the view's context, and assigns that
     * result to view.text. For this reason it takes a FontTextView rather than a plain View.
     */
    fun setAddCardBottomNote(view: FontTextView) {
        val content = getString(I18n(TNG_CARD_ADD_BOTTOM_NOTE, R.string.transportation_card_add_ev2_bottom_note))
        view.text =
            TNGLanguageStoreManager.setLanguageSpanString(view.context, content)
    }

    val addCardEnterNameHint: String
        get() = getString(I18n(ADD_TNGCARD_INPUT_PREFERRED_CARD_NAME, R.string.transportation_card_add_card_name_hint))

    val addCardEnterNameRightHint: String
        get() = getString(I18n(ADD_TNGCARD_INPUT_OPTIONAL, R.string.transportation_card_add_card_name_hint_optional))

    /**
     * The hint and the error text for the serial-number field are separate properties, so a caller
     * can show either one on the same input.
     */
    val addCardEnterNumberHint: String
        get() = getString(I18n(ADD_TNGCARD_INPUT_DIGIT_CARD_SERIAL_NO, R.string.transportation_card_add_card_number_hint))

    val addCardEnterNumberError: String
        get() = getString(I18n(ADD_TNGCARD_INPUT_INVALID_CARD_SERIAL_NO, R.string.transportation_card_add_card_number_invalid))

    fun setAddCardCheckboxTncContent(view: View) {
        setString(view, I18n(ADD_TNGCARD_CHECKBOX_CONSENT_FOR, R.string.transportation_card_add_tnc_content))
    }

    val addCardErrorUnsupportedType: String
        get() = getString(I18n(ADD_TNGCARD_UNSUPPORTED_TYPE, R.string.transportation_card_add_error_msg_unsupport_card_type))

    // tngcard.add.dialog.nfc
    fun setAddCardDialogNfcTitle(view: View) {
        setString(view, I18n(TNG_CARD_ADD_USE_NFC_TITLE, R.string.transportation_card_add_ev2_dialog_nfc_title))
    }

    fun setAddCardDialogNfcContent(view: View) {
        setString(view, I18n(TNG_CARD_ADD_USE_NFC_CONTENT, R.string.transportation_card_add_ev2_dialog_nfc_content))
    }

    fun setAddCardDialogNfcButton(view: View) {
        setString(view, I18n(TNG_CARD_ADD_USE_NFC_BUTTON, R.string.transportation_card_add_ev2_dialog_nfc_button))
    }

    val addCardDialogButtonContact: String
        get() = getString(I18n(ADD_TNGCARD_DIALOG_BUTTON_CONTACT, R.string.transportation_card_add_dialog_button_contact))

    /**
     * The cancel label for the add dialog reuses the key from the card-name popup, not the profile
     * BUTTON_CANCEL key that the careline dialog uses.
     */
    val addCardDialogButtonCancel: String
        get() = getString(I18n(TNG_CARD_POPUP_NAME_BUTTON_CANCEL, R.string.transportation_card_common_cancel))

    // illegal id type
    fun setIllegalIdTypeErrorMessage(view: FontTextView, listener: SpanStringUtils.Listener) {
        // The content goes through setSpanStringClickable together with the listener, so taps on
        // its span are reported to the caller. Its key is written inline rather than taken from
        // the companion.
        setSpanStringClickable(
            view,
            I18n(
                "tngcard.add.error.illegal_id_type.content",
                R.string.transportation_card_add_error_msg_illegal_id_type
            ),
            listener
        )
    }

    /**
     * The CTA and title for the illegal-ID error use translate, which takes the key and the
     * resource id directly rather than an I18n object.
     */
    val illegalIdTypeErrorCta: String
        get() = translate("tngcard.add.error.illegal_id_type.cta", R.string.transportation_card_add_error_cta_illegal_id_type)

    val illegalIdTypeErrorTitle: String
        get() = translate("tngcard.add.error.illegal_id_type.title", R.string.transportation_card_add_error_title_illegal_id_type)

    //Call Careline Dialog
    val callCarelineTitle: String
        get() = translate(CALL_CARE_LINE, my.com.dorrevia.common.R.string.profile_call_careline)

    /**
     * The careline dialog labels are resolved against resources in the common module's R class,
     * not the transportation module's R class.
     */
    val callCarelinePositiveBtn: String
        get() = translate(BUTTON_CALL_NOW, my.com.dorrevia.common.R.string.profile_dialog_call)

    val callCarelineNegativeBtn: String
        get() = translate(BUTTON_CANCEL, my.com.dorrevia.common.R.string.profile_dialog_cancel)

    //Error Dialog OK Btn i18n
    val errorDialogOkBtn: String
        get() = getString(I18n("util.alert.button.ok", my.com.dorrevia.ewallet.library.ui.R.string.ok))

    //paydirect mgm
    fun setMgmTip(view: TextView, listener: SpanStringUtils.Listener) {
        // The referral tip takes a plain TextView and passes the listener to
        // setSpanStringClickable, so a tap on its span is reported to the caller.
        setSpanStringClickable(view, I18n(PAYDIRECT_MGM_TIP, R.string.transportation_paydirect_mgm_referral_code_tnc), listener)
    }

    /**
     * The referral-code hint and error use keys under the paydirect.mgm.order prefix but resource
     * ids named for rfid.
     */
    val mgmInputHint: String
        get() = getString(I18n(PAYDIRECT_MGM_ORDER_ENTER_CODE, R.string.transportation_rfid_mgm_referral_code_hint))

    val mgmInputError: String
        get() = getString(I18n(PAYDIRECT_MGM_ORDER_INVALID_CODE, R.string.transportation_rfid_mgm_referral_code_error))

    /**
     * This property resolves the title shown above the referral-code input.
     */
    val mgmTitle: String
        get() = getString(
            I18n(
                PAYDIRECT_MGM_ORDER_REFERRAL_CODE,
                R.string.transportation_rfid_mgm_referral_code_title
            )
        )

    //my50 unable to add card other ewallet
    val travelPassExistsErrorTitle: String
        get() = translate("my50.unable.add.card.other.ewallet_title", R.string.transportation_card_add_error_title_travel_pass_exist)

    /**
     * The travel-pass title, message and CTA share the my50.unable.add.card.other.ewallet key
     * prefix and are all resolved with translate.
     */
    val travelPassExistsErrorMessage: String
        get() = translate("my50.unable.add.card.other.ewallet_desc", R.string.transportation_card_add_error_msg_travel_pass_exist)

    /**
     * The CTA label is resolved on every read, like the other getters.
     */
    val travelPassExistsErrorCta: String
        get() = translate("my50.unable.add.card.other.ewallet_cta", R.string.transportation_card_add_error_cta_travel_pass_exist)
}
