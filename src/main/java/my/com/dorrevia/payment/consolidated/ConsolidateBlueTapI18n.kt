/*
 * Supplies the user-facing strings of the Blue Tap flow: the education page, confirm, expired and
 * scan drawers, the main page, the NFC settings and not-supported dialogs, and two scan-pay tab
 * titles. Each override makes one call to translate with a dot-separated key and an Android string
 * resource id. No method holds state, so they can be called in any order and as often as needed.
 * Nothing is cached in this class, so each call asks translate again. A new string needs an
 * override, a key and a resource added together.
 */
package my.com.dorrevia.payment.consolidated

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.IConsolidateBlueTapI18n
import my.com.dorrevia.payment.api.i18n.BlueTapI18n

class ConsolidateBlueTapI18n @Inject constructor() : BlueTapI18n(), IConsolidateBlueTapI18n {
    /**
     * The key points at the education page's animate_des1 slot, but the resource is the education
     * page hint, so here the key path and the resource name do not mirror each other. Compare
     * scanHelpStartMessage, which uses animate_des2.
     */
    override fun blueTapEducationHint(): String = translate("blue_tap.education_page.animate_des1",
        R.string.blue_tap_education_page_hint)

    /**
     * Passes the same resource id as blueTapEmergencyMsg; only the keys differ
     * (emergency.desc.content versus contingency_page.message). Changing that one resource
     * therefore affects both methods.
     */
    override fun blueTapEmergencyDialogTitle(): String = translate("blue_tap.emergency.desc.content",
        R.string.blue_tap_common_service_maintenance_msg)

    /**
     * The key sits under contingency_page, not emergency, even though the method name says
     * emergency.
     */
    override fun blueTapEmergencyMsg(): String = translate("blue_tap.contingency_page.message",
        R.string.blue_tap_common_service_maintenance_msg)

    /**
     * Confirm-drawer keys follow blue_tap.confirm_drawer.<part>, and each resource mirrors its key
     * with underscores, for example blue_tap.confirm_drawer.cta_pay with
     * blue_tap_confirm_drawer_cta_pay.
     */
    override fun confirmDrawerCtaPay(): String = translate("blue_tap.confirm_drawer.cta_pay",
        R.string.blue_tap_confirm_drawer_cta_pay)

    override fun confirmDrawerFastPayToggleMessage(): String =
        translate("blue_tap.confirm_drawer.fast_pay_toggle.message",
            R.string.blue_tap_confirm_drawer_fast_pay_toggle_message)

    override fun confirmDrawerFastPayToggleTitle(): String =
        translate("blue_tap.confirm_drawer.fast_pay_toggle.title",
            R.string.blue_tap_confirm_drawer_fast_pay_toggle_title)

    override fun confirmDrawerFastPayToggleTitleTips(): String =
        translate("blue_tap.confirm_drawer.fast_pay_toggle.title_tips",
            R.string.blue_tap_confirm_drawer_fast_pay_toggle_title_tips)

    override fun confirmDrawerItemTitleMerchant(): String =
        translate("blue_tap.confirm_drawer.item_title.merchant",
            R.string.blue_tap_confirm_drawer_item_title_merchant)

    /**
     * The key and the resource both spell itme_title, while the method name says Item. A search by
     * key or resource name must use that spelling to find this pair.
     */
    override fun confirmDrawerItemTitleTxnType(): String =
        translate("blue_tap.confirm_drawer.itme_title.txn_type",
            R.string.blue_tap_confirm_drawer_itme_title_txn_type)

    override fun confirmDrawerItemValueTxnPayment(): String =
        translate("blue_tap.confirm_drawer.item_value.txn_payment",
            R.string.blue_tap_confirm_drawer_item_value_txn_payment)

    override fun confirmDrawerSafeTips(): String = translate("blue_tap.confirm_drawer.safe_tips",
        R.string.blue_tap_confirm_drawer_safe_tips)

    override fun confirmDrawerTitle(): String = translate("blue_tap.confirm_drawer.title",
        R.string.blue_tap_confirm_drawer_title)

    /**
     * The education page has two picture blocks, pics_1 and pics_2, each with a title and a desc,
     * plus an overall pics_title and a page title.
     */
    override fun educationPageAnimateTitle(): String =
        translate("blue_tap.education_page.animate_title",
            R.string.blue_tap_education_page_animate_title)

    override fun educationPagePics1Desc(): String =
        translate("blue_tap.education_page.pics_1.desc",
            R.string.blue_tap_education_page_pics_1_desc)

    override fun educationPagePics1Title(): String =
        translate("blue_tap.education_page.pics_1.title",
            R.string.blue_tap_education_page_pics_1_title)

    override fun educationPagePics2Desc(): String =
        translate("blue_tap.education_page.pics_2.desc",
            R.string.blue_tap_education_page_pics_2_desc)

    override fun educationPagePics2Title(): String =
        translate("blue_tap.education_page.pics_2.title",
            R.string.blue_tap_education_page_pics_2_title)

    override fun educationPagePicsTitle(): String =
        translate("blue_tap.education_page.pics_title",
            R.string.blue_tap_education_page_pics_title)

    override fun educationPageTitle(): String = translate("blue_tap.education_page.title",
        R.string.blue_tap_education_page_title)

    /**
     * The expired drawer has a title, a message and two buttons: close and try again.
     */
    override fun expiredDrawerCtaClose(): String =
        translate("blue_tap.expired_drawer.cta_close",
            R.string.blue_tap_expired_drawer_cta_close)

    override fun expiredDrawerCtaTryAgain(): String =
        translate("blue_tap.expired_drawer.cta_try_again",
            R.string.blue_tap_expired_drawer_cta_try_again)

    override fun expiredDrawerMessage(): String =
        translate("blue_tap.expired_drawer.message",
            R.string.blue_tap_expired_drawer_message)

    override fun expiredDrawerTitle(): String =
        translate("blue_tap.expired_drawer.title",
            R.string.blue_tap_expired_drawer_title)

    override fun mainPageEducation(): String = translate("blue_tap.main_page.education",
        R.string.blue_tap_main_page_education)

    /**
     * The main page pairs a title with a button_title for both enable_nfc and pay_now. Its tips
     * come in three states: enabled_nfc, not_supported and ready.
     */
    override fun mainPageEnableNfcButtonTitle(): String =
        translate("blue_tap.main_page.enable_nfc.button_title",
            R.string.blue_tap_main_page_enable_nfc_button_title)

    override fun mainPageEnableNfcTitle(): String =
        translate("blue_tap.main_page.enable_nfc.title",
            R.string.blue_tap_main_page_enable_nfc_title)

    override fun mainPagePayNowButtonTitle(): String =
        translate("blue_tap.main_page.pay_now.button_title",
            R.string.blue_tap_main_page_pay_now_button_title)

    override fun mainPagePayNowTitle(): String =
        translate("blue_tap.main_page.pay_now.title",
            R.string.blue_tap_main_page_pay_now_title)

    override fun mainPageTipsEnabledNfc(): String =
        translate("blue_tap.main_page.tips.enabled_nfc",
            R.string.blue_tap_main_page_tips_enabled_nfc)

    override fun mainPageTipsNotSupported(): String =
        translate("blue_tap.main_page.tips.not_supported",
            R.string.blue_tap_main_page_tips_not_supported)

    override fun mainPageTipsReady(): String = translate("blue_tap.main_page.tips.ready",
        R.string.blue_tap_main_page_tips_ready)

    /**
     * The NFC settings dialog has a title, a message and two buttons: cancel and open settings.
     */
    override fun nfcSettingDialogButtonCancel(): String =
        translate("blue_tap.nfc_setting_dialog.button_cancel",
            R.string.blue_tap_nfc_setting_dialog_button_cancel)

    override fun nfcSettingDialogButtonOpenSettings(): String =
        translate("blue_tap.nfc_setting_dialog.button_open_settings",
            R.string.blue_tap_nfc_setting_dialog_button_open_settings)

    override fun nfcSettingDialogMessage(): String =
        translate("blue_tap.nfc_setting_dialog.message",
            R.string.blue_tap_nfc_setting_dialog_message)

    override fun nfcSettingDialogTitle(): String =
        translate("blue_tap.nfc_setting_dialog.title",
            R.string.blue_tap_nfc_setting_dialog_title)

    override fun notSupportedDialogButtonOk(): String =
        translate("blue_tap.not_supported_dialog.button_ok",
            R.string.blue_tap_not_supported_dialog_button_ok)

    override fun notSupportedDialogMessage(): String =
        translate("blue_tap.not_supported_dialog.message",
            R.string.blue_tap_not_supported_dialog_message)

    override fun notSupportedDialogTitle(): String =
        translate("blue_tap.not_supported_dialog.title",
            R.string.blue_tap_not_supported_dialog_title)

    override fun scanDrawerErrorMessage(): String =
        translate("blue_tap.scan_drawer.error.message",
            R.string.blue_tap_scan_drawer_error_message)

    override fun scanDrawerStartMessage(): String =
        translate("blue_tap.scan_drawer.start.message",
            R.string.blue_tap_scan_drawer_start_message)

    override fun scanDrawerSuccessMessage(): String =
        translate("blue_tap.scan_drawer.success.message",
            R.string.blue_tap_scan_drawer_success_message)

    /**
     * Despite the scan prefix, this reads the education page's animate_des2 key and resource, the
     * partner of the animate_des1 key used by blueTapEducationHint.
     */
    override fun scanHelpStartMessage(): String =
        translate("blue_tap.education_page.animate_des2",
            R.string.blue_tap_education_page_animate_des2)

    /**
     * Both tab titles use keys under scan_pay.pay.tab_title and resources prefixed scan_pay_,
     * outside the blue_tap key space that every other method here uses.
     */
    override fun scanPayTabTitleBlueTap(): String =
        translate("scan_pay.pay.tab_title.blue_tap", R.string.scan_pay_pay_tab_title_blue_tap)

    override fun scanPayTabTitleQr(): String = translate("scan_pay.pay.tab_title.qr",
        R.string.scan_pay_pay_tab_title_qr)
}
