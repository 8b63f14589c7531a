/*
 * Defines the string keys that the registration, login, OTP, security-question, PIN, identity,
 * change-mobile, risk-block and success screens use to look up their display text. Every key lives
 * in the companion object, so callers read it as RegisterLanguageKey.NAME without making an
 * instance. Two internal arrays group the security-question keys into ordered lists. Nothing here
 * holds changing state or needs calls in any order. The code only stores dotted key strings and
 * does not turn them into text.
 */
package my.com.dorrevia.user.multilang

/**
 * The class declares no members of its own, so an instance carries nothing; all content sits in
 * the companion object.
 */
class RegisterLanguageKey {
    companion object {
        /**
         * Four keys (movie, school, company, nickname), the same four that end SQA_TABLES_TWO, in
         * the same order. For example, index 0 here is the movie key, which is index 5 in
         * SQA_TABLES_TWO. Being internal, the array is visible only inside this module. arrayOf
         * builds an ordinary mutable Array that is created once and shared by every reader.
         */
        internal val SQA_TABLES_ONE = arrayOf(
            "sqa.table.question.movie",
            "sqa.table.question.school",
            "sqa.table.question.company",
            "sqa.table.question.nickname")
        /**
         * Nine keys, matching the nine SQA_TABLE_QUESTION_* constants further down. They are
         * written here as literals rather than as references to those constants, so changing one
         * constant's value leaves this array unchanged. The order puts first_car, born, colour,
         * food and celebrity ahead of the four entries of SQA_TABLES_ONE.
         */
        internal val SQA_TABLES_TWO = arrayOf(
            "sqa.table.question.first_car",
            "sqa.table.question.born",
            "sqa.table.question.colour",
            "sqa.table.question.food",
            "sqa.table.question.celebrity",
            "sqa.table.question.movie",
            "sqa.table.question.school",
            "sqa.table.question.company",
            "sqa.table.question.nickname")

        /**
         * Each const val String is inlined into the code that uses it at compile time, so a
         * changed value reaches callers only after they are recompiled.
         */
        const val MOBILE_BUTTON_NEXT: String = "mobile.button.next"
        const val MOBILE_ERROR_MESSAGE_MOBILE_NUMBER_EXISTED: String =
            "mobile.error_message.mobile_number_existed"
        /**
         * Holds the same key string as CHANGE_MOBILE_REGISTERED_ERROR, so either constant looks up
         * identical text.
         */
        const val MOBILE_NUMBER_EXISTED: String = "mobile.change_phone_number.error.registered"
        const val MOBILE_POPUP_BUTTON_OK: String = "mobile.popup.button.ok"
        const val MOBILE_REGISTER_EXISTED: String = "mobile.error_message.regiester.mobile_number_existed"
        /**
         * Its value sits under the chatbot namespace even though the constant is grouped with the
         * mobile keys; lookup goes by the value, not the group.
         */
        const val MOBILE_REGISTER_EXISTED_CHATBOT: String =
            "chatbot.inlinerror.mobilenumber.registered"
        const val MOBILE_SUBTITLE_MOBILE_NUMBER: String = "mobile.subtitle.mobile_number"
        const val MOBILE_SUBTITLE_MOBILE_NUMBER_NEW: String = "mobile.subtitle.mobile_number_new"
        const val MOBILE_SUBTITLE_RESET_PIN: String = "mobile.subtitle.reset.pin"
        const val MOBILE_TITLE_MOBILE_NUMBER: String = "mobile.title.mobile_number"
        const val MOBILE_TITLE_RESET_PIN: String = "mobile.title.reset.pin"
        const val REMOVE_ZERO_ERROR: String = "mobile.error_message.mobile_number_extra_zero"
        /**
         * Holds the same string as LOGIN_FORMAT_ERROR in the login group, so the two are
         * interchangeable.
         */
        const val LOGIN_FORMATE_ERROR = "mobile.error_message.country_mobile_number_invalid"
        const val LOGIN_ERROR_UNEXCEPTED = "login.error_message.mobile_number.unexcepted"
        /**
         * The namespace inside a value does not always follow the constant's name: this one points
         * into signup, while REGISTER_NEED_HELP_SIGN_UP points into login. The value decides which
         * text is shown.
         */
        const val LOGIN_NEED_HELP = "signup.issueHelp.button"
        const val REGISTER_NEED_HELP_SIGN_UP = "login.issueHelp.button"
        const val LOGIN_SIGN_UP_ACCOUNT = "login.method.footer.signup"
        const val LOGIN_LABEL_OR = "common.label.or"
        const val LOGIN_ENTER_MOBILE = "login.enter.mobile.title"
        const val LOGIN_CONTINUE = "login.submit.continue"

        const val LOGIN_FORGOT_PIN = "login.method.footer.forgot.pin"
        const val LOGIN_IN_YOUR_ACCOUNT = "login.footer.signup"


        /**
         * otp.
         */
        const val OTP_LABEL_DIDNT_RECEIVE_OTP = "otp.label.didnt_receive_otp"
        const val OTP_POPUP_BUTTON_LEAVE_ANYWAY = "otp.popup.button.leave_anyway"
        const val OTP_POPUP_BUTTON_WAIT = "otp.popup.button.wait"
        const val OTP_POPUP_MESSAGE_LEAVE_NOW = "otp.popup.message.leave_now"
        const val OTP_POPUP_TITLE_LEAVE_NOW = "otp.popup.title.leave_now"
        const val OTP_TEXTLINK_RESEND_OTP_IN = "otp.textlink.resend_otp_in"
        const val OTP_TEXTLINK_RESEND_OTP = "otp.textlink.resend_otp"
        const val OTP_TITLE_ENTER_OTP = "otp.title.enter_otp"
        const val OTP_TITLE_SUBTITLE_ENTER_OTP = "otp.title.subtitle.enter_otp"
        const val OTP_TOAST_OTP_SENT = "otp.toast.otp_sent"




        /**
         * SQA language define
         */
        const val SQA_BUTTON_NEXT = "sqa.button.next"
        const val SQA_INPUT_PLACEHOLDER_ANSWER = "sqa.input.placeholder.answer"
        const val SQA_INPUT_PLACEHOLDER_SELECT_QUESTION = "sqa.input.placeholder.select_question"
        const val SQA_LABEL_SUBTITLE_SQA = "sqa.label.subtitle.sqa"
        const val SQA_LABEL_TITLE_SQA = "sqa.label.title.sqa"
        /**
         * These nine question keys hold exactly the strings listed in SQA_TABLES_TWO, so each
         * array entry equals one of these constants.
         */
        const val SQA_TABLE_QUESTION_BORN = "sqa.table.question.born"
        const val SQA_TABLE_QUESTION_CELEBRITY = "sqa.table.question.celebrity"
        const val SQA_TABLE_QUESTION_COLOUR = "sqa.table.question.colour"
        const val SQA_TABLE_QUESTION_COMPANY = "sqa.table.question.company"
        const val SQA_TABLE_QUESTION_FIRST_CAR = "sqa.table.question.first_car"
        const val SQA_TABLE_QUESTION_FOOD = "sqa.table.question.food"
        const val SQA_TABLE_QUESTION_MOVIE = "sqa.table.question.movie"
        const val SQA_TABLE_QUESTION_NICKNAME = "sqa.table.question.nickname"
        const val SQA_TABLE_QUESTION_SCHOOL = "sqa.table.question.school"
        const val SQA_TITLE_SELECT_QUESTION = "sqa.title.select_question"
        const val SQA_TOAST_RESET_SUCCESS = "sqa.toast.reset_success"

        /**
         * pin. language define
         */
        const val PIN_BUTTON_NEXT = "pin.button.next"
        const val PIN_INPUT_TITLE_CONFIRM_PIN = "pin.input.title.confirm_pin"
        const val PIN_INPUT_TITLE_SET_PIN = "pin.input.title.set_pin"
        const val PIN_LABEL_SUBTITLE_PIN = "pin.label.subtitle.pin"
        const val PIN_LABEL_TITLE_PIN = "pin.label.title.pin"


        /**
         * identity. language define
         */
        const val IDENTITY_BUTTON_SUBMIT = "identity.button.submit"
        /**
         * The DOB segment in these identity values keeps its upper case exactly as written,
         * because each key is an exact string.
         */
        const val IDENTITY_DOB_DATEPICKER_CONFIRM = "identity.DOB.datePicker.confirm"
        const val IDENTITY_DOB_DATEPICKER_TITLE = "identity.DOB.datePicker.title"
        const val IDENTITY_ERROR_MESSAGE_EMAIL_ALREADY_BOUND = "identity.error_message.email_already_bound"
        const val IDENTITY_ERROR_MESSAGE_INVALID_EMAIL = "identity.error_message.invalid_email"
        const val IDENTITY_ERROR_MESSAGE_INVALID_IC = "identity.error_message.invalid_ic"
        /**
         * The ID-type values mix casing in their last segment (Army, MyKad, NationalID, Passport,
         * unhcrid); each must stay exactly as written.
         */
        const val IDENTITY_IDTYPE_ARMY = "identity.idtype.Army"
        const val IDENTITY_IDTYPE_MYKAD = "identity.idtype.MyKad"
        const val IDENTITY_IDTYPE_NATIONALID = "identity.idtype.NationalID"
        const val IDENTITY_IDTYPE_PASSPORT = "identity.idtype.Passport"
        const val IDENTITY_IDTYPE_UNHCRID = "identity.idtype.unhcrid"
        /**
         * The recover button and message keys belong to the fvaa namespace, although the constants
         * are named and grouped as identity keys.
         */
        const val IDENTITY_ID_RECOVER_BTN = "fvaa.button.recover"
        const val IDENTITY_ID_RECOVER_MSG = "fvaa.content.recover_account_error_message"
        const val IDENTITY_INPUT_PLACEHOLDER_DOB = "identity.input.placeholder.DOB"
        const val IDENTITY_INPUT_PLACEHOLDER_EMAIL = "identity.input.placeholder.email"
        const val IDENTITY_INPUT_PLACEHOLDER_FULL_NAME = "identity.input.placeholder.full_name"
        const val IDENTITY_INPUT_PLACEHOLDER_ID_NUMBER = "identity.input.placeholder.id_number"
        const val IDENTITY_INPUT_PLACEHOLDER_ID_TYPE = "identity.input.placeholder.id_type"
        const val IDENTITY_INPUT_PLACEHOLDER_NATIONALITY = "identity.input.placeholder.nationality"
        const val IDENTITY_LABEL_ERROR_DOB_MSG = "identity.label.error.DOB.msg"
        const val IDENTITY_LABEL_LINK_DEVICE_TNC = "identity.label.link_device_tnc"
        const val IDENTITY_LABEL_PRIVACY_POLICY = "identity.label.privacy_policy"
        const val IDENTITY_LABEL_PRODUCT_DISCLOSURE_SHEET = "identity.label.pds"
        const val IDENTITY_LABEL_TERMS_AND_CONDITION = "identity.label.terms_and_condition"
        const val IDENTITY_NAME_ERROR_MESSAGE = "identity.name.error.message"
        const val IDENTITY_POPUP_BUTTON_CANCEL = "identity.popup.button.cancel"
        const val IDENTITY_POPUP_BUTTON_OK = "identity.popup.button.ok"
        const val IDENTITY_POPUP_TITLE_SELECT_ID_TYPE = "identity.popup.title.select_id_type"
        const val IDENTITY_SELECTION_TITLE_SELECT_COUNTRY = "identity.selection.title.select_country"
        const val IDENTITY_SUBTITLE_IDENTITY = "identity.subtitle.identity"
        const val IDENTITY_TITLE_IDENTITY = "identity.title.identity"
        const val IDENTITY_TOAST_BROWSER_REDIRECTION_ERROR = "identity.toast.browser_redirection_error"

        /**
         * login language define
         */
        const val LOGIN_METHOD_HINT = "login.method.title"
        const val LOGIN_SUBTITLE_INPUT_NUMBER = "login.subtitle.input.number"
        const val LOGIN_SUBMIT_NEXT = "login.submit.next"
        /**
         * Duplicates the value of LOGIN_FORMATE_ERROR.
         */
        const val LOGIN_FORMAT_ERROR = "mobile.error_message.country_mobile_number_invalid"

        /**
         * register language define
         */
        const val REGISTER_BUTTON_NEXT = "register.button.next"
        const val REGISTER_CONTINUE = "register.button.continue"
        const val REGISTER_FAILED_CLOSE = "register.failed.close"
        const val REGISTER_FAILED_SUBTITLE = "register.failed.subtitle"
        const val REGISTER_FAILED_TITLE = "register.failed.title"
        const val REGISTER_FAILED_TRY_AGAIN = "register.failed.try_again"

        /**
         * change mobile language
         */
        const val CHANGE_MOBILE_CONTENT = "mobile.subtitle.change_phone_number"
        const val CHANGE_MOBILE_TITLE = "change.mobile.title"
        /**
         * Same value as MOBILE_NUMBER_EXISTED.
         */
        const val CHANGE_MOBILE_REGISTERED_ERROR = "mobile.change_phone_number.error.registered"
        /**
         * secure pin
         */
        const val SECURE_PIN_TRY_AGAIN = "stronger_pin.prompt.button.try_again"
        const val SECURE_PIN_SUBTITLE = "stronger_pin.prompt.subtitle"
        const val SECURE_PIN_DESCRIPTION = "stronger_pin.prompt.tips"
        const val SECURE_PIN_TITLE = "stronger_pin.prompt.title"
        /**
         * user waf block
         */
        const val USER_WAF_BLOCK_CLOSE = "risk_reject.button.block_close"
        const val USER_WAF_BLOCK_CONTENT = "risk_reject.label.block_message"
        /**
         * The block screen's help key comes from the login namespace rather than risk_reject.
         */
        const val USER_WAF_BLOCK_NEED_HELP = "login.help.button.title"
        /**
         * The note keys run item1 to item3 under a separate note title; showing a further item
         * would need another key here.
         */
        const val USER_WAF_BLOCK_SUB_BODY_ITEM1 = "risk_reject.note.item1"
        const val USER_WAF_BLOCK_SUB_BODY_ITEM2 = "risk_reject.note.item2"
        const val USER_WAF_BLOCK_SUB_BODY_ITEM3 = "risk_reject.note.item3"
        const val USER_WAF_BLOCK_SUB_BODY_TITLE = "risk_reject.note.title"
        const val USER_WAF_BLOCK_TITLE = "risk_reject.label.block_title"
        /**
         * success
         */
        const val SUCCESS_TITLE = "stronger_pin.all_set.title"
        const val SUCCESS_SUBTITLE = "stronger_pin.all_set.subtitle"
        const val SUCCESS_OK = "stronger_pin.all_set.button.ok"
        const val SUCCESS_REGISTER_LINKED_DEVICE_TITLE = "register.linked_device.title"
        const val SUCCESS_REGISTER_LINKED_DEVICE_SUBTITLE = "register.linked_device.subtitle"
        const val SUCCESS_REGISTER_LINKED_DEVICE_OK = "register.linked_device.ok"

        /**
         * reset pin
         */
        const val STRONGER_PIN_SUBTITLE = "reset_pin.stronger_pin.subtitle"
        const val STRONGER_PIN_TITLE = "reset_pin.stronger_pin.title"

        /**
         * reset sqa
         */
        const val RESET_SQA_CTA = "profile.reset.sqa.answer.generic"
        const val SQA_BUTTON_CONFIRM_AND_UPDATE = "profile.reset.sqa.cta"
        const val SQA_REST_LABEL_SUBTITLE = "profile.reset.sqa.label.subtitle"
        const val SQA_RESET_LABEL_TITLE = "profile.reset.sqa.label.title"
        /**
         * Although named for the security-question flow, this value lives in the enternewpin
         * namespace.
         */
        const val SQA_BUTTON_SUBMIT = "enternewpin.btn.submit"
    }
}
