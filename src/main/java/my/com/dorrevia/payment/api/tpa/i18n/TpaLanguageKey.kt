/*
 * Gathers, in one stateless singleton, the string keys for multi-language text used by the payment
 * screens' dialogs, drawers, result pages, scan pages and banners; the object holds no translated
 * text and does no lookup itself. Every member is a const val String, so Kotlin copies each value
 * into the code that reads it at compile time, and changing a value takes effect only where that
 * code is recompiled. Values come in several shapes: dotted segments under prefixes such as
 * tpa_ppu_., gn_tpa_., gn_tpa., blue_tap. and payment.gn., and flat underscore keys such as
 * scan_title. A constant's name prefix does not always match its value's prefix, so the value, not
 * the name, decides which entry is meant.
 */
package my.com.dorrevia.payment.api.tpa.i18n

/**
 * The keys for multi languages
 */
object TpaLanguageKey {
    //The keys for multi languages: Pay By Plus plus
    const val TPA_BALANCE = "tpa_ppu_.textview.ewallet_balance_text"
    const val TPA_PPU_TIPS = "tpa_ppu_.textview.tips"
    /**
     * Pay By Plus plus - Terms of service
     */
    const val TPA_BOTTOM_DIALOG_TERMS_OF_SERVICE = "ktmb.settings.drawer_body.termsofservice"
    /**
     * Pay By Plus plus - Wallet account number
     */
    const val TPA_BOTTOM_DIALOG_WALLET_ACC_NO = "ktmb.settings.drawer_body.walletaccno"
    /**
     * Pay By Plus plus - Suspend service
     */
    const val TPA_BOTTOM_DIALOG_SUSPEND_SERVICE = "tpa_ppu_.bottom_dialog.suspend_service"
    /**
     * Pay By Plus plus - Refresh one Time Code
     */
    const val TPA_BOTTOM_DIALOG_REFRESH_CODE = "tpa_ppu_.bottom_dialog.refresh_codes"
    /**
     * Pay By Plus plus - Cancel
     */
    const val TPA_BOTTOM_DIALOG_CANCLE = "tpa_ppu_.bottom_dialog.cancel"
    /**
     * refresh time here
     */
    const val TPA_REFRESH_TIME = "tpa_ppu_.title.refresh.time"
    /**
     * The four tips-dialog keys use the tpa_ppu_.tips_dialog prefix even though their names say
     * BOTTOM_TIPS_DIALOG.
     */
    const val TPA_BOTTOM_TIPS_DIALOG_TITLE = "tpa_ppu_.tips_dialog.title"
    const val TPA_BOTTOM_TIPS_DIALOG_LEARN_MORE = "tpa_ppu_.tips_dialog.learn_more"
    const val TPA_BOTTOM_TIPS_DIALOG_GOT_IT = "tpa_ppu_.tips_dialog.got_it"
    const val TPA_BOTTOM_TIPS_DIALOG_CONTENT = "tpa_ppu_.tips_dialog.body_text"
    /**
     * Swipe to get otp code
     */
    const val GN_SWIP_CONTENT = "tpa_ppu_.bottom.textview.text"
    /**
     * Pay By Plus plus - Swip and tips
     */
    const val GN_PPU_TEXT_TIPS = "gn_tpa_.ppu_textview.tips"
    /**
     * CDD dialog
     */
    const val GN_CDD_DIALOG_CONTENT = "gn_tpa_.ppu_dialog.content"
    const val GN_CDD_DIALOG_LATER = "gn_tpa_.ppu_dialog.later"
    /**
     * GN_PPU_TEXT_TIPS (gn_tpa_.ppu_textview.tips) and this key (gn_tpa_.textview.tips) differ by
     * one segment, so picking the wrong constant gives the other tips text with no compile error.
     */
    const val GN_PAYUP_TEXT_TIPS = "gn_tpa_.textview.tips"
    /**
     * The trailing plus sign is part of the key string itself, not a separator.
     */
    const val GN_TITLE_PLUS = "gn_tpa.title.pay_via_alipay+"
    /**
     * From here to GN_SUSPEND_FAILED the values use gn_tpa. without the trailing underscore of the
     * gn_tpa_. keys above; these are two distinct prefixes.
     */
    const val GN_ERROR_REFRESH = "gn_tpa.button.refresh"
    /**
     * The constant name does not mirror the last segment of its value, so look the key up by its
     * value.
     */
    const val GN_CURRENT = "gn_tpa.textview.rm"
    const val GN_EXCHANGE_RATE = "gn_tpa.textview.exchange_rate"
    const val GN_EWALLET_BALANCE = "gn_tpa.textview.ewallet_balance"
    const val GN_LOAD_ERROR = "gn_tpa.textview.load_failed_tips"
    const val GN_SUSPEND_FAILED = "gn_tpa.toast.failed_to_suspend_tips"
    /**
     * get currency rate
     */
    const val GN_RATE_LOADING = "gn.rate.loading"
    const val GN_RATE_FAILED = "gn.rate.failed"
    /**
     * bottom dialog about
     */

    const val GN_BOTTOM_DIALOG_TITLE = "tpa_ppu_.help_dialog.title"
    const val GN_BOTTOM_DIALOG_ABOUT = "tpa_ppu_.help_dialog.about"
    /**
     * EKYC UPDATE
     */
    const val GN_EKYC_DIALOG_TITLE = "gn_tpa_.ekyc_dialog.title"
    const val GN_EKYC_DIALOG_MESSAGE = "gn_tpa_.ekyc_dialog.message"
    const val GN_EKYC_DIALOG_NOT_NOW = "gn_tpa_.ekyc_dialog.notnow"
    /**
     * The last segment is camel case, unlike the lowercase segments of the other three keys in
     * this dialog group.
     */
    const val GN_EKYC_DIALOG_UPGRADE_ACCOUNT = "gn_tpa_.ekyc_dialog.upgradeAccount"

    /**
     * CN block tips
     */
    const val PAYMENT_GN_BLOCK_CN_TITLE = "payment.gn.block.cn.title"
    const val PAYMENT_GN_BLOCK_CN_CONTENT = "payment.gn.block.cn.content"
    const val PAYMENT_GN_BLOCK_CN_CLOSE = "payment.gn.block.cn.close"
    const val PAYMENT_GN_BLOCK_CN_HELPCENTER = "payment.gn.block.cn.helpcenter"

    /**
     * SG liability message
     */
    const val DIALOG_SG_USER_TV_TITLE = "dialog.sg.user.tv.title"
    const val DIALOG_SG_USER_TV_CONTENT = "dialog.sg.user.tv.content"
    const val DIALOG_SG_USER_BTN_OK = "dialog.sg.user.btn.ok"

    /**
     * SG gn pay result tips
     */
    const val GN_FORBIDDEN_SG_TITLE = "payment.gn.result.forbidden_title"
    const val GN_FORBIDDEN_SG_CONTENT = "payment.gn.result.forbidden_content"
    /**
     * SG gn block tips
     */
    const val GN_BLOCK_SG_TITLE = "payment.gn.block_title"
    const val GN_BLOCK_SG_CONTENT = "payment.gn.block_content"
    const val GN_BLOCK_SG_OPTION = "payment.gn.block_option"
    const val GN_BLOCK_SG_MORE = "payment.gn.block_more"
    /**
     * The SG close and help-center values are shaped differently from each other (block.sg.close,
     * blocksg.helpcenter) and from the CN pair above, so none of these keys can be built from
     * another by pattern.
     */
    const val GN_BLOCK_SG_CLOSE = "payment.gn.block.sg.close"
    const val GN_BLOCK_SG_HELP_CENTER = "payment.gn.blocksg.helpcenter"


    /**
     * Failed message
     */
    const val TPA_FAILED_MESSAGE_PENDING = "tpa_ppu_.pay_result.message_pending"
    const val TPA_FAILED_TITLE_PENDING = "tpa_ppu_.pay_result.title_pending"
    const val TPA_FAILED_MESSAGE_ANNUAL_LIMIT = "tpa_ppu_.pay_result.message_annualimit"
    const val TPA_FAILED_TITLE_ANNUAL_LIMIT = "tpa_ppu_.pay_result.title_annuallimit"
    const val TPA_FAILED_MESSAGE_MONTHLY_LIMIT = "tpa_ppu_.pay_result.message_monthlylimit"
    const val TPA_FAILED_TITLE_MONTHLY_LIMIT = "tpa_ppu_.pay_result.title_monthlylimit"
    const val TPA_FAILED_MESSAGE_SYSTEM_ERROR = "tpa_ppu_.pay_result.message_systemerror"
    const val TPA_FAILED_TITLE_SYSTEM_ERROR = "tpa_ppu_.pay_result.title_systemerror"
    const val TPA_FAILED_MESSAGE_INSUFFICIENT_BALANCE = "tpa_ppu_.pay_result.message_insufficientbalance"
    const val TPA_FAILED_TITLE_INSUFFICIENT_BALANCE = "tpa_ppu_.pay_result.title_insufficientbalance"
    const val TPA_FAILED_MESSAGE_INVALID_CARD = "tpa_ppu_.pay_result.message_invalidcard"
    const val TPA_FAILED_TITLE_INVALID_CARD = "tpa_ppu_.pay_result.title_invalidcard"

    const val TPA_FAILED_MESSAGE_RISK_ERROR = "tpa_ppu_.pay_result.message_riskerror"
    const val TPA_FAILED_TITLE_RISK_ERROR = "tpa_ppu_.pay_result.title_riskerror"

    /**
     * These constants are named CONTENT and TITLE rather than MESSAGE and TITLE, but their values
     * still use the message_ and title_ segments of the other failure pairs.
     */
    const val TPA_RESULT_P0_CONTENT = "tpa_ppu_.pay_result.message_p0error"
    const val TPA_RESULT_P0_TITLE = "tpa_ppu_.pay_result.title_p0error"

    /**
     * Three action keys (reload, close, tc) close out the failure group under the same pay_result
     * prefix.
     */
    const val TPA_FAILED_RELOAD = "tpa_ppu_.pay_result.reload"
    const val TPA_FAILED_CLOSE = "tpa_ppu_.pay_result.close"
    const val TPA_FAILED_TC = "tpa_ppu_.pay_result.tc"

    // pay result
    const val TPA_RESULT_PAY_DONE = "tpa_ppu_.pay_result.done"
    const val TPA_RESULT_PAY_RELOAD_TIPS = "tpa_ppu_.pay_result.reload_tips"
    const val TPA_RESULT_PAY_METHOD_TITLE = "tpa_ppu_.pay_result.paymethod.title"
    const val TPA_RESULT_PAY_METHOD_SET_PPU = "tpa_ppu_.pay_result.paymethod.setppu"
    const val TPA_RESULT_PAY_METHOD_RESET_PPU = "tpa_ppu_.pay_result.paymethod.resetppucard"
    const val TPA_RESULT_PAY_METHOD_RELOAD_BALANCE = "tpa_ppu_.pay_result.paymethod.reloadbalance"
    const val TPA_RESULT_PAY_METHOD_RELOAD_MMF = "tpa_ppu_.pay_result.paymethod.reloadmmf"
    const val TPA_RESULT_PAY_METHOD_UPGRADE_MMF = "tpa_ppu_.pay_result.paymethod.upgrademmf"

    /**
     * Unlike the dotted paymethod keys above, these two are flat underscore strings with no
     * pay_result segment, and they are separate entries from the RELOAD_BALANCE and RELOAD_MMF
     * keys despite the similar names.
     */
    const val TPA_RESULT_PAY_METHOD_BALANCE = "tpa_ppu_paymethod_balance"
    const val TPA_RESULT_PAY_METHOD_MMF = "tpa_ppu_paymethod_mmf"

    const val TPA_RESULT_PAY_METHOD_MMF_HINT = "tpa_ppu_.pay_result.paymethod.mmfhint"

    // scan pay result
    const val PAY_RESULT_MERCHANT = "scan_pay_result.label.merchant"
    const val PAY_RESULT_TRANSACTION_TYPE = "scan_pay_result.label.transaction_type"

    // card pay methods
    const val TPA_RESULT_PAY_METHOD_VISACARD = "tpa_ppu_paymethod_visacard"
    const val TPA_RESULT_PAY_METHOD_MASTERCARD = "tpa_ppu_paymethod_mastercard"

    // wallet account verfify
    const val TPA_VERIFY_TITLE = "tpa_ppu_.verify_title"
    const val TPA_VERIFY_MESSAGE = "tpa_ppu_.verify_message"

    // mmf dialog
    const val TPA_RESULT_MMF_DIALOG_TITLE = "tpa_ppu_.pay_result.mmfdialog.title"
    const val TPA_RESULT_MMF_DIALOG_CONTENT = "tpa_ppu_.pay_result.mmfdialog.content"

    // reload eWallet
    const val TPA_RESULT_RELOAD_EWALLET = "tpa_ppu_.reload_ewallet"


    // pay result details
    const val TPA_RESULT_PAY_TIME = "tpa_ppu_.pay_result.time"
    const val TPA_RESULT_PAY_METHOD = "tpa_ppu_.pay_result.paymethod"
    const val TPA_RESULT_PAY_WALLET_NO = "tpa_ppu_.pay_result.eWalletReferenceNo"
    const val TPA_RESULT_PAY_MERCHANT_NO = "tpa_ppu_.pay_result.MerchantReferenceNo"
    const val TPA_RESULT_PAY_RECEIVER = "tpa_ppu_.pay_result.revevier"
    const val TPA_RESULT_PAY_TYPE = "tpa_ppu_.pay_result.type"
    const val TPA_RESULT_PAY_TYPE_PROCESSING = "tpa_ppu_.pay_result.type_processing"
    /**
     * A flat key with a tpa_ prefix and no ppu segment, unlike the pay_result keys before it.
     */
    const val TPA_TRANSACTION_PENDING = "tpa_transaction_pending"

    //Verfity
    const val TPA_VERIFY_DIALOG_TITLE_ACCOUNT_SUSPEND = "tpa_ppu_.verify_faile.daolog_title_accountsuspend"
    const val TPA_VERIFY_DIALOG_TITLE_WRONG_PIN = "tpa_ppu_.verify_faile.daolog_title_wrongpin"
    const val TPA_VERIFY_DIALOG_CANCLE = "tpa_ppu_.verify_faile.daolog_btncancle"
    const val TPA_VERIFY_DIALOG_CONNTACT = "tpa_ppu_.verify_faile.daolog_btncontact"
    const val TPA_VERIFY_DIALOG_OK = "tpa_ppu_.verify_faile.daolog_btnok"

    // Connection error
    const val CONNECTION_TIME_OUT_TEXTVIEW_TITLE = "connection_time_out.textview.title"
    const val CONNECTION_TIME_OUT_TEXTVIEW_BODY_TEXT = "connection_time_out.textview.body_text"

    // loading error
    const val TPA_LOAD_HINT = "tpa_ppu_.loading.hint"
    const val TPA_LOAD_ERROR_HINT = "tpa_ppu_.loading.error_hint"
    const val TPA_LOAD_ERROR_REFRESH = "tpa_ppu_.loading.error.btn"


    // payment failure
    const val TPA_NET_ERROR_OK = "tpa_ppu_.dialog.ok"
    const val TPA_NET_ERROR_CANCLE = "tpa_ppu_.dialog.cancel"
    const val TPA_NET_ERROR_RETRY = "tpa_ppu_.dialog.retry"

    const val TPA_TITLE_TPA = "tpa_ppu_.title.textview.title"


    // cross board with you paid tittle
    const val CROSS_BORDER_YOU_HAVE_PAID_TIPS = "crossborder.you.paid.tips"

    /**
     * Dialog cross payment
     */
    const val DIALOG_CROSS_PAYMENT_FOREIGN_AMOUNT = "dialog.cross.payment.foreign.amount"
    const val DIALOG_CROSS_PAYMENT_PAYING = "dialog.cross.payment.paying"
    const val DIALOG_CROSS_PAYMENT_EXCHANGE_RATES = "dialog.cross.payment.exchange.rates"
    const val DIALOG_CROSS_PAYMENT_CANCEL_PAYMENT = "dialog.cross.payment.cancel.payment"


    //RFID
    const val RFID_ACTIVATION_FORM_CANCEL_MENU = "rfid.activation.form.cancel.menu"
    const val RFID_INSUFFICIENT_TITLE = "rfid.insufficient.title"
    const val RFID_INSUFFICIENT_CONTENT = "rfid.insufficient.content"
    const val RFID_EWALLET_TITLE = "rfid.ewallet.title"
    const val RFID_EWALLET_RELOAD = "rfid.ewallet.reload"


    /**
     * Home Page
     */
    const val SCAN_TITLE = "scan_title"
    const val SCAN_TAP_TO_ZOOM_OUT = "scan_tap_to_zoom_out"
    const val SCAN_VERIFY_NOT_NOW = "scan_verify_not_now"
    const val SCAN_VERIFY_NOW = "scan_verify_now"

    const val SCAN_NOTIFY_VERIFY_IDENTITY = "scan_notify_verify_identity"
    const val SCAN_RESULT_FAILED = "scan_result_failed"

    /**
     * Scan Tab
     */

    const val SCAN_FROM_GALLERY = "scan_btn_gallery"
    const val SCAN_FROM_GALLERY_NEW_TITLE = "scan.button.gallery"

    const val SCAN_BOTTOM_DESC = "scan.bottom.desc"

    /**
     * The QR and blue tap tab titles share the scan_pay.pay.tab_title prefix.
     */
    const val SCAN_PAY_TAB_TITLE_QR = "scan_pay.pay.tab_title.qr"

    const val SCAN_PAY_TAB_TITLE_BLUE_TAP = "scan_pay.pay.tab_title.blue_tap"

    /**
     * payment result
     */
    const val PAYMENT_RESULT_PAY_DETAILS = "payment.result.pay_details"


    const val CARD_ACTIVATION_SCAN_ACTION_ENTER = "cardactivation.scan.action.enter"


    /**
     * DUITNOW
     */

    const val PAY_RESULT_DUITNOW_NO = "scan_pay_result.label.duitnow_ref_no"
    const val PAY_RESULT_DUITNOW_ONUS = "scan_pay_result.duitnow_onus"
    const val PAY_RESULT_DUITNOW_OFFUS = "scan_pay_result.duitnow_offus"

    /**
     * The name says TPA but the value sits under scan.tooltip.
     */
    const val TPA_TOP_TOOL_TIPS = "scan.tooltip.title"


    /**
     * SME_PAY_OVERDRAW
     */
    const val SME_PAY_HINT_AMOUNT = "sme_pay_hint_amount"
    const val SME_PAY_HINT_DETAILS = "sme_pay_hint_details"
    const val SME_PAY_HINT_DETAILS_ERROR = "sme_pay_hint_details_error"
    /**
     * The literal 0.01 puts a dot inside an otherwise underscore-only key; the whole string, dot
     * included, is the key.
     */
    const val SME_AMOUNT_001 = "sme_pay_error_account_min0.01"
    const val SME_PAY_ERROR_ACCOUNT_HINT = "sme_pay_error_account_hint"
    const val SME_BTN_CONFIRM = "sme_pay_btn_confirm"

    /**
     * SCAN_ERROR_DIALOG
     */
    const val SCAN_ERROR_DIALOG_MESSAGE = "scan_invalid_qr_popup_msg"
    const val SCAN_ERROR_DIALOG_TITLE = "scan_invalid_qr_popup_title"
    const val SCAN_INVALID_QR_POPUP_TRY_AGAIN = "scan_invalid_qr_popup_tryagain"
    const val SCAN_INVALID_QR_POPUP_CLOSE = "scan_invalid_qr_popup_close"
    const val SCAN_ERROR_DIALOG_BTN_GOTIT = "scan_error_dialog_btn_gotit"

    /***********BlueTap *****************/
    //MainPage
    const val MAIN_PAGE_PAY_NOW_TITLE = "blue_tap.main_page.pay_now.title"
    const val MAIN_PAGE_PAY_NOW_BUTTON_TITLE = "blue_tap.main_page.pay_now.button_title"
    const val MAIN_PAGE_TIPS_READY = "blue_tap.main_page.tips.ready"
    const val MAIN_PAGE_TIPS_ENABLED_NFC = "blue_tap.main_page.tips.enabled_nfc"
    const val MAIN_PAGE_TIPS_NOT_SUPPORTED = "blue_tap.main_page.tips.not_supported"

    const val MAIN_PAGE_EDUCATION = "blue_tap.main_page.education"

    /**
     * Order page
     */

    const val CONFIRM_DRAWER_TITLE = "blue_tap.confirm_drawer.title"

    /********* select country ***************/
    const val GN_COUNTRY_DIALOG_TITLE = "tpa_ppu_.select_country_dialog.title"

    /**
     * A flat dotted key without the tpa or blue_tap prefixes used around it.
     */
    const val PENDING_RATE_LIMIT_BANNER_DESC = "pending.rate.limit.banner"

    /**
     * Scan drawer
     */
    const val SCAN_DRAWER_ERROR_MESSAGE = "blue_tap.scan_drawer.error.message"
    const val SCAN_DRAWER_SUCCESS_MESSAGE = "blue_tap.scan_drawer.success.message"
    const val BLUE_TAP_SCAN_DRAWER_START_MSG = "blue_tap.scan_drawer.start.message"

    /**
     * Dialog verify account
     */
    const val DIALOG_VERIFY_ACCOUNT_TITLE = "dialog.verify.account.title"
    const val DIALOG_VERIFY_ACCOUNT_CONTENT = "dialog.verify.account.content"
    const val DIALOG_VERIFY_ACCOUNT_BTN_COMPLETE_NOW = "dialog.verify.account.btn.complete.now"
    const val DIALOG_VERIFY_ACCOUNT_BTN_MAYBE_LATER = "dialog.verify.account.btn.maybe.later"

    /**
     * EQR cross border page
     */

    const val TPA_SUB_TITLE ="tpa.subsidy.title"
    const val TPA_SUB_PAYMENT_SUBTITLE ="tpa.subsidy.payment.subtitle"

    /**
     * The banner keys mix pay. and scan. prefixes; the EQR3 pair below uses scan.drawer.body
     * instead of scan.bottom.banner.
     */
    const val TPA_BOTTOM_BANNER_PAY_OVERSEAS ="pay.bottom.banner.title"
    const val TPA_BOTTOM_BANNER_VIEW_ALL_COUNTRIES ="scan.bottom.banner.link.cta"
    const val TPA_BOTTOM_BANNER_SCAN_TITLE ="scan.bottom.banner.title"

    const val TPA_BOTTOM_BANNER_SCAN_TITLE_EQR3 ="scan.drawer.body.toptitle"
    const val TPA_BOTTOM_BANNER_VIEW_ALL_COUNTRIES_EQR3 ="scan.drawer.body.link"


    /**
     * DUITNOW - NFC CLASIC PAYMENT
     */

    const val NFC_SETTING_DIALOG_TITLE = "blue_tap.nfc_setting_dialog.title"
    const val NFC_SETTING_DIALOG_MESSAGE = "blue_tap.nfc_setting_dialog.message"
    const val NFC_SETTING_DIALOG_BUTTON_OPEN_SETTINGS = "blue_tap.nfc_setting_dialog.button_open_settings"
    const val NFC_SETTING_DIALOG_BUTTON_CANCEL = "blue_tap.nfc_setting_dialog.button_cancel"


    /**
     * The education page has one title, an animation title with two descriptions, and a pictures
     * section with two title and description pairs.
     */
    const val EDUCATION_PAGE_TITLE = "blue_tap.education_page.title"
    const val EDUCATION_PAGE_ANIMATE_TITLE = "blue_tap.education_page.animate_title"
    const val EDUCATION_PAGE_ANIMATE_DES1 = "blue_tap.education_page.animate_des1"
    const val EDUCATION_PAGE_ANIMATE_DES2 = "blue_tap.education_page.animate_des2"
    const val EDUCATION_PAGE_PICS_TITLE = "blue_tap.education_page.pics_title"
    const val EDUCATION_PAGE_PICS_1_TITLE = "blue_tap.education_page.pics_1.title"
    const val EDUCATION_PAGE_PICS_1_DESC = "blue_tap.education_page.pics_1.desc"
    const val EDUCATION_PAGE_PICS_2_TITLE = "blue_tap.education_page.pics_2.title"
    const val EDUCATION_PAGE_PICS_2_DESC = "blue_tap.education_page.pics_2.desc"

    const val MAIN_PAGE_ENABLE_NFC_TITLE = "blue_tap.main_page.enable_nfc.title"
    const val MAIN_PAGE_ENABLE_NFC_BUTTON_TITLE = "blue_tap.main_page.enable_nfc.button_title"

    /**
     * The not-supported dialog has title, message and a single OK button.
     */
    const val NOT_SUPPORTED_DIALOG_TITLE = "blue_tap.not_supported_dialog.title"
    const val NOT_SUPPORTED_DIALOG_MESSAGE = "blue_tap.not_supported_dialog.message"
    const val NOT_SUPPORTED_DIALOG_BUTTON_OK = "blue_tap.not_supported_dialog.button_ok"


    /**
     * Classic payment
     */

    const val CONFIRM_DRAWER_CTA_PAY = "blue_tap.confirm_drawer.cta_pay"
    const val CONFIRM_DRAWER_ITEM_TITLE_MERCHANT = "blue_tap.confirm_drawer.item_title.merchant"
    const val CONFIRM_DRAWER_ITEM_TITLE_TXN_TYPE = "blue_tap.confirm_drawer.itme_title.txn_type"
    const val CONFIRM_DRAWER_ITEM_VALUE_TXN_PAYMENT = "blue_tap.confirm_drawer.item_value.txn_payment"


    /**
     * The dynamic QR payment keys use a dynamic.qr.payment prefix.
     */
    const val DYNAMIC_QR_PAYMENT_TITLE = "dynamic.qr.payment.title"
    const val DYNAMIC_QR_PAYMENT_PAY_BTN = "dynamic.qr.payment.pay.btn"
    const val DYNAMIC_QR_PAYMENT_MERCHANT = "dynamic.qr.payment.merchant"
    const val DYNAMIC_QR_PAYMENT_TRANSATION_TYPE = "dynamic.qr.payment.transation.type"
    const val DYNAMIC_QR_PAYMENT_SAFE_VALUE = "dynamic.qr.payment.safe.value"


    /**
     * The expired drawer offers two actions, try again and close.
     */
    const val EXPIRED_DRAWER_TITLE = "blue_tap.expired_drawer.title"
    const val EXPIRED_DRAWER_MESSAGE = "blue_tap.expired_drawer.message"
    const val EXPIRED_DRAWER_CTA_TRY_AGAIN = "blue_tap.expired_drawer.cta_try_again"
    const val EXPIRED_DRAWER_CTA_CLOSE = "blue_tap.expired_drawer.cta_close"

    const val BLUE_TAP_CONTINGENCY_PAGE_MSG = "blue_tap.contingency_page.message"

    /**
     * The hyphen in all-caps is part of the key string.
     */
    const val BUTTON_ALL_CAPS_OK = "button.all-caps.ok"


    //TPA_BOTTOM_DIALOG

    const val PROFILE_ITEM_TERM_CONDITIONS = "profile.item.term.conditions"

    // payment failure defaults

    const val PAY_FAILVC_SYSTEMERROR_TITLE_DEFAULT= "pay.failvc.systemerror.title.default"
    const val PAY_FAILVC_SYSTEMERROR_MESSAGE_DEFAULT= "pay.failvc.systemerror.message.default"

    const val PAY_FAILVC_MONTHLYLIMIT_TITLE_DEFAULT= "pay.failvc.monthlylimit.title.default"
    const val PAY_FAILVC_ANNUALLIMIT_TITLE_DEFAULT= "pay.failvc.annuallimit.title.default"

    const val PAY_FAILVC_INSUFFICIENTBALANCE_TITLE_DEFAULT= "pay.failvc.insufficientbalance.title.default"
    const val PAY_FAILVC_INSUFFICIENTBALANCE_MESSAGE_DEFAULT= "pay.failvc.insufficientbalance.message.default"

    /**
     * Monthly limit text also has its own error.transaction pair, separate from the tpa_ppu_
     * monthly limit keys and the pay.failvc default.
     */
    const val ERROR_TRANSACTION_MESSAGE_MONTHLY_LIMIT="error.transaction.message_monthlylimit"
    const val ERROR_TRANSACTION_TITLE_MONTH_LIMIT="error.transaction.title_monthlylimit"


    /**
     * Fast PAY
     */

    const val CONFIRM_DRAWER_FAST_PAY_TOGGLE_TITLE = "blue_tap.confirm_drawer.fast_pay_toggle.title"
    const val CONFIRM_DRAWER_FAST_PAY_TOGGLE_MESSAGE = "blue_tap.confirm_drawer.fast_pay_toggle.message"
    const val CONFIRM_DRAWER_FAST_PAY_TOGGLE_TITLE_TIPS = "blue_tap.confirm_drawer.fast_pay_toggle.title_tips"
    const val CONFIRM_DRAWER_SAFE_TIPS = "blue_tap.confirm_drawer.safe_tips"


    /**
     * A flat key with no prefix at all.
     */
    const val TRANSFER_TO_SELF = "transfer_to_self"

    /**
     * Holds the same string as EDUCATION_PAGE_ANIMATE_DES2, so both constants name one entry and
     * show the same text.
     */
    const val BLUE_TAP_EDUCATION_PAGE_ANIMATE_DES2 = "blue_tap.education_page.animate_des2"


    /**
     * The emergency description uses the blue_tap.emergency prefix.
     */
    const val BLUE_TAP_EMERGENCY_DESC_CONTENT = "blue_tap.emergency.desc.content"

}
