/*
 * Supplies the display strings for the home module's eKYC verification prompts and for the family
 * wallet verification flow. Every public property is a computed getter. On each read it passes a
 * private dotted key string and an Android string resource id to the translate extension and
 * returns the result. The private key fields are plain string constants and the class's only
 * state. Because the getters read those fields only when called, declaring a key below its getter
 * has no effect once construction has finished.
 */
package my.com.dorrevia.home.ekyc

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

/**
 * The injectable constructor takes no dependencies, so the dependency graph can create an instance
 * without bindings, and code outside the graph can build one directly.
 */
class EkycRequestI18n @Inject constructor() {


    /**
     * The two chatbot strings read keys under the chatbot.popupekyc prefix, not the error or
     * ekyc.force prefixes used by the rest of the popup text.
     */
    val chatbotText: String
        get() = EKYC_FORCE_CHATBOT_TEXT.translate(R.string.home_ekyc_force_chatbot_title_text)
    val chatbotTextTail: String
        get() = EKYC_FORCE_TAIL_ASSISTANCE_TEXT.translate(R.string.home_ekyc_force_chatbot_tail_text)


    /**
     * The keys are instance fields rather than companion constants, so each instance carries its
     * own copy. They are read only inside the getters.
     */
    private val EKYC_FORCE_CHATBOT_TEXT = "chatbot.popupekyc.cta.askquestions"
    private val EKYC_FORCE_TAIL_ASSISTANCE_TEXT = "chatbot.popupekyc.body.forassistance"


    /**
     * Each read calls translate again. A caller that keeps an earlier returned String keeps that
     * text, even if a later read would return something different.
     */
    val verifyTitle: String
        get() = ERROR_VERIFY_ACC_TITLE.translate(R.string.home_ekyc_request_verify_title)

    val verifyMsg: String
        get() = ERROR_VERIFY_ACC_BODY.translate(R.string.home_ekyc_request_verify_msg)

    /**
     * This shares its resource id with fwVerifyNow but passes a different key. Editing that
     * resource affects both properties, while editing this key affects only this one.
     */
    val verifyNow: String
        get() = BUTTON_PRIMARY_VERIFY_NOW.translate(R.string.goinvest_ekyc_none_dialog_verifynow)

    val forceVerifyTitle: String
        get() = ERROR_FORCE_VERIFICATION_TITLE.translate(R.string.home_ekyc_request_force_verify_title)

    val forceVerifyMsg: String
        get() = ERROR_FORCE_VERIFICATION_BODY.translate(R.string.home_ekyc_request_force_verify_msg)

    val pendingTitle: String
        get() = ERROR_VERIFY_ACC_PENDING_TITLE.translate(R.string.home_ekyc_request_pending_title)

    val pendingMsg: String
        get() = ERROR_VERIFY_ACC_PENDING_BODY.translate(R.string.home_ekyc_request_pending_msg)

    val rejectTitle: String
        get() = ERROR_VERIFY_ACC_REJECT_TITLE.translate(R.string.home_ekyc_request_reject_title)

    /**
     * The reject body is read through the field named ERROR_VERIFY_ACC_REQUEST. Its value is the
     * verificationunsuccessful body key, which pairs with the reject title's
     * verificationunsuccessful title key.
     */
    val rejectMsg: String
        get() = ERROR_VERIFY_ACC_REQUEST.translate(R.string.home_ekyc_request_reject_msg)
    /**
     * The resource comes from the common module's R class, so the full package path is needed to
     * pick it over the imported home R.
     */
    val close: String
        get() = COMMON_BUTTON_CLOSE.translate(my.com.dorrevia.common.R.string.close_action)

    /**
     * Within one prompt, the title and body keys share their middle segment. For example,
     * error.verifyaccount.title and error.verifyaccount.body supply the heading and text of the
     * same prompt.
     */
    private val ERROR_VERIFY_ACC_TITLE = "error.verifyaccount.title"
    private val ERROR_VERIFY_ACC_BODY = "error.verifyaccount.body"
    private val BUTTON_PRIMARY_VERIFY_NOW = "button.primary.verify_now"
    private val ERROR_FORCE_VERIFICATION_TITLE = "error.verificationrequired.title"
    private val ERROR_FORCE_VERIFICATION_BODY = "error.verificationrequired.body"
    private val ERROR_VERIFY_ACC_PENDING_TITLE = "error.verifyingacc.title"
    private val ERROR_VERIFY_ACC_PENDING_BODY = "error.verifyingacc.body"
    private val ERROR_VERIFY_ACC_REJECT_TITLE = "error.verificationunsuccessful.title"
    private val ERROR_VERIFY_ACC_REQUEST = "error.verificationunsuccessful.body"
    /**
     * COMMON_BUTTON_CLOSE is the only key in this class that is read together with a resource from
     * the common module.
     */
    private val COMMON_BUTTON_CLOSE = "common.button.close"

    /**
     * ekycClose and close pass different keys and different resources, so the two close labels can
     * be localised separately.
     */
    val ekycClose: String
        get() = EKYC_FORCE_CLOSE.translate(R.string.home_ekyc_force_close)

    private val EKYC_FORCE_CLOSE = "ekyc.force.close"

    val ekycNeedHelp: String
        get() = EKYC_FORCE_NEED_HELP.translate(R.string.home_ekyc_force_need_help)

    /**
     * The property is named cancel, but it reads the generic button.tertiary.cancel key and a
     * resource from the homepage search strings. Changing either of those affects any other reader
     * of that key or resource.
     */
    val cancel: String
        get() = HOMEPAGE_ALL_SERVICES_SEARCH_CANCEL.translate(R.string.homepage_all_services_search_cancel)

    val forceEkycVerifyAgain: String
        get() = EKYC_FORCE_VERIFY_AGAIN.translate(R.string.home_ekyc_force_verify_again)

    /**
     * These three keys belong to getters declared above them. The order is harmless because each
     * field is read only when its getter runs.
     */
    private val EKYC_FORCE_VERIFY_AGAIN = "ekyc.force.verify.again"
    private val EKYC_FORCE_NEED_HELP = "ekyc.force.need.help"
    private val HOMEPAGE_ALL_SERVICES_SEARCH_CANCEL = "button.tertiary.cancel"


    /**
     * updateNow pairs a key from the button.primary namespace with a resource from the refresh_2
     * group.
     */
    val updateNow: String
        get() = BUTTON_PRIMARY_UPDATE_NOW.translate(R.string.home_ekyc_refresh_2_update_now)

    private val BUTTON_PRIMARY_UPDATE_NOW = "button.primary.update_now"


    /**
     * Each force-eKYC failure reason from here on is exposed as a title and content pair. A screen
     * showing one reason should read both properties of the same pair, so that the heading and the
     * body come from matching keys.
     */
    val ekycDetailUnMatchTitle: String
        get() = EKYC_FORCE_DETAIL_UNMATCH_TITLE.translate(R.string.home_ekyc_force_detail_unmatch_error_title)

    val ekycDetailUnMatchContent: String
        get() = EKYC_FORCE_DETAIL_UNMATCH_CONTENT.translate(R.string.home_ekyc_force_detail_unmatch_error_content)

    val ekycSelfieAndIdErrorTitle: String
        get() = EKYC_FORCE_SELFIE_ID_TITLE.translate(R.string.home_ekyc_fore_selfie_and_id_error_title)

    val ekycSelfieAndIdErrorContent: String
        get() = EKYC_FORCE_SELFIE_ID_CONTENT.translate(R.string.home_ekyc_fore_selfie_and_id_error_content)


    val ekycUnVerifyTitle: String
        get() = EKYC_FORCE_UNVERIFY_TITLE.translate(R.string.home_ekyc_force_unverify_error_title)

    val ekycUnVerifyContent: String
        get() = EKYC_FORCE_UNVERIFY_CONTENT.translate(R.string.home_ekyc_force_unverify_error_content)



    val ekycIdNotClearTitle: String
        get() = EKYC_FORCE_ID_UNCLEAR_TITLE.translate(R.string.home_ekyc_fore_id_unclear_title)

    val ekycIdNotClearContent: String
        get() = EKYC_FORCE_ID_UNCLEAR_CONTENT.translate(R.string.home_ekyc_fore_id_unclear_content)

    val ekycIdDuplicateTitle: String
        get() = EKYC_FORCE_ID_DUPLICATE_ERROR_TITLE.translate(R.string.home_ekyc_force_id_already_registered_error_title)

    val ekycIdDuplicateContent: String
        get() = EKYC_FORCE_ID_DUPLICATE_ERROR_CONTENT.translate(R.string.home_ekyc_force_id_already_registered_error_content)

    val ekycPassportExpiredTitle: String
        get() = EKYC_FORCE_PASSPORT_ERROR_TITLE.translate(R.string.home_ekyc_force_passport_expired_error_title)

    val ekycPassportExpiredContent: String
        get() = EKYC_FORCE_PASSPORT_ERROR_CONTENT.translate(R.string.home_ekyc_force_passport_expired_error_content)

    val ekycSelfieErrorTitle: String
        get() = EKYC_FORCE_SELFIE_TITLE.translate(R.string.home_ekyc_fore_selfie_error_title)

    val ekycSelfieErrorContent: String
        get() = EKYC_FORCE_SELFIE_CONTENT.translate(R.string.home_ekyc_fore_selfie_error_content)

    val ekycMyKadErrorTitle: String
        get() = EKYC_FORCE_MYKAD_ERROR_TITLE.translate(R.string.home_ekyc_force_mykard_error_title)

    val ekycMyKadErrorContent: String
        get() = EKYC_FORCE_MYKAD_ERROR_CONTENT.translate(R.string.home_ekyc_force_mykard_error_content)

    val ekycUnUsualTitle: String
        get() = EKYC_FORCE_UNUSUAL_TITLE.translate(R.string.home_ekyc_force_ununsual_error_title)

    val ekycUnUsualContent: String
        get() = EKYC_FORCE_UNUSUAL_CONTENT.translate(R.string.home_ekyc_force_unusual_error_content)

    val forceEkycDefaultErrorTitle: String
        get() = EKYC_FORCE_DEFAULT_ERROR_TITLE.translate(R.string.home_ekyc_fore_default_error_title)

    val forceEkycDefaultErrorContent: String
        get() = EKYC_FORCE_DEFAULT_ERROR_CONTENT.translate(R.string.home_ekyc_fore_default_error_content)

    /**
     * forceEkycUncompletedTitle, forceEkycPendingTitle and verifyTitle all pass
     * R.string.home_ekyc_request_verify_title, each with its own key. The three titles therefore
     * share one resource but can be keyed apart.
     */
    val forceEkycUncompletedTitle: String
        get() = EKYC_FORCE_UNCOMPLETED_TITLE.translate(R.string.home_ekyc_request_verify_title)

    val forceEkycUncompletedContent: String
        get() = EKYC_FORCE_UNCOMPLETED_CONTENT.translate(R.string.home_ekyc_force_uncompleted_body)

    /**
     * The NoDismiss pair here and the nonDismiss pair below use different key namespaces,
     * ekyc.force.uncompleted and error.verifyaccount, so each pair is looked up independently.
     */
    val forceEkycUnCompletedNoDismissTitle: String
        get() = EKYC_FORCE_UNCOMPLETED_NO_DISMISS_TITLE.translate(R.string.home_ekyc_force_non_dismiss_title)

    val forceEkycUnCompletedNoDismissContent: String
        get() = EKYC_FORCE_UNCOMPLETED_NO_DISMISS_CONTENT.translate(R.string.home_ekyc_force_non_dismiss_content)

    val nonDismissTitle: String
        get() = ERROR_VERIFY_ACC_NON_DISMISS_TITLE.translate(R.string.home_ekyc_request_dimiss_title)

    val nonDismissBody: String
        get() = ERROR_VERIFY_ACC_NON_DISMISS_BODY.translate(R.string.home_ekyc_request_dimiss_msg)

    val forceEkycEddTitle: String
        get() = EKYC_FORCE_EDD_TITLE.translate(R.string.home_ekyc_fore_edd_title)

    val forceEkycEddContent: String
        get() = EKYC_FORCE_EDD_CONTENT.translate(R.string.home_ekyc_fore_edd_content)

    val forceEkycPendingTitle: String
        get() = EKYC_FORCE_PENDING_TITLE.translate(R.string.home_ekyc_request_verify_title)

    val forceEkycPendingContent: String
        get() = EKYC_FORCE_PENDING_CONTENT.translate(R.string.home_ekyc_fore_pending_content)

    /**
     * submitNow is the only button label here keyed under ekyc.force; the other primary labels use
     * button.primary keys.
     */
    val submitNow: String
        get() = EKYC_FORCE_SUBMIT_NOW.translate(R.string.home_ekyc_force_submit_now)

    /**
     * The refresh2 group supplies a title, a banner body, a preparation heading with exactly three
     * items, and an update title, body and call to action. A fourth preparation item would need
     * its own key and property.
     */
    val ekycReresh2Title: String
        get() = EKYC_REFRESH2_TITLE.translate(R.string.home_ekyc_refresh_2_title)

    val ekycRefresh2BannerContent: String
        get() = EKYC_REFRESH2_BANNER_CONTENT.translate(R.string.home_ekyc_refresh_2_banner_content)

    val ekycRefresh2PrepareTitle: String
        get() = EKYC_REFRESH2_PREPARE_TITLE.translate(R.string.home_ekyc_refresh_2_prepare_title)

    val ekycRefresh2PrepareItem1: String
        get() = EKYC_REFRESH2_PREPARE_ITEM1.translate(R.string.home_ekyc_refresh_2_prepare_item_1)

    val ekycRefresh2PrepareItem2: String
        get() = EKYC_REFRESH2_PREPARE_ITEM2.translate(R.string.home_ekyc_refresh_2_prepare_item_2)

    val ekycRefresh2PrepareItem3: String
        get() = EKYC_REFRESH2_PREPARE_ITEM3.translate(R.string.home_ekyc_refresh_2_prepare_item_3)

    val ekycRefresh2UpdateTitle: String
        get() = EKYC_REFRESH2_UPDATE_TITLE.translate(R.string.home_ekyc_refresh_2_update_title)

    val ekycRefresh2UpdateContent: String
        get() = EKYC_REFRESH2_UPDATE_CONTENT.translate(R.string.home_ekyc_refresh_2_update_content)

    val ekycRefresh2UpdateCta: String
        get() = EKYC_REFRESH2_UPDATE_CTA.translate(R.string.home_ekyc_refresh_2_update_cta)



    //EKYC FORCE
    private val EKYC_FORCE_DETAIL_UNMATCH_TITLE = "ekyc.force.detail.unmatch.title"
    /**
     * Lookups match these values as exact strings. Renaming a field or property leaves lookups
     * unchanged, but editing a value here changes which translation entry translate is asked for.
     */
    private val EKYC_FORCE_DETAIL_UNMATCH_CONTENT = "ekyc.force.detail.unmatch.content"
    private val EKYC_FORCE_SELFIE_ID_TITLE = "ekyc.force.selfie.id.title"
    private val EKYC_FORCE_SELFIE_ID_CONTENT = "ekyc.force.selfie.id.content"
    private val EKYC_FORCE_UNVERIFY_TITLE = "ekyc.force.unverify.title"
    private val EKYC_FORCE_UNVERIFY_CONTENT = "ekyc.force.unverify.content"
    private val EKYC_FORCE_ID_UNCLEAR_TITLE = "ekyc.force.id.unclear.title"
    private val EKYC_FORCE_ID_UNCLEAR_CONTENT = "ekyc.force.id.unclear.content"
    private val EKYC_FORCE_ID_DUPLICATE_ERROR_TITLE = "ekyc.force.id.duplicate.error.title"
    private val EKYC_FORCE_ID_DUPLICATE_ERROR_CONTENT = "ekyc.force.id.duplicate.error.content"
    private val EKYC_FORCE_PASSPORT_ERROR_TITLE = "ekyc.force.passport.error.title"
    private val EKYC_FORCE_PASSPORT_ERROR_CONTENT = "ekyc.force.passport.error.content"
    private val EKYC_FORCE_SELFIE_TITLE = "ekyc.force.selfie.title"
    private val EKYC_FORCE_SELFIE_CONTENT = "ekyc.force.selfie.content"
    private val EKYC_FORCE_MYKAD_ERROR_TITLE = "ekyc.force.mykad.error.title"
    private val EKYC_FORCE_MYKAD_ERROR_CONTENT = "ekyc.force.mykad.error.content"
    private val EKYC_FORCE_UNUSUAL_TITLE = "ekyc.force.unusual.title"
    private val EKYC_FORCE_UNUSUAL_CONTENT = "ekyc.force.unusual.content"
    private val EKYC_FORCE_DEFAULT_ERROR_TITLE = "ekyc.force.default.error.title"
    private val EKYC_FORCE_DEFAULT_ERROR_CONTENT = "ekyc.force.default.error.content"
    private val EKYC_FORCE_UNCOMPLETED_TITLE = "ekyc.force.uncompleted.title"
    private val EKYC_FORCE_UNCOMPLETED_CONTENT = "ekyc.force.uncompleted.content"
    /**
     * The non-dismiss variants mark themselves with an underscored final segment, such as
     * non_dismiss_title, rather than an extra dotted level.
     */
    private val EKYC_FORCE_UNCOMPLETED_NO_DISMISS_TITLE = "ekyc.force.uncompleted.non_dismiss_title"
    private val EKYC_FORCE_UNCOMPLETED_NO_DISMISS_CONTENT = "ekyc.force.uncompleted.non_dismiss_content"
    private val ERROR_VERIFY_ACC_NON_DISMISS_TITLE = "error.verifyaccount.non_dismiss_title"
    private val ERROR_VERIFY_ACC_NON_DISMISS_BODY = "error.verifyaccount.non_dismiss_body"
    private val EKYC_FORCE_EDD_TITLE = "ekyc.force.edd.title"
    private val EKYC_FORCE_EDD_CONTENT = "ekyc.force.edd.content"
    private val EKYC_FORCE_PENDING_TITLE = "ekyc.force.pending.title"
    private val EKYC_FORCE_PENDING_CONTENT = "ekyc.force.pending.content"
    private val EKYC_FORCE_SUBMIT_NOW = "ekyc.force.submit.now"
    /**
     * All refresh2 keys share the ekyc.refresh2 prefix, followed by banner, prepare or update for
     * the part of the screen they label.
     */
    private val EKYC_REFRESH2_TITLE = "ekyc.refresh2.title"
    private val EKYC_REFRESH2_BANNER_CONTENT = "ekyc.refresh2.banner.content"
    private val EKYC_REFRESH2_PREPARE_TITLE = "ekyc.refresh2.prepare.title"
    private val EKYC_REFRESH2_PREPARE_ITEM1 = "ekyc.refresh2.prepare.item1"
    private val EKYC_REFRESH2_PREPARE_ITEM2 = "ekyc.refresh2.prepare.item2"
    private val EKYC_REFRESH2_PREPARE_ITEM3 = "ekyc.refresh2.prepare.item3"
    private val EKYC_REFRESH2_UPDATE_TITLE = "ekyc.refresh2.update.title"
    private val EKYC_REFRESH2_UPDATE_CONTENT = "ekyc.refresh2.update.content"
    private val EKYC_REFRESH2_UPDATE_CTA = "ekyc.refresh2.update.cta"

    //FAMILY WALLET
    val fwVerifyAccountNow: String
        get() = EKYC_FW_FAIL_AGE_ABOVE_12_CTA_VERIFY_NOW.translate(R.string.fw_verify_account_btn)

    /**
     * Every family wallet key sits under ekyc.fw except the generic OK button key, which uses
     * fw.popup.generic.
     */
    private val EKYC_FW_FAIL_AGE_ABOVE_12_CTA_VERIFY_NOW = "ekyc.fw.fail.age_above_12.cta.verifynow"
    /**
     * fwNotEligibleTitle and fwNotEligibleContent read the age_above_12 fail keys, the same key
     * family as fwVerifyAccountNow.
     */
    val fwNotEligibleTitle: String
        get() = EKYC_FW_FAIL_AGE_ABOVE_12_TITLE.translate(R.string.fw_no_eligible_title)
    val fwNotEligibleContent: String
        get() = EKYC_FW_FAIL_AGE_ABOVE_12_MSG.translate(R.string.fw_not_eligible_content)
    private val EKYC_FW_FAIL_AGE_ABOVE_12_TITLE = "ekyc.fw.fail.age_above_12.title"
    private val EKYC_FW_FAIL_AGE_ABOVE_12_MSG = "ekyc.fw.fail.age_above_12.msg"
    val fwVerifyFirstContent: String
        get() = EKYC_FW_ENFORCE_VERIFY_BODY_MSG.translate(R.string.fw_verify_account_content)
    private val EKYC_FW_ENFORCE_VERIFY_BODY_MSG = "ekyc.fw.enforce.verify.body.msg"
    val fwInitConnectFw: String
        get() = EKYC_FW_VERIFY_CTA_CONNECT_TO_FAMILY_WALLET.translate(R.string.fw_connect_to_family_wallet)
    private val EKYC_FW_VERIFY_CTA_CONNECT_TO_FAMILY_WALLET = "ekyc.fw.verify.cta.connect_to_family_wallet"

    val fwVerifyAccountBottomTip: String
        get() = EKYC_FW_ENFORCE_BANNER_TITLE.translate(R.string.fw_verify_account_bottom_tip)
    private val EKYC_FW_ENFORCE_BANNER_TITLE = "ekyc.fw.enforce.banner.title"

    /**
     * The key passed here sits under ekyc.fw.verify, so family wallet screens can label this
     * button differently from verifyNow even though both use the same resource.
     */
    val fwVerifyNow: String
        get() = EKYC_FW_VERIFY_CTA_VERIFY_NOW.translate(R.string.goinvest_ekyc_none_dialog_verifynow)
    private val EKYC_FW_VERIFY_CTA_VERIFY_NOW = "ekyc.fw.verify.cta.verify_now"

    /**
     * This field is declared before its getter, unlike most keys in this class. The order has no
     * effect, because the getter reads the field only when it is called.
     */
    private val EKYC_FW_ENFORCE_VERIFY_BODY_TITLE = "ekyc.fw.enforce.verify.body.title"

    val fwVerifyAccountPrimaryTitle: String
        get() = EKYC_FW_ENFORCE_VERIFY_BODY_TITLE.translate(R.string.fw_verify_account_primary_title)

    val fwEnforceTitle: String
        get() = EKYC_FW_ENFORCE_TITLE.translate(R.string.fw_verify_title)
    private val EKYC_FW_ENFORCE_TITLE = "ekyc.fw.enforce.title"
    /**
     * The name says hyperlink, but like every other property it returns only translated text. Any
     * link behaviour has to be attached by the caller.
     */
    val fwEnforceVerifyHyperlink: String
        get() = EKYC_FW_ENFORCE_VERIFY_BODY_CTA.translate(R.string.fw_enforce_verify_cta)
    private val EKYC_FW_ENFORCE_VERIFY_BODY_CTA = "ekyc.fw.enforce.verify.body.cta"
    /**
     * The family wallet preparation list mirrors refresh2: one heading key plus exactly three item
     * keys, prepare.item1 to item3.
     */
    val fwVerifyAccountSecondTitle: String
        get() = EKYC_FW_ENFORCE_PREPARE_TITLE.translate(R.string.fw_verify_account_second_title)
    private val EKYC_FW_ENFORCE_PREPARE_TITLE = "ekyc.fw.enforce.prepare.title"
    val fwVerifyAccountSecondContentOne: String
        get() = EKYC_FW_ENFORCE_PREPARE_ITEM1.translate(R.string.fw_verify_account_second_content_1)
    val fwVerifyAccountSecondContentTwo: String
        get() = EKYC_FW_ENFORCE_PREPARE_ITEM2.translate(R.string.fw_verify_account_second_content_2)
    val fwVerifyAccountSecondContentThree: String
        get() = EKYC_FW_ENFORCE_PREPARE_ITEM3.translate(R.string.fw_verify_account_second_content_3)
    private val EKYC_FW_ENFORCE_PREPARE_ITEM1 = "ekyc.fw.enforce.prepare.item1"
    private val EKYC_FW_ENFORCE_PREPARE_ITEM2 = "ekyc.fw.enforce.prepare.item2"
    private val EKYC_FW_ENFORCE_PREPARE_ITEM3 = "ekyc.fw.enforce.prepare.item3"
    /**
     * The bottom call to action reads the bare ekyc.fw.enforce.cta key, not a key under
     * enforce.verify.body.
     */
    val fwActiveVerifyPrimary: String
        get() = EKYC_FW_ENFORCE_CTA.translate(R.string.fw_verify_account_bottom_btn_text)
    private val EKYC_FW_ENFORCE_CTA = "ekyc.fw.enforce.cta"

    /**
     * This property name starts with an upper-case letter, unlike the others, and callers must use
     * it exactly as written. Its key spells the segment sharepannel, and a translation entry is
     * matched on that exact spelling.
     */
    val FamilyWalletSharePanelTitle: String
        get() = EKYC_FW_PANEL_TITLE.translate(R.string.fw_connect_to_account)
    private val EKYC_FW_PANEL_TITLE = "ekyc.fw.sharepannel.title"
    val fwWelcomeContent: String
        get() = EKYC_FW_SUCCESS_MSG.translate(R.string.fw_welcome_content)

    private val EKYC_FW_SUCCESS_MSG = "ekyc.fw.success.msg"
    /**
     * Its key field EKYC_FW_SUCCESS_TITLE is declared further down, after the OK button key. The
     * lookup still works because the getter reads the field only when called.
     */
    val fwWelcomeTitle: String
        get() = EKYC_FW_SUCCESS_TITLE.translate(R.string.fw_welcome_title)

    /**
     * The OK label reuses a resource id from the homepage scan-and-pay coach mark strings, so
     * changing that resource also changes this label.
     */
    val fwCtaOk: String
        get() = FW_POPUP_GENERIC_CTA_OK.translate(R.string.homepage_scan_pay_coachMark_cta)

    private val FW_POPUP_GENERIC_CTA_OK = "fw.popup.generic.cta.ok"
    private val EKYC_FW_SUCCESS_TITLE = "ekyc.fw.success.title"

    /**
     * The pending state has three strings, a title, a message and a primary label, all under
     * ekyc.fw.pending.
     */
    val fwPendingTitle: String
        get() = EKYC_FW_PENDING_TITLE.translate(R.string.fw_pending_title)
    private val EKYC_FW_PENDING_TITLE = "ekyc.fw.pending.title"
    val fwPendingContent: String
        get() = EKYC_FW_PENDING_MSG.translate(R.string.fw_pending_content)
    private val EKYC_FW_PENDING_MSG = "ekyc.fw.pending.msg"
    val fwPendingPrimary: String
        get() = EKYC_FW_PENDING_PRIMARY.translate(R.string.fw_pending_primary)
    /**
     * fwPendingPrimary reads a key ending in cta.share, while its property name refers only to the
     * primary button.
     */
    private val EKYC_FW_PENDING_PRIMARY = "ekyc.fw.pending.cta.share"
    val fwRejectTitle: String
        get() = EKYC_FW_REJECT_TITLE.translate(R.string.fw_reject_title)
    /**
     * The reject pair is named reject in code but reads the plain ekyc.fw.fail keys. The
     * age_above_12 failures use separate keys nested under ekyc.fw.fail.age_above_12.
     */
    private val EKYC_FW_REJECT_TITLE = "ekyc.fw.fail.title"
    val fwRejectContent: String
        get() = EKYC_FW_REJECT_MSG.translate(R.string.fw_reject_content)
    private val EKYC_FW_REJECT_MSG = "ekyc.fw.fail.msg"


}
