/*
 * Holds the string keys that profile, settings, PIN, security-question and face-verify screens use
 * to look up translated text. Every key is a const val in the companion object, so callers read
 * ProfileLanguageKey.X without creating an instance. The compiler copies each literal into every
 * use site, so a changed value only takes effect in callers that are recompiled. Most keys follow
 * dotted screen.element.name paths, but several sit under other namespaces or use only
 * underscores. When matching a constant to its translation entry, search by the string value
 * rather than the constant name. ProfileMultiLangProvider pairs some of these keys with Android
 * string resources.
 */
package my.com.dorrevia.user.multilang

/**
 * The class declares nothing outside its companion, so it serves as a namespace for the constants.
 */
class ProfileLanguageKey {

    companion object {

        const val PROFILE_ITEM_RECURRING_PAYMENT = "profile.item.recurringpayment"

        /**
         * The face-verify tip keys come in three text and button pairs: enable, verify and setup.
         * ProfileMultiLangProvider sets one text and its matching button, for example
         * setHighLightMsgReset with setHighLightLinkReset for the enable pair.
         */
        const val PROFILE_FACEVERIFYTIP_TEXT_ENABLE = "profile.face_verify_tip.text.enable"

        const val PROFILE_FACEVERIFYTIP_TEXT_VERIFY = "profile.face_verify_tip.text.verify"

        const val PROFILE_FACEVERIFYTIP_TEXT_SETUP = "profile.face_verify_tip.text.setup"

        const val PROFILE_FACEVERIFYTIP_BUTTON_ENABLENOW = "profile.face_verify_tip.button.enable_now"

        const val PROFILE_FACEVERIFYTIP_BUTTON_VERIFYNOW = "profile.face_verify_tip.button.verify_now"

        const val PROFILE_FACEVERIFYTIP_BUTTON_SETUPNOW = "profile.face_verify_tip.button.set_up_now"

        const val PROFILE_ITEM_VERSION = "profile.item.version"

        /**
         * The key lives in the killswitch namespace rather than profile.item, so any other use of
         * this same string gets the same text.
         */
        const val PROFILE_ITEM_KILL_SWITCH = "killswitch.field.body"

        const val PROFILE_ITEM_AUTO_DEBIT = "profile.item.auto_debit"

        /**
         * This key uses dots in auto.debit while the row label above uses auto_debit. They are
         * separate strings and each must be kept exactly as written.
         */
        const val PROFILE_ITEM_AUTO_DEBIT_STATUS = "profile.item.auto.debit.status"

        const val PROFILE_ITEM_FAMILY_WALLET = "profile.item.family_wallet"

        /**
         * The key ends in .pending, so it names only the pending state's text, not a general
         * status.
         */
        const val PROFILE_ITEM_FAMILY_WALLET_STATUS = "profile.item.family_wallet.status.pending"

        /**
         * The key is a call to add a vehicle under profile.cta, and MY_VEHICLE below comes from
         * the profilesetting namespace, so neither uses profile.item.
         */
        const val PROFILE_ITEM_ADD_NEW = "profile.cta.addvehicle"

        const val PROFILE_ITEM_MY_VEHICLE = "profilesetting.field.myvehicles"

        const val PROFILE_ITEM_BUSINESS_WALLET = "profile.item.business_wallet"

        const val PROFILE_ITEM_EDIT_INFO = "profile.item.edit.info"

        const val PROFILE_ITEM_SECURE_TAP = "profile.item.secure_tap"

        const val PROFILE_ITEM_CARD = "profile.item.visa_card"

        const val PROFILE_ITEM_MY_WALLET_LIMIT = "profile.item.my_wallet_limit"

        const val PROFILE_ITEM_WEAR = "profile.item.smartwatch"

        const val PROFILE_ITEM_TNT = "profile.item.tnt"

        const val PROFILE_ITEM_APP_PROTECTION = "profile.item.app_protection"

        const val PROFILE_ITEM_POLICE_DISCLOSURE = "profile.item.policy_disclosure"

        const val PROFILE_ITEM_APPROVAL = "profile.item.approval"

        const val PROFILE_ITEM_MYBANKCARD = "profile.item.mybankcard"

        const val PROFILE_ITEM_TRANSACTION_LIMIT = "profile.item.transactionlimit"

        const val PROFILE_ITEM_MERCHANT = "profile.item.merchant_dashbord"

        const val PROFILE_ITEM_TERM_CONDITIONS = "profile.item.term.conditions"

        const val PROFILE_ITEM_MY_TIER = "profile.item.my_tier"

        const val PROFILE_ITEM_DUITNOW = "profile.item.DuitNow"

        const val PROFILE_ITEM_ACCOUNT_VERIFICATION = "profile.item.account.verification"

        const val PROFILE_ITEM_MP_CHAT_BOT = "profile.item.mp.chat.bot"

        /**
         * This is a separate key from PROFILE_ITEM_MP_CHAT_BOT above, placed under genai, so each
         * constant resolves to its own entry.
         */
        const val PROFILE_ITEM_MP_CHAT_BOT_NEW = "profile.item.genai.chat.bot"

        const val PROFILE_ITEM_HELPCENTER = "profile.item.helpcenter"

        const val PROFILE_ITEM_SHARE_LINK = "profile.item.share_link"

        const val PROFILE_ITEM_LOGOUT = "profile.item.logout"

        const val PROFILE_SECTION_MYBUSINESS = "profile.section.mybusiness"

        /**
         * ProfileMultiLangProvider applies the four tab keys (business here, plus general, payment
         * and security below) through its setBusinessTab, setGeneralTab, setPaymentTab and
         * setSecurityTab methods.
         */
        const val PROFILE_TAB_BUSINESS = "profile.tab.business"

        const val PROFILE_ITEM_INBOX = "profile.item.inbox"

        const val PROFILE_TAB_GENERAL = "profile.tab.general"

        const val PROFILE_TAB_PAYMENT = "profile.tab.payment"

        const val PROFILE_TAB_SECURITY = "profile.tab.security"

        const val PROFILE_ITEM_SECURITY_AUTHENTICATION = "profile.item.sec_auth"

        /**
         * This key is taken from the homepage namespace, so the profile screen reuses that tag's
         * text instead of having its own key.
         */
        const val NEW = "homepage.mmf.label.goplus_new_tag"

        /**
         * The PIN keys follow: enternewpin.* for setting a new PIN and changepin.* for changing
         * one, while the mismatch error sits under pin.error_message.
         */
        const val PIN_ERROR_MESSAGE_PIN_MUST_BE_SAME = "pin.error_message.pin_must_be_same"

        const val ENTERNEWPIN_TEXT_PLACEHOLDER_COMFIRMPIN = "enternewpin.text.placeholder.comfirmpin"

        const val ENTERNEWPIN_TEXT_PLACEHOLDER_SETPIN = "enternewpin.text.placeholder.setpin"

        const val ENTERNEWPIN_BTN_SUBMIT = "enternewpin.btn.submit"

        const val ENTERNEWPIN_TEXT_PLACEHOLDER_ERRORMSG = "enternewpin.text.placeholder.errormsg"

        const val ENTERNEWPIN_PAGE_CONTENT = "enternewpin.page.content"

        const val ENTERNEWPIN_PAGE_TITLE = "enternewpin.page.title"


        const val CHANGEPIN_TEXT_PLACEHOLDER_CURRENTPIN = "changepin.text.placeholder.currentpin"

        const val CHANGEPIN_TEXT_FORGOT_PIN = "changepin.text.forgot.pin"

        const val CHANGEPIN_PAGE_TITLE = "changepin.page.title"

        const val CHANGEPIN_PAGE_CONTENT = "changepin.page.content"

        /**
         * The .v2 suffix makes this a different key from VERIFICATION_PAGE_TITLE further down,
         * which has no suffix, so the two are not interchangeable.
         */
        const val SQ_VERIFICATION_PAGE_TITLE = "verification.page.title.v2"


        const val PROFILE_ITEM_VISACARD_ACTIVATE = "profile.item.visa_card_activate"

        const val PROFILE_ITEM_VISACARD_REGISTER = "profile.item.visa_card_register"

        /**
         * This is an underscore-only key with no dotted path, unlike its neighbours.
         */
        const val PROFILE_DELETE_ACCOUNT = "at_account_delete_account_button"

        /**
         * These three auto-debit keys sit in the homepage dismissible namespace and give title,
         * message and action text.
         */
        const val AUTO_DEBIT_TITLE = "homepage.dismissible.auto_debit.title"

        const val AUTO_DEBIT_MESSAGE = "homepage.dismissible.auto_debit.message"

        const val AUTO_DEBIT_ACTION = "homepage.dismissible.auto_debit.action"

        const val PROFILE_ITEM_GO_KREDIT = "homepage.service.gokredit"

        const val PROFILE_GO_CREDIT_STATUS = "profile.gokredit.status"

        const val PIN_TOAST_NEW_PIN_SET = "pin.toast.new_pin_set"

        /**
         * There are two different keys for PIN-saved feedback: this one under reset_pin.hud and
         * the one above under pin.toast.
         */
        const val PIN_TOAST_PIN_SET = "reset_pin.hud.saved"

        const val PIN_VERIFICATION_DIALOG_ACCOUNT_SUSPENDED_OK = "pin.verification.dialog.account_suspended_ok"

        /**
         * The call-now and cancel buttons use login popup keys, while the suspended message and
         * its OK button use pin.verification keys.
         */
        const val PIN_VERIFICATION_DIALOG_ACCOUNT_CALL_NOW = "login.popup.button.call_now"

        const val PIN_VERIFICATION_DIALOG_ACCOUNT_SUSPENDED = "pin.verification.dialog.account_suspended"

        const val PIN_VERIFICATION_DIALOG_ACCOUNT_CANCEL = "login.popup.button.cancel"

        const val DUITNOW_GUIDE_TITLE = "profile.duitnow_account.guide.title"

        const val DUITNOW_GUIDE_MESSAGE = "profile.duitnow_account.guide.message"

        const val PROFILE_BUTTON_VERIFY_NOW = "profile.button.verify_now"

        /**
         * The eKYC status labels have one key each for unverified, processing, verified and
         * completed. The constant for unverified is named NOT_VERIFY.
         */
        const val PROFILE_EKYC_STATUS_NOT_VERIFY = "profile.ekyc_status.unverified"

        const val PROFILE_EKYC_STATUS_PROCESSING = "profile.ekyc_status.processing"

        const val PROFILE_EKYC_STATUS_VERIFIED  = "profile.ekyc_status.verified"

        const val PROFILE_EKYC_STATUS_COMPLETED  = "profile.ekyc_status.completed"

        const val PROFILE_BUTTON_TRY_AGAIN = "profile.button.try_again"

        const val DUITNOW_GUIDE_BTN = "profile.duitnow_account.guide.button"

        /**
         * This key sits under duitnow_account.pop_up rather than profile.
         * ProfileMultiLangProvider.getCopied translates it.
         */
        const val PROFILE_DUITNOW_COPIED = "duitnow_account.pop_up.toast.copied"

        const val PROFILE_ITEM_TITLE_CUSTOMER_SUPPORT = "profile.item.title.customer_support"

        const val PROFILE_ITEM_TITLE_MONEYBACK = "profile.item.title.moneyback"

        const val PROFILE_ITEM_TITLE_ACCOUNT_DETAILS = "profile.item.title.account_details"

        const val PROFILE_DUITNOW_STATUS  = "profile.duitnow.status"

        /**
         * The email banner keys pair a button and a message for each of the unavailable and
         * available cases.
         */
        const val PROFILE_EMAIL_VE_BTN_UNAVAILABLE = "email.ve.profile_banner.btn.unavailable"

        const val PROFILE_EMAIL_VE_TEXT_UNAVAILABLE = "email.ve.profile_banner.msg.unavailable"

        const val PROFILE_EMAIL_VE_BTN_AVAILABLE = "email.ve.profile_banner.btn.available"

        const val PROFILE_EMAIL_VE_TEXT_AVAILABLE = "email.ve.profile_banner.msg.available"

        /**
         * The wallet-safe banner keys use only underscores, with no dotted path.
         */
        const val PROFILE_WALLET_SAFE_BANNER_CTA = "wallet_safe_promotion_banner_cta"

        const val PROFILE_WALLET_SAFE_BANNER_TITLE = "wallet_safe_promotion_banner_title_text"

        const val PROFILE_WALLET_SAFE_BANNER_CONTENT = "wallet_safe_promotion_banner_body_text"

        /**
         * The banner keys come in title, content and CTA triples: Visa card here, then static
         * notification and dynamic notification.
         */
        const val PROFILE_VISA_CARD_BANNER_TITLE = "profile.dynamic.banner.visacard.title"
        const val PROFILE_VISA_CARD_BANNER_CONTENT = "profile.dynamic.banner.visacard.content"
        const val PROFILE_VISA_CARD_CTA = "profile.dynamic.banner.visacard.cta"

        const val NOTIFICATION_BANNER_TITLE = "profile.notification.banner.title"
        const val NOTIFICATION_BANNER_CONTENT = "profile.notification.banner.content"
        const val NOTIFICATION_BANNER_CTA = "profile.notification.banner.cta"

        const val NOTIFICATION_DYNAMIC_BANNER_TITLE = "profile.notification.dynamic.banner.title"
        const val NOTIFICATION_DYNAMIC_BANNER_CONTENT = "profile.notification.dynamic.banner.content"
        const val NOTIFICATION_DYNAMIC_BANNER_CTA = "profile.notification.dynamic.banner.cta"

        const val VERIFICATION_BUTTON_NEXT = "verification.button.next"

        const val VERIFICATION_PAGE_TITLE = "verification.page.title"


        const val VERIFICATION_TEXT_WRONG_ANSWER = "verification.text.wrong.answer"

        const val VERIFICATION_TEXT_FORGOTSQ = "verification.text.forgotsq"

        /**
         * The settings keys split into two kinds: item keys name rows, and title keys name the
         * security, payments and others group headers.
         */
        const val SETTINGS_ITEM_PREFERENCE = "settings.item.preference.settings"

        const val SETTINGS_ITEM_RESET_SQ = "settings.item.reset.sq"

        const val SETTINGS_ITEM_CHANGE_PIN = "settings.item.change.pin"

        const val SETTINGS_ITEM_PAYMENT_ORDER = "settings.item.payment.order"


        const val SETTINGS_ITEM_CHANGE_MOBILENUMBER = "settings.item.change.mobilenumber"

        const val SETTINGS_ITEM_LANGUAGE = "settings.item.language"

        const val SETTINGS_ITEM_LINKED_DEVICE = "settings.item.linked_device"

        const val SETTINGS_ITEM_LINKED_DEVICE_STATUS = "settings.item.linked_device_status"

        const val SETTINGS_PAGE_TITLE = "settings.page.title"

        const val SETTINGS_ITEM_TITLE_SECURITY = "settings.item.title.security"

        const val SETTINGS_ITEM_TITLE_PAYMENTS = "settings.item.title.payments"

        const val SETTINGS_ITEM_TITLE_OTHERS = "settings.item.title.others"

        /**
         * This biometric hint key lives under pin.label, not profile.
         */
        const val PROFILE_BIOMETRIC_HINT = "pin.label.additional_biometric_notice"

        const val PROFILE_LANGUAGE_LIST_TOAST_LANGUAGE_CHANGED = "profile.language_list.toast.language_changed"
        const val PROFILE_LANGUAGE_LIST_TOAST_LANGUAGE_CHANGED_FAIL = "profile.language_list.toast.language_changed_fail"
        const val PROFILE_LANGUAGE_LIST_TOAST_LANGUAGE_CHANGED_FAIL_BUTTON_GOT_IT = "profile.language_list.toast.language_changed_fail.button.got_it"
        /**
         * The key ends with a dot, so it is a prefix rather than a full key. Appending a tier
         * value X gives profile.tier_status.X.
         */
        const val PROFILE_TIER_STATUS = "profile.tier_status."

        /**
         * The enable, change and disable dialogs each have a title and message key. The button
         * keys below sit in setting.face_verify.dialog.button with no enable, change or disable
         * part.
         */
        const val SETTING_ENABLEFACEVERIFY_DIALOG_TITLE = "setting.enable_face_verify.dialog.title"
        const val SETTING_ENABLEFACEVERIFY_DIALOG_MESSAGE = "setting.enable_face_verify.dialog.message"
        const val SETTING_CHANGEFACEVERIFY_DIALOG_TITLE = "setting.change_face_verify.dialog.title"
        const val SETTING_CHANGEFACEVERIFY_DIALOG_MESSAGE = "setting.change_face_verify.dialog.message"
        const val SETTING_DISABLEFACEVERIFY_DIALOG_TITLE = "setting.disable_face_verify.dialog.title"
        const val SETTING_DISABLEFACEVERIFY_DIALOG_MESSAGE = "setting.disable_face_verify.dialog.message"
        const val SETTING_FACEVERIFY_TITLE = "setting.face_verify.title"
        const val SETTING_FACEVERIFY_SUBTITLE = "setting.face_verify.sub_title"
        const val SETTING_FACEVERIFY_DIALOG_BUTTON_DISABLE = "setting.face_verify.dialog.button.disable"
        const val SETTING_FACEVERIFY_DIALOG_BUTTON_CANCEL = "setting.face_verify.dialog.button.cancel"
        const val SETTING_FACEVERIFY_DIALOG_BUTTON_VERIFY = "setting.face_verify.dialog.button.verify"
        const val SETTING_FACEVERIFY_CHANGEFACEVERIFY = "setting.face_verify.change_face_verify"
    }
}
