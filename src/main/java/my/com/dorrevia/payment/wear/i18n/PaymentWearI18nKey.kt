/*
 * Holds the translation keys for the smartwatch payment screens and dialogs as top-level string
 * constants, grouped by screen: auth consent, home list, linking, settings, unlinking and error
 * dialogs. The i18n classes in this package pass each key to translate together with a bundled
 * Android string resource, so a screen's text is chosen by key here and by resource at the call
 * site. A key's value is the exact string that is looked up, so editing a value changes which
 * entry is read while the constant name stays the same. Most keys sit under the smartwatch
 * namespace.
 */
package my.com.dorrevia.payment.wear.i18n

const val WEAR_BRAND_HUAWEI = "smartwatch.brand_name.huawei"

/**
 * The auth consent header and banner keys sit under the miniprogram namespace rather than
 * smartwatch.
 */
const val WEAR_AUTH_TITLE = "miniprogram.auth_consent.header.title"
const val WEAR_AUTH_DESC = "miniprogram.auth_consent.header.partner_consent_text"

const val WEAR_AUTH_BANNER_TITLE = "miniprogram.auth_consent.banner.title"
const val WEAR_AUTH_BANNDER_DESC = "miniprogram.auth_consent.banner.desc"

/**
 * Labels for the four user fields listed on the consent screen: mobile number, email, user id and
 * profile name.
 */
const val WEAR_AUTH_PHONE_TITLE = "smartwatch.auth_consent.mobile_num"
const val WEAR_AUTH_EMAIL_TITLE = "smartwatch.auth_consent.email"
const val WEAR_AUTH_ID_TITLE = "smartwatch.auth_consent.user_id"
const val WEAR_AUTH_NAME_TITLE = "smartwatch.auth_consent.profile_name"

const val WEAR_AUTH_FOOTER_DESC = "smartwatch.auth_consent.footer.T&C.new"
const val WEAR_AUTH_FOOTER_AGREE = "smartwatch.auth_consent.footer.agree_button"

/**
 * Template key: PaymentWearListI18n.topTips fills its placeholder with an hours string through
 * TNGLangPlaceHolderBuilder.
 */
const val WEAR_HOME_TOP_TIPS = "smartwatch.home.top.tips"

const val WEAR_HOME_TITLE = "smartwatch.home.nav_title"
const val WEAR_HOME_HOLDER_TITLE = "smartwatch.home.placeholder.title"
const val WEAR_HOME_HOLDER_BANNER = "smartwatch.home.placeholder.banner"
const val WEAR_HOME_HOLDER_DESC1 = "smartwatch.home.placeholder.des_1"
const val WEAR_HOME_HOLDER_DESC2 = "smartwatch.home.placeholder.des_2"
const val WEAR_HOME_BOTTOM_TITLE = "smartwatch.home.bottom.button_title"
const val WEAR_HOME_BOTTOM_DESC = "smartwatch.home.bottom.des"
/**
 * The V2 key is a template that supportV2Tips fills with a limit number, while
 * WEAR_HOME_BOTTOM_DESC above is read by supportTips with no argument.
 */
const val WEAR_HOME_BOTTOM_DESC_V2 = "smartwatch.home.bottom.desv2"

const val WEAR_HOME_GADGET_BRAND = "smartwatch.home.gadget.brand"
const val WEAR_HOME_GADGET_MODEL = "smartwatch.home.gadget.model"
const val WEAR_HOME_STATUS_ACTIVE = "smartwatch.device.status.active"
/**
 * Template key: countdown fills it with a whole number of hours, rounded up from a count of
 * seconds.
 */
const val WEAR_HOME_STATUS_COUNTDOWN = "smartwatch.device.status.countdown"


/**
 * WEAR_BIND_TITLE is also the title key of the name input screen in PaymentWearInputI18n.
 */
const val WEAR_BIND_TITLE = "smartwatch.link.nav.title"
const val WEAR_BIND_SUB_TITLE = "smartwatch.link_progress.title"
const val WEAR_BIND_MSG = "smartwatch.link_progress.des"
const val WEAR_BIND_CANCEL = "smartwatch.link_progress.button_title"
const val WEAR_BIND_SUCCESS = "smartwatch.toast.link_success"

const val WEAR_INPUT_SUBTITLE = "smartwatch.link.input.title"
const val WEAR_INPUT_NAME = "smartwatch.link.input.placeholder"
/**
 * This key's text is passed to TNGLangPlaceHolderBuilder's sibling call
 * setMultipleLanguageSpanString in getTips, which turns it into a SpannableString using the
 * caller's listeners.
 */
const val WEAR_INPUT_FOOTER_TC = "smartwatch.link.checkbox.des.new"
const val WEAR_INPUT_FOOTER_SAVE = "smartwatch.link.bottom.button_title"
const val WEAR_INPUT_ALERT = "smartwatch.link.input.des"


const val WEAR_SETTING_TITLE = "smartwatch.setting.nav_title"
const val WEAR_SETTING_DESC = "smartwatch.setting.des"
const val WEAR_SETTING_UNLINK_WATCH = "smartwatch.setting.button_title"

/**
 * Keys for the unlink flow: screen title, success toast, the two step titles with a step 2
 * description, and a banner with its button.
 */
const val WEAR_UNBIND_TITLE = "smartwatch.unlink.nav_title"
const val WEAR_UNBIND_SUCESS = "smartwatch.toast.unlink_success"
const val WEAR_UNBIND_DESC = "smartwatch.unlink.step2.des"
const val WEAR_UNBIND_SETP1 = "smartwatch.unlink.step1.title"
const val WEAR_UNBIND_STEP2 = "smartwatch.unlink.step2.title"
const val WEAR_UNBIND_BANNER_DECS = "smartwatch.unlink.banner_des"
const val WEAR_UNBIND_BANNER_OK = "smartwatch.unlink.button_title"

/**
 * Section titles for the daily and per-payment limit areas of settings, plus the banner shown when
 * no limit is set.
 */
const val WEAR_SETTING_DAILY_LIMIT_TITLE = "smartwatch.setting.section_title_1"
const val WEAR_SETTING_LIMIT_EMPTY = "smartwatch.setting.limit_empty.banner_title"
const val WEAR_SETTING_PER_LIMIT_TITLE = "smartwatch.setting.section_title_2"

// error tips
const val WEAR_ERROR_NOT_PAIRED_TITLE = "smartwatch.dialog.pairing_required.title"
/**
 * Each dialog group below has a title, a message and one or two cta keys; the
 * ICommonImageTipsDialogI18n classes map title and message to title and content, and the ctas to
 * primary and secondary button texts.
 */
const val WEAR_ERROR_NOT_PAIRED_CONTENT = "smartwatch.dialog.pairing_required.message"
const val WEAR_ERROR_NOT_PAIRED_SETTING = "smartwatch.dialog.pairing_required.cta_setting"
const val WEAR_ERROR_NOT_PAIRED_CLOSE = "smartwatch.dialog.pairing_required.cta_close"


const val WEAR_ERROR_PERMISSION_RJ_TITLE = "smartwatch.dialog.bluetooth_permission.title"
const val WEAR_ERROR_PERMISSION_RJ_CONTENT = "smartwatch.dialog.bluetooth_permission.message"
const val WEAR_ERROR_PERMISSION_RJ_SETTING = "smartwatch.dialog.bluetooth_permission.cta_setting"
const val WEAR_ERROR_PERMISSION_RJ_CLOSE = "smartwatch.dialog.bluetooth_permission.cta_close"

const val WEAR_ERROR_BLUETOOTH_OFF_TITLE = "smartwatch.dialog.bluetooth_poweroff.title"
const val WEAR_ERROR_BLUETOOTH_OFF_CONTENT = "smartwatch.dialog.bluetooth_poweroff.message"
const val WEAR_ERROR_BLUETOOTH_OFF_SETTING = "smartwatch.dialog.bluetooth_poweroff.cta_setting"
const val WEAR_ERROR_BLUETOOTH_OFF_CLOSE = "smartwatch.dialog.bluetooth_poweroff.cta_close"

/**
 * The already-linked dialog has a single cta_ok key and no second button key.
 */
const val WEAR_ERROR_ACCOUNT_OTHER_TITLE = "smartwatch.dialog.already_linked.title"
const val WEAR_ERROR_ACCOUNT_OTHER_CONTENT = "smartwatch.dialog.already_linked.message"
const val WEAR_ERROR_ACCOUNT_OTHER_CLOSE = "smartwatch.dialog.already_linked.cta_ok"


/**
 * The update-watch dialog likewise has only an ok key, while the update-mobile dialog below has
 * both close and update keys.
 */
const val WEAR_ERROR_WEAR_NOT_SUPPORT_TITLE = "smartwatch.dialog.update_watch.title"
const val WEAR_ERROR_WEAR_NOT_SUPPORT_CONTENT = "smartwatch.dialog.update_watch.message"
const val WEAR_ERROR_WEAR_NOT_SUPPORT_OK = "smartwatch.dialog.update_watch.cta_ok"


const val WEAR_ERROR_WEAR_OUT_SUPPORT_TITLE = "smartwatch.dialog.update_mobile.title"
const val WEAR_ERROR_WEAR_OUT_SUPPORT_CONTENT = "smartwatch.dialog.update_mobile.message"
const val WEAR_ERROR_WEAR_OUT_SUPPORT_CLOSE = "smartwatch.dialog.update_mobile.cta_close"
const val WEAR_ERROR_WEAR_OUT_SUPPORT_UPDATE = "smartwatch.dialog.update_mobile.cta_update"


/**
 * Read by PaymentWearLeaveI18n, where cta_leave is the primary button and cta_cancel the secondary
 * one.
 */
const val WEAR_ERROR_WEAR_LEAVE_TITLE = "smartwatch.dialog.leave.title"
const val WEAR_ERROR_WEAR_LEAVE_CONTENT = "smartwatch.dialog.leave.message"
const val WEAR_ERROR_WEAR_LEAVE_LEAVE = "smartwatch.dialog.leave.cta_leave"
const val WEAR_ERROR_WEAR_LEAVE_CANCEL = "smartwatch.dialog.leave.cta_cancel"

const val WEAR_ERROR_WEAR_UNBIND_TITLE = "smartwatch.setting.unlink_dialog.title"
const val WEAR_ERROR_WEAR_UNBIND_CONTENT = "smartwatch.setting.unlink_dialog.message"
const val WEAR_ERROR_WEAR_UNBIND_YES = "smartwatch.setting.unlink_dialog.cta_unlink"
const val WEAR_ERROR_WEAR_UNBIND_CANCEL = "smartwatch.setting.unlink_dialog.cta_cancel"


/**
 * The API failure and Bluetooth binding failure groups each pair a try-again key with a close key.
 */
const val WEAR_ERROR_RPC_FAIL_TITLE = "smartwatch.dialog.api_fail.title"
const val WEAR_ERROR_RPC_FAIL_CONTENT = "smartwatch.dialog.api_fail.message"
const val WEAR_ERROR_RPC_FAIL_RETRY = "smartwatch.dialog.api_fail.cta_tryagain"
const val WEAR_ERROR_RPC_FAIL_CLOSE = "smartwatch.dialog.api_fail.cta_close"

const val WEAR_ERROR_BLUETOOTH_FAIL_TITLE = "smartwatch.dialog.bind_bluetoothi_fail.title"
const val WEAR_ERROR_BLUETOOTH_FAIL_CONTENT = "smartwatch.dialog.bind_bluetoothi_fail.message"
const val WEAR_ERROR_BLUETOOTH_FAIL_RETRY = "smartwatch.dialog.bind_bluetoothi_fail.cta_tryagain"
const val WEAR_ERROR_BLUETOOTH_FAIL_CLOSE = "smartwatch.dialog.bind_bluetoothi_fail.cta_close"

/**
 * Read by PaymentWearInvalidQrI18n, where cta_tryagain is the primary button and cta_cancel the
 * secondary one.
 */
const val WEAR_ERROR_INVALID_QR_TITLE = "smartwatch.dialog.invalid_qr.title"
const val WEAR_ERROR_INVALID_QR_CONTENT = "smartwatch.dialog.invalid_qr.message"
const val WEAR_ERROR_INVALID_QR_RETRY = "smartwatch.dialog.invalid_qr.cta_tryagain"
const val WEAR_ERROR_INVALID_QR_CLOSE = "smartwatch.dialog.invalid_qr.cta_cancel"


/**
 * The account lock keys are under errorpage rather than dialog and have no cta keys.
 */
const val WEAR_ERROR_RISK_ACCOUNT_LOCK_TITLE = "smartwatch.errorpage.account_lock.title"
const val WEAR_ERROR_RISK_ACCOUNT_LOCK_CONTENT = "smartwatch.errorpage.account_lock.message"
