/*
 * Supplies the localized texts for the Visa card dashboard. Each text pairs a multilingual key
 * with an Android string resource that the delivery methods name as the default. The get methods
 * return the resolved string for the caller to place, and the set methods write it straight into
 * the View they are given through setStrInMultilingual. The two delivery methods pick a key and
 * resource from the card's delivery status, an allowReplace flag and the
 * isVisaCardReplaceContingency setting, and for some statuses read the key itself from the
 * visa_card_dynamic_delivery_msg JSON config. Apart from two constant tags it holds no state, so
 * the methods can be called in any order.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import android.view.View
import my.com.dorrevia.common.aliservice.amcs.getJsonObjectConfigValue
import my.com.dorrevia.common.aliservice.amcs.isVisaCardReplaceContingency
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.funding.R
import javax.inject.Inject

/**
 * The constructor takes no arguments and is marked for javax.inject, so an injector can create it;
 * no method caches a result, and every call resolves its text again.
 */
class VisaCardDashBoardI18nProvider @Inject constructor() {
    /**
     * These are field names inside the visa_card_dynamic_delivery_msg config object:
     * setDeliveryStatus reads the title tag and setDeliveryStatusTips reads the content tag.
     */
    private val tagDynamicDeliveryTitle = "title"
    private val tagDynamicDeliveryContent = "content"

    fun getTitle(): String {
        return translate("homepage.service.visacard", R.string.fund_visa_card_dashboard_title)
    }

    fun getToastSuccess(): String {
        return translate("toast.overseas.spending_enabled", R.string.fund_visa_card_overseas_spending)
    }

    fun getLoading(): String {
        return translate("base.network.loading", my.com.dorrevia.common.R.string.base_loading)
    }

    fun getRecurringPaymentToastSuccess(): String {
        return translate("toast.recurring.payments_enabled", R.string.fund_visa_card_setting_enabled)
    }

    fun setCloseBtn(view: View) {
        view.setStrInMultilingual("visacard.popup.button.close", R.string.fund_close)
    }

    fun setUpgradeBtn(view: View) {
        view.setStrInMultilingual("visacard.popup.button.upgrade", R.string.fund_visa_upgrade_card)
    }

    fun setBannerContent(view: View) {
        view.setStrInMultilingual("visacard.dashboard.banner.content", R.string.fund_visa_banner_content)
    }

    fun setBannerZeroMark(view: View) {
        view.setStrInMultilingual("visacard.dashboard.banner.tag.zeromarkups", R.string.fund_visa_zero_mark)
    }

    fun setBannerNoHiddenFee(view: View) {
        view.setStrInMultilingual("visacard.dashboard.banner.tag.nohiddenfees", R.string.fund_visa_no_hidden_fee)
    }

    fun setBannerGlobalPayment(view: View) {
        view.setStrInMultilingual("visacard.dashboard.banner.tag.globalpayment", R.string.fund_visa_global_payment)
    }

    fun setBannerCoachMark(view: View) {
        view.setStrInMultilingual("visacard.dashboard.banner.tag.travelcashback", R.string.fund_visa_banner_coach_mark)
    }

    fun setDashBoardTips(view: View) {
        view.setStrInMultilingual("cardactivation.informiation.secure", R.string.fund_visa_card_dashboard_info_secure_tip)
    }

    fun setCardDetails(view: View) {
        view.setStrInMultilingual("cardactivation.informiation.card_details", R.string.fund_visa_card_dashboard_details_open_str)
    }

    fun setCardWelcome(view: View) {
        view.setStrInMultilingual("cardactivation.item.card_guide", R.string.fund_visa_card_dashboard_card_user_guide_str)
    }

    fun setCardSecurity(view: View) {
        view.setStrInMultilingual("cardactivation.item.card_security", R.string.fund_visa_card_dashboard_card_security_str)
    }

    fun setCardReplacement(view: View) {
        view.setStrInMultilingual("cardactivation.item.card_replacement", R.string.fund_visa_card_dashboard_card_replacement_str)
    }

    fun setUpdatePin(view: View) {
        view.setStrInMultilingual("cardactivation.item.update_card_pin", R.string.fund_visa_card_dashboard_update_pin_str)
    }

    fun setLocked(view: View) {
        view.setStrInMultilingual("cardactivation.informiation.lock_card", R.string.fund_visa_card_dashboard_lock_str)
    }

    fun setCardActive(view: View) {
        view.setStrInMultilingual("cardactivation.btn_activate", R.string.fund_visa_card_dashboard_card_active_str)
    }

    fun setDeliveryTips(view: View) {
        // The translated text is turned into a span string with the view's context and applied as
        // spanned content, not set as a plain label through setStrInMultilingual.
        val content = translate("visacard.dashboard.delivery.ces.tips", R.string.fund_visa_inner_banner_content)
        TNGLanguageStoreManager.setMultilingualSpannedInView(view, TNGLanguageStoreManager.setLanguageSpanString(view.context, content, null))
    }

    /**
     * The key and resource start as the delivered pair and are replaced only on the paths below,
     * and the single setStrInMultilingual call at the end applies whichever pair is left.
     */
    fun setDeliveryStatus(deliveryStatus: String, allowReplace: Boolean, view: View) {
        var confId = "cardactivation.delivered.status.delivered"
        var deFaultValue = R.string.fund_visa_card_delivery_status_delivered
        // The replace-allowed title wins over every status except RETURN_TO_SENDER and CANCELLED,
        // and only while the contingency flag is off; for example, IN_TRANSIT with allowReplace
        // true and the flag off shows the replace-allowed title, not the in-transit one.
        if (!isVisaCardReplaceContingency && allowReplace && deliveryStatus != "RETURN_TO_SENDER" && deliveryStatus != "CANCELLED") {
            confId = "delivery.status.activate.card_title"
            deFaultValue = R.string.fund_visa_card_delivery_status_delivered_allowed_replace
        } else {
            // A status that matches no branch here, such as DELIVERED, keeps the starting
            // delivered key and resource.
            when (deliveryStatus) {
                "RETURN_TO_SENDER" -> {
                    confId = "cardactivation.delivered.status.rts"
                    deFaultValue = R.string.fund_visa_card_delivery_status_rts
                }
                "CANCELLED" -> {
                    confId = "cardactivation.delivered.status.cancel"
                    deFaultValue = R.string.fund_visa_card_delivery_status_rts
                }
                "IN_TRANSIT" -> {
                    confId = "cardactivation.delivered.status.in_transit"
                    deFaultValue = R.string.fund_visa_card_delivery_status_intransit
                }
                "PRINTING" -> {
                    // For PRINTING the key comes from the config's title field, and the printing
                    // key is passed as the third argument; the printing resource stays the paired
                    // resource.
                    val amcsVal = getJsonObjectConfigValue("visa_card_dynamic_delivery_msg", tagDynamicDeliveryTitle, "cardactivation.delivered.status.printing")
                    confId = amcsVal
                    deFaultValue = R.string.fund_visa_card_delivery_status_printing
                }
            }
        }

        view.setStrInMultilingual(confId, deFaultValue)
    }

    /**
     * The status may be null here; null differs from both RETURN_TO_SENDER and CANCELLED, so with
     * allowReplace true and the flag off it takes the replace-allowed body.
     */
    fun setDeliveryStatusTips(deliveryStatus: String?, allowReplace: Boolean, view: View) {
        var confId = "cardactivation.delivered.day"
        var deFaultValue = R.string.fund_visa_card_dashboard_card_delivered_str
        // This uses the same gate as setDeliveryStatus, so the title and the tip text for one card
        // always come from the same branch choice when both get the same arguments.
        if (!isVisaCardReplaceContingency && allowReplace && deliveryStatus != "RETURN_TO_SENDER" && deliveryStatus != "CANCELLED") {
            confId = "delivery.status.activate.card_desc"
            deFaultValue = R.string.fund_visa_card_dashboard_card_delivered_allowed_replace_body
        } else {
            // Unlike setDeliveryStatus, this when has an else, so every status that is not
            // handled, including IN_TRANSIT, PRINTING and null, reads its key from config.
            when (deliveryStatus) {
                "DELIVERED" -> {
                    confId = "cardactivation.delivered.body"
                    deFaultValue = R.string.fund_visa_card_dashboard_card_delivered_body
                }
                "RETURN_TO_SENDER" -> {
                    confId = "cardactivation.delivered.body.rts"
                    deFaultValue = R.string.fund_visa_card_dashboard_card_rts_body
                }
                "CANCELLED" -> {
                    confId = "cardactivation.delivered.body.cancel"
                    deFaultValue = R.string.fund_visa_card_dashboard_card_cancel_body
                }
                else -> {
                    // The key is read from the config's content field, with the starting
                    // "cardactivation.delivered.day" key passed as the third argument.
                    val amcsVal = getJsonObjectConfigValue("visa_card_dynamic_delivery_msg", tagDynamicDeliveryContent, "cardactivation.delivered.day")
                    confId = amcsVal
                    deFaultValue = R.string.fund_visa_card_dashboard_card_delivered_str
                }
            }
        }

        view.setStrInMultilingual(confId, deFaultValue)
    }

    fun getDealBannerBadge(): String{
        return translate("carddashboard.dealsbanner.badge", R.string.fund_visa_deal_of_the_month_badge)
    }

    fun setDealBannerTitle(view: View){
        view.setStrInMultilingual("carddashboard.dealsbanner.title", R.string.fund_visa_deal_of_the_month_title)
    }

    fun setDealBannerBody(view: View){
        view.setStrInMultilingual("carddashboard.dealsbanner.body", R.string.fund_visa_deal_of_the_month_content)
    }

    fun getCardUnlocked(): String {
        return translate("carddashboard.cardlock.tip.unlocked", R.string.fund_visa_card_dashboard_card_unlocked)
    }

    fun setCardLocked(view: View) {
        view.setStrInMultilingual("carddashboard.lockcard.status", R.string.fund_visa_card_dashboard_card_locked)
    }

    fun setUnlock(view: View) {
        view.setStrInMultilingual("carddashboard.lockcard.action.unlock", R.string.fund_visa_card_dashboard_unlock_str)
    }

    fun setCopyTips(view: View) {
        view.setStrInMultilingual("carddashboard.detail.card.copy", R.string.fund_visa_card_dashboard_copy)
    }

    fun getCardNoCopied(): String {
        return translate("visa.dashboard.card_copy", R.string.fund_visa_card_dashboard_number_copied)
    }

    fun setTrackNow(view: View) {
        view.setStrInMultilingual("cardactivation.delivered.track_now", R.string.fund_visa_card_dashboard_track_now)
    }

    fun setUpdatePinHint(view: View) {
        view.setStrInMultilingual("visa.dashboard.setup", R.string.fund_visa_card_dashboard_update_pin_hint_str)
    }

    fun setPreviewTips(view: View) {
        view.setStrInMultilingual("visacard.dashboard.userguidance.startshoppingonline", R.string.fund_visa_preview_tips)
    }

    fun setSwipeUp(view: View) {
        view.setStrInMultilingual("visacard.dashboard.userguidance.swipeonyour", R.string.fund_visa_swipe_finger)
    }

    fun setHighlight(view: View) {
        view.setStrInMultilingual("visa.dashboard.hilight.title", R.string.fund_visa_card_dashboard_highlight_title)
    }

    fun setHideDetails(view: View) {
        view.setStrInMultilingual("visa.dashboard.hide_details", R.string.fund_visa_card_dashboard_details_close_str)
    }

    /**
     * The title and the call-to-action are set as plain labels, while the powered line goes
     * through the same span-string path as setDeliveryTips.
     */
    fun setGokBanner(gokActiveTitle: View, gokActiveCta: View, powered: View) {
        gokActiveTitle.setStrInMultilingual("visa.dashboard.gokredit.banner.activate.title", R.string.fund_visa_card_dashboard_gok_active_title)
        gokActiveCta.setStrInMultilingual("visa.dashboard.gokredit.banner.activate.cta", R.string.fund_visa_card_dashboard_gok_active_cta)
        var content = translate("visa.dashboard.gokredit.banner.powered", R.string.fund_visa_card_dashboard_gok_powered)
        TNGLanguageStoreManager.setMultilingualSpannedInView(powered, TNGLanguageStoreManager.setLanguageSpanString(powered.context, content, null))
    }

    /**
     * An empty code, which is also the default, selects the local title; a code such as "USD" is
     * handed to TNGLangPlaceHolderBuilder, which builds the result from the translated oversea
     * title template.
     */
    fun getFxBannerTitle(overseaCurrencyCode: String = ""): String {
        var content = ""
        if (overseaCurrencyCode.isEmpty()) {
            content = translate("carddashboard.fxbanner.local.title", R.string.fund_visa_fxbanner_local_title)
        } else {
            content = TNGLangPlaceHolderBuilder(overseaCurrencyCode).build(translate("carddashboard.fxbanner.oversea.title", R.string.fund_visa_fxbanner_oversea_title))
        }
        return content
    }

    fun getFxBannerBody(fromCurrency: String, toCurrency: String): String {
        // Order matters: fromCurrency is the builder's first value and toCurrency is added second,
        // so swapping the arguments swaps the currencies in the body.
        val builder = TNGLangPlaceHolderBuilder(fromCurrency).addPlaceHolderText(toCurrency)
        // The template is read straight from the string resource through
        // ResourceHelper.getString2, without a multilingual key, unlike the other texts in this
        // class.
        var content = builder.build(ResourceHelper.getString2(R.string.fund_visa_fxbanner_body))
        return content
    }

    fun setFxBannerIndicativeHint(view: View) {
        view.setStrInMultilingual("carddashboard.fxbanner.indicative.hint", R.string.fund_visa_fxbanner_indicative_hint)
    }


    fun getVisaClickToPayBannerTitle(): String {
        return translate("visa.clicktopay.banner.title", R.string.fund_visa_click_to_pay_banner_title)
    }

    fun getVisaClickToPayBannerBody(): String {
        return translate("visa.clicktopay.banner.body", R.string.fund_visa_click_to_pay_banner_desc)
    }

    fun getVisaClickToPaySecurityTips(): String {
        return translate("visa.clicktopay.security.tips", R.string.fund_visa_click_to_pay_security_tips)
    }

    fun getVisaClickToPayTryAgain(): String {
        return translate("visa.clicktopay.update.fail", R.string.fund_visa_click_to_pay_try_again)
    }

    fun getCardLockDialogTitle(): String {
        return translate("carddashboard.lockcard.prompt.title", R.string.fund_visa_card_dashboard_lock_dialog_title)
    }

    fun getCardLockDialogYes(): String {
        return translate("carddashboard.lockcard.prompt.yes", R.string.fund_visa_card_dashboard_lock_dialog_yes)
    }

    fun getCardLockDialogCancel(): String {
        return translate("carddashboard.lockcard.prompt.cancel", R.string.fund_visa_card_dashboard_lock_dialog_cancel)
    }
}
