/*
 * Holds the translation keys for the cross-border transfer screens as compile-time string
 * constants, grouped by screen from country input through confirmation, validation, drawers,
 * errors and summary to the result page. Each value is a dotted path passed as a key to translate,
 * and the constant name plays no part in that lookup. As const val, each value is copied into its
 * call sites at compile time, so a changed value takes effect only where code is rebuilt.
 * CBRResultI18n and CBRTransferI18n write many of these paths out as their own literals, so
 * editing a value here leaves their lookups unchanged.
 */
package my.com.dorrevia.funding.cbr.i18n

/**
 * A stateless singleton whose members are read only as constants; for example,
 * CBRMultiKey.DUITNOW_CBR_SUMMARY_TITLE resolves to "duitnow.cbr.summary.title".
 */
object CBRMultiKey {
    /**
     * The input keys follow the pattern duitnow.cbr.<screen>.<element>: the amount screen has a
     * title and an error message, while the currency screen has only a title.
     */
    const val DUITNOW_CBR_COUNTRY_AMOUNT_ERROR_MSG =
        "duitnow.cbr.country_amount_input.error_message"

    const val DUITNOW_CBR_COUNTRY_AMOUNT_INPUT_TITLE =
        "duitnow.cbr.country_amount_input.title"

    const val DUITNOW_CBR_COUNTRY_CURRENCY_INPUT_TITLE =
        "duitnow.cbr.country_currency_input.title"

    // country select
    const val DUITNOW_CBR_COUNTRY_SELECTOR_TITLE = "duitnow.cbr.country_selector.title"

    // country malaysia
    const val DUITNOW_CBR_COUNTRY_MALAYSIA = "duitnow.cbr.country.malaysia"

    // country singapura
    const val DUITNOW_CBR_COUNTRY_SINGAPURA = "duitnow.cbr.country.singapura"

    // country phone number
    const val DUITNOW_CBR_COUNTRY_PHONENUM_INPUT_TITLE =
        "duitnow.cbr.country_phonenum_input.title"

    // 手机号错误信息
    const val DUITNOW_CBR_COUNTRY_PHONENUM_ERROR_MSG =
        "duitnow.cbr.country_phonenum.error_message"

    // 联系人信息
    const val DUITNOW_CBR_COUNTRY_PHONENUM_INFO =
        "duitnow.cbr.country_phonenum.info"

    // country Banner
    const val DUITNOW_CBR_COUNTRY_BANNER_TITLE = "duitnow.cbr.country_banner.title"

    /**--------- DISABLED DRAWER -----------*/
    const val DUITNOW_CBR_COUNTRY_DISALBE_DRAWER_TITLE =
        "duitnow.cbr.country_disabled_drawer.banner_title"

    /**--------- DETAIL DRAWER -----------*/
    const val DUITNOW_CBR_COUNTRY_DRAWER_TITLE = "duitnow.cbr.country_drawer.title"

    /**
     * The detail drawer banner has three keys under duitnow.cbr.country_drawer., namely
     * banner_title, banner_desc and banner_cta, alongside the drawer's own title above.
     */
    const val DUITNOW_CBR_COUNTRY_DRAWER_BANNER_TITLE =
        "duitnow.cbr.country_drawer.banner_title"

    const val DUITNOW_CBR_COUNTRY_DRAWER_BANNER_DESC =
        "duitnow.cbr.country_drawer.banner_desc"

    const val DUITNOW_CBR_COUNTRY_DRAWER_BANNER_CTA =
        "duitnow.cbr.country_drawer.banner_cta"

    // 发款确认
    const val DUITNOW_CBR_CONFIRM_ADDITIONAL_RELATIONSHIP_TITLE =
        "duitnow.cbr.confirm.additional_section.relationship_title"

    // 发款目的
    const val DUITNOW_CBR_CONFIRM_ADDITIONAL_PURPOSE_TITLE =
        "duitnow.cbr.confirm.additional_section.purpose_title"

    // 资金来源
    const val DUITNOW_CBR_CONFIRM_ADDITIONAL_SOURCE_TITLE =
        "duitnow.cbr.confirm.additional_section.source_title"

    //附加信息
    const val DUITNOW_CBR_CONFIRM_ADDITIONAL_SECTION_TITLE =
        "duitnow.cbr.confirm.additional_section_title"

    //费率
    const val DUITNOW_CBR_CONFIRM_DETAIL_RATE_TITLE =
        "duitnow.cbr.confirm.detail_section.rate_title"

    //费用
    const val DUITNOW_CBR_CONFIRM_DETAIL_FEE_TITLE =
        "duitnow.cbr.confirm.detail_section.fee_title"

    //转入
    const val DUITNOW_CBR_CONFIRM_DETAIL_RECEIVING_TITLE =
        "duitnow.cbr.confirm.detail_section.receiving_title"

    //转出
    const val DUITNOW_CBR_CONFIRM_DETAIL_SENDING_TITLE =
        "duitnow,cbr.confirm.detail_section.sending_title"

    // 交易明细
    const val DUITNOW_CBR_CONFIRM_DETAIL_SECTION_TITLE =
        "duitnow,cbr.confirm.detail_section_title"

    // 总计金额
    const val DUITNOW_CBR_CONFIRM_DETAIL_TOTAL_SECTION_TITLE =
        "duitnow.cbr.confirm.total_section_title"

    // 超过余额提示
    const val DUITNOW_CBR_CONFIRM_DETAIL_BALANCE_TIPS =
        "duitnow.cbr.confirm.total_section.balance_tips"

    // edit
    const val DUITNOW_CBR_CONFIRM_EDIT_BTN_TITLE =
        "duitnow.cbr.confrim.edit_btn_title"

    /**
     * This value and the edit and reload keys use the segment confrim. CBRTransferI18n.edit looks
     * up "duitnow.cbr.confrim.edit_btn_title" as a literal, so any change to that spelling has to
     * be made in both places.
     */
    const val DUITNOW_CBR_CONFIRM_DETAIL_BALANCE_LIMIT_TIPS =
        "duitnow.cbr.confrim.total_section.exceed_limit_tips"

    /**
     * The edit button title and this edit CTA are separate keys, so they can carry different
     * texts; the next and reload CTAs sit beside them.
     */
    const val DUITNOW_CBR_CONFIRM_EDIT_CTA =
        "duitnow.cbr.confirm.edit_cta"

    const val DUITNOW_CBR_CONFIRM_NEXT_CTA =
        "duitnow.cbr.confirm.next_cta"

    const val DUITNOW_CBR_CONFIRM_RELOAD_CTA =
        "duitnow.cbr.confrim.reload_cta"

    const val DUITNOW_CBR_CONFIRM_BOTTOM_TITLE =
        "duitnow.cbr.confirm.bottom_view.title"

    /**--------- VALIDATE PAGE -----------*/
    const val DUITNOW_CBR_VALIDATION_ACCOUNT_INPUT_TITLE =
        "duitnow.cbr.validation_account_input.title"

    // Select Bank
    const val DUITNOW_CBR_VALIDATION_BANK_SELECTOR_TITLE =
        "duitnow.cbr.validation_bank_selector.title"

    // Validation page
    const val DUITNOW_CBR_VALIDATION_PAGE_TITLE = "duitnow.cbr.validation_page.title"
    /**
     * The validation page has four keys under duitnow.cbr.validation_page.: a page title, an info
     * title, a description and the next-button label.
     */
    const val DUITNOW_CBR_VALIDATION_PAGE_INFO_TITLE = "duitnow.cbr.validation_page.info_title"
    const val DUITNOW_CBR_VALIDATION_PAGE_DESC = "duitnow.cbr.validation_page.desc"
    const val DUITNOW_CBR_VALIDATION_PAGE_NEXT = "duitnow.cbr.validation_page.next_cta"

    /**--------- USERNOT REGISTER PAGE -----------*/
    const val DUITNOW_CBR_USER_NOT_REGISTER_TITLE = "duitnow.cbr.unregistered_dialog.title"

    /**--------- VPA Drawer -----------*/
    const val DUITNOW_CBR_VPA_DRAWER_TITLE = "duitnow.cbr.vpa_drawer.title"
    const val DUITNOW_CBR_VPA_DRAWER_DESC = "duitnow.cbr.vpa_drawer.desc"
    /**
     * The drawer banner text is split over two keys, content1 and content2, so each part is
     * translated on its own.
     */
    const val DUITNOW_CBR_VPA_DRAWER_BANNER_CONTENT1 = "duitnow.cbr.vpa_drawer.banner.content1"
    const val DUITNOW_CBR_VPA_DRAWER_BANNER_CONTENT2 = "duitnow.cbr.vpa_drawer.banner.content2"
    const val DUITNOW_CBR_VPA_DRAWER_SELECT_TITLE = "duitnow.cbr.vpa_drawer.select.title"

    /**--------- vpa Info -----------*/
    const val DUITNOW_CBR_VPA_SELECTOR_TITLE = "duitnow.cbr.vpa_selector.title"
    const val DUITNOW_CBR_VPA_INFO = "duitnow.cbr.vpa.info"

    /**--------- PayNow Drawer -----------*/
    const val DUITNOW_CBR_PAYNOW_DRAWER_TITLE = "duitnow.cbr.pay_now_drawer.title"
    const val DUITNOW_CBR_PAYNOW_DRAWER_DESC = "duitnow.cbr.pay_now_drawer.desc"

    /**--------- confirm Exit Dialog -----------*/
    const val DUITNOW_CBR_EXIT_DIALOG_TITLE = "duitnow.cbr.confirm_exit_dialog.title"
    /**
     * The exit dialog uses four keys under duitnow.cbr.confirm_exit_dialog.: a title, a message
     * and one label for each of its two buttons, leave and stay.
     */
    const val DUITNOW_CBR_EXIT_DIALOG_MESSAGE = "duitnow.cbr.confirm_exit_dialog.message"
    const val DUITNOW_CBR_EXIT_DIALOG_LEAVE_CTA = "duitnow.cbr.confirm_exit_dialog.leave_cta"
    const val DUITNOW_CBR_EXIT_DIALOG_STAY_CTA = "duitnow.cbr.confirm_exit_dialog.stay_cta"


    /**--------- errors -----------*/
    // Validation error
    const val DUITNOW_CBR_ERROR_VALIDATION_TITLE =
        "duitnow.cbr.error_validation.title"
    /**
     * Each error below has a title key and a message key sharing one prefix, such as
     * duitnow.cbr.error_sanction.title and duitnow.cbr.error_sanction.message. The non-Malaysians
     * pair differs in form, using duitnow.cbr.non_msians_error. instead of the duitnow.cbr.error_
     * pattern.
     */
    const val DUITNOW_CBR_ERROR_VALIDATION_MESSAGE =
        "duitnow.cbr.error_validation.message"

    // Sanctions error
    const val DUITNOW_CBR_ERROR_SANCTION_TITLE =
        "duitnow.cbr.error_sanction.title"
    const val DUITNOW_CBR_ERROR_SANCTION_MESSAGE =
        "duitnow.cbr.error_sanction.message"

    // Country disabled
    const val DUITNOW_CBR_ERROR_COUNTRY_OFFLINE_TITLE =
        "duitnow.cbr.error_country_offline.title"
    const val DUITNOW_CBR_ERROR_COUNTRY_OFFLINE_MESSAGE =
        "duitnow.cbr.error_country_offline.message"

    // Exchange rate error
    const val DUITNOW_CBR_ERROR_EXCHANGE_RATE_TITLE =
        "duitnow.cbr.error_exchange_rate.title"
    const val DUITNOW_CBR_ERROR_EXCHANGE_RATE_MESSAGE =
        "duitnow.cbr.error_exchange_rate.message"

    /*
    * Limit exceeded */
    const val DUITNOW_CBR_ERROR_LIMIT_EXCEEDED_TITLE =
        "duitnow.cbr.error_limit_exceeded.title"
    const val DUITNOW_CBR_ERROR_LIMIT_EXCEEDED_MESSAGE =
        "duitnow.cbr.error_limit_exceeded.message"

    /*
    * Non Msians */
    const val DUITNOW_CBR_ERROR_NON_MSIANS_TITLE =
        "duitnow.cbr.non_msians_error.title"
    const val DUITNOW_CBR_ERROR_NON_MSIANS_MESSAGE =
        "duitnow.cbr.non_msians_error.message"

    /*
    * Transfer failed */
    const val DUITNOW_CBR_ERROR_TRANSFER_FAIL_TITLE =
        "duitnow.cbr.error_transfer_fail.title"
    const val DUITNOW_CBR_ERROR_TRANSFER_FAIL_MESSAGE =
        "duitnow.cbr.error_transfer_fail.message"

    /*
   * Rate featch */
    const val DUITNOW_CBR_ERROR_RATE_FEATCH_TITLE =
        "duitnow.cbr.error_rate_featch.title"
    const val DUITNOW_CBR_ERROR_RATE_FEATCH_MESSAGE =
        "duitnow.cbr.error_rate_featch.message"

    /*
   * server down */
    const val DUITNOW_CBR_ERROR_RPP_DOWN_TITLE =
        "duitnow.cbr.error_rpp_down.title"
    const val DUITNOW_CBR_ERROR_RPP_DOWN_MESSAGE =
        "duitnow.cbr.error_rpp_down.message"

    /*
  * button content */
    const val DUITNOW_CBR_ERROR_CTA_TRY_AGAIN =
        "duitnow.cbr.error.cta_try_again"
    /**
     * These two button keys sit under duitnow.cbr.error. and stand apart from the title and
     * message pairs, so they are not tied to any one error.
     */
    const val DUITNOW_CBR_ERROR_CTA_GOREMIT =
        "duitnow.cbr.error.cta_goremit"

    /*-----------convert rate ---------------*/
    const val DUITNOW_CBR_SUMMARY_TITLE =
        "duitnow.cbr.summary.title"
    /**
     * The summary keys from here to the confirm CTA are looked up as literal strings by
     * CBRTransferI18n; for example, its transferFee getter uses
     * "duitnow.cbr.summary.detail_section.fee_title".
     */
    const val DUITNOW_CBR_SUMMARY_DETAIL_SECTION_TITLE =
        "duitnow.cbr.summary.detail_section.title"
    const val DUITNOW_CBR_SUMMARY_DETAIL_FEE_TITLE =
        "duitnow.cbr.summary.detail_section.fee_title"
    const val DUITNOW_CBR_SUMMARY_DETAIL_RATE_TITLE =
        "duitnow.cbr.summary.detail_section.rate_title"
    const val DUITNOW_CBR_SUMMARY_DETAIL_SENDING_TITLE =
        "duitnow.cbr.summary.detail_section.sending_title"
    const val DUITNOW_CBR_SUMMARY_DETAIL_RECEIVING_TITLE =
        "duitnow.cbr.summary.detail_section.receiving_title"

    const val DUITNOW_CBR_SUMMARY_TOTAL_SECTION_TITLE =
        "duitnow.cbr.summary.total_section.title"
    /**
     * The terms and conditions text is the one summary key that CBRTransferI18n turns into a
     * SpannableString through getSpan instead of returning plain text.
     */
    const val DUITNOW_CBR_SUMMARY_T_C =
        "duitnow.cbr.summary.t_c"
    const val DUITNOW_CBR_SUMMARY_CONFIRM_CTA =
        "duitnow.cbr.summary.confirm_cta"

    /*-------------CBR Pending Page--------------*/
    const val DUITNOW_CBR_RESULT_PENDING_MESSAGE =
        "duitnow.cbr.result_pending.banner_message"


    /*-------------CBR Pending Page Summary--------------*/
    const val DUITNOW_CBR_RESULT_RECIPIENT =
        "duitnow.cbr.result.recipient"
    /**
     * The result keys here match, character for character, the literals read by the CBRResultI18n
     * getters such as feeTitle and rateTitle.
     */
    const val DUITNOW_CBR_RESULT_FEE_TITLE =
        "duitnow.cbr.result.fee.title"
    const val DUITNOW_CBR_RESULT_RATE_TITLE =
        "duitnow.cbr.result.rate.title"
    const val DUITNOW_CBR_RESULT_REF_NUM_TITLE =
        "duitnow.cbr.result.ref_num.title"
    const val DUITNOW_CBR_RESULT_SENDING_AMOUNT_TITLE =
        "duitnow.cbr.result.sending_amount.title"
    const val DUITNOW_CBR_RESULT_TIME_TITLE =
        "duitnow.cbr.result.time.title"
    const val DUITNOW_CBR_RESULT_USING_TITLE =
        "duitnow.cbr.result.using.title"
    const val DUITNOW_CBR_RESULT_USING_VALUE =
        "duitnow.cbr.result.using.value"
    const val DUITNOW_CBR_RESULT_RECEIVING_AMOUNT_TITLE =
        "duitnow.cbr.result.receiving_amount.title"
    const val DUITNOW_CBR_RESULT_RECIPIENT_NUM_TITLE =
        "duitnow.cbr.result.recipient_num.title"

    /**
     * The constant names include PENDING, but the values sit under
     * duitnow.cbr.result.transaction_type. with no pending segment. CBRResultI18n reads them as
     * transactionTypeTitle and transactionTypeValue.
     */
    const val DUITNOW_CBR_RESULT_PENDING_TRANSACTION_TYPE_TITLE =
        "duitnow.cbr.result.transaction_type.title"
    const val DUITNOW_CBR_RESULT_PENDING_TRANSACTION_TYPE_VALUE =
        "duitnow.cbr.result.transaction_type.value"


    /*-------------CBR Pending Page reminder--------------*/
    const val DUITNOW_CBR_CONTACT_REMINDER =
        "transfer.verify.recipient.name"


    /*-------------CBR banner Info--------------*/
    const val DUITNOW_CBR_COACHMARK_TITLE =
        "duitnow.cbr.coachmark.title"
    const val DUITNOW_CBR_COACHMARK_MESSAGE =
        "duitnow.cbr.coachmark.message"

    /**
     * The three resolution animation keys share the prefix duitnow.cbr.resolution_animate.;
     * message_a and message_b are separate texts, and sec is a third key.
     */
    const val DUITNOW_CBR_ANIMATE_MESSAGE_A = "duitnow.cbr.resolution_animate.message_a"
    const val DUITNOW_CBR_ANIMATE_MESSAGE_B = "duitnow.cbr.resolution_animate.message_b"
    const val DUITNOW_CBR_ANIMATE_SEC = "duitnow.cbr.resolution_animate.sec"

}
