/*
 * Holds a flat set of compile-time string constants, each pairing an upper-case Kotlin name with a
 * dotted, lower-case key string such as "reload.button.reload". The file has no methods, no
 * mutable state and no required call order: callers read a constant by name and get back its fixed
 * string. Because every entry is a const val, the compiler copies the string into each caller.
 * Editing a value therefore reaches only code that is compiled again afterwards, while renaming a
 * constant leaves the string unchanged.
 */
package my.com.dorrevia.funding.reload

/**
 * The class declares no instance members, so callers never need an instance and refer to
 * ReloadKey.NAME through the companion. Because each member is a const val in a companion object,
 * Java callers can also read it as a static field, ReloadKey.NAME, without going through
 * Companion.
 */
class ReloadKey {
    /**
     * Entries are sorted by constant name rather than by value, so RELAOD_ORC_LABEL_SAVE_CARD_NT
     * sorts ahead of every RELOAD_ name. A new key keeps that order only if it is placed by its
     * name, whatever namespace its value sits in.
     */
    companion object {
        /**
         * These five share the "ar_info.alert." prefix and the "deactivate_auto-reload" suffix.
         * The value uses a hyphen where the name has an underscore (AUTO_RELOAD against
         * auto-reload), so a value cannot be rebuilt from a name by lower-casing it and swapping
         * separators.
         */
        const val AR_INFO_ALERT_CANCEL_DEACTIVATE_AUTO_RELOAD =
            "ar_info.alert.cancel.deactivate_auto-reload"
        const val AR_INFO_ALERT_CONTENT_DEACTIVATE_AUTO_RELOAD =
            "ar_info.alert.content.deactivate_auto-reload"
        const val AR_INFO_ALERT_SURE_DEACTIVATE_AUTO_RELOAD =
            "ar_info.alert.sure.deactivate_auto-reload"
        const val AR_INFO_ALERT_TIPS_DEACTIVATE_AUTO_RELOAD =
            "ar_info.alert.tips.deactivate_auto-reload"
        const val AR_INFO_ALERT_TITLE_DEACTIVATE_AUTO_RELOAD =
            "ar_info.alert.title.deactivate_auto-reload"
        const val AR_INFO_BUTTON_EDIT = "ar_info.button.edit"
        /**
         * Activation failure has four keys (title, content, change_now, later), while deactivation
         * failure below has three (title, content, ok). The families are not symmetric, so code
         * that treats them the same way has no key for a second deactivation button.
         */
        const val AR_INFO_ERROR_ACTIVATION_UNSUCCESSFUL_CHANGE_NOW =
            "ar_info.error.activation_unsuccessful_change_now"
        const val AR_INFO_ERROR_ACTIVATION_UNSUCCESSFUL_CONTENT =
            "ar_info.error.activation_unsuccessful_content"
        const val AR_INFO_ERROR_ACTIVATION_UNSUCCESSFUL_LATER =
            "ar_info.error.activation_unsuccessful_later"
        const val AR_INFO_ERROR_ACTIVATION_UNSUCCESSFUL_TITLE =
            "ar_info.error.activation_unsuccessful_title"
        const val AR_INFO_ERROR_DEACTIVATION_UNSUCCESSFUL_CONTENT =
            "ar_info.error.deactivation_unsuccessful_content"
        const val AR_INFO_ERROR_DEACTIVATION_UNSUCCESSFUL_OK =
            "ar_info.error.deactivation_unsuccessful_ok"
        const val AR_INFO_ERROR_DEACTIVATION_UNSUCCESSFUL_TITLE =
            "ar_info.error.deactivation_unsuccessful_title"
        /**
         * The two HUD keys differ only in their last segment, "activated" against "deactivated",
         * under the common "ar_info.hud." prefix.
         */
        const val AR_INFO_HUD_ACTIVATED = "ar_info.hud.activated"
        const val AR_INFO_HUD_DEACTIVATED = "ar_info.hud.deactivated"
        const val AR_INFO_LABEL_ACTIVATE_AUTO_RELOAD_CONTENT =
            "ar_info.label.activate_auto-reload_content"
        const val AR_INFO_LABEL_ACTIVATE_AUTO_RELOAD_TITLE =
            "ar_info.label.activate_auto-reload_title"
        const val AR_INFO_LABEL_AUTO_RELOAD_AMOUNT = "ar_info.label.auto-reload_amount"
        const val AR_INFO_LABEL_AUTO_RELOAD_AMOUNT_TITLE = "ar_info.label.auto-reload_amount_title"
        const val AR_INFO_LABEL_AUTO_RELOAD_USING = "ar_info.label.auto-reload_using"
        const val AR_INFO_LABEL_PAGE_TITLE = "ar_info.label.page_title"
        const val AR_INFO_LABEL_TRIGGER_AMOUNT = "ar_info.label.trigger_amount"
        const val AR_SETTING_BANK_CARD_NOT_ELIGIBLE =
            "ar_setting.bank_card.not_eligible"
        const val AR_SETTING_BUTTON_SAVE =
            "ar_setting.button.save"
        /**
         * Unlike its "ar_setting." neighbours, this value begins "ar.setting." with a dot after
         * "ar". A lookup by the value prefix "ar_setting." therefore misses this key, while a
         * reference through the constant name still finds it.
         */
        const val AR_SETTING_EDIT_TEXT_AMOUNT_IS_BETWEEN =
            "ar.setting.input.placeholder.amount_range"
        const val AR_SETTING_INPUT_BOTTOM_EXCEED_EWALLET_SIZE =
            "ar_setting.input.bottom.exceed_ewallet_size"
        const val AR_SETTING_INPUT_BOTTOM_HIGHER_THRESHOLD_AMOUNT =
            "ar_setting.input.bottom.higher_threshold_amount"
        const val AR_SETTING_INPUT_BOTTOM_MAX_AMOUNT_LIMIT =
            "ar_setting.input.bottom.max_amount_limit"
        const val AR_SETTING_INPUT_BOTTOM_MAX_THRESHOLD_AMOUNT =
            "ar_setting.input.bottom.max_threshold_amount"
        const val AR_SETTING_INPUT_BOTTOM_MIN_THRESHOLD_AMOUNT =
            "ar_setting.input.bottom.min_threshold_amount"
        const val AR_SETTING_LABEL_AUTO_RELOAD_AMOUNT =
            "ar_setting.label.auto-reload_amount"
        const val AR_SETTING_LABEL_AUTO_RELOAD_USING =
            "ar_setting.label.auto-reload_using"
        /**
         * The name says LABEL, but the value sits under "ar_setting.textfield.title.", the same
         * segment as AR_SETTING_TEXTFIELD_TITLE_ENTER_AMOUNT further down. Name and value segments
         * do not always line up.
         */
        const val AR_SETTING_LABEL_ENTER_THRESHOLD_AMOUNT =
            "ar_setting.textfield.title.threshold_amount"
        const val AR_SETTING_LABEL_GUIDE_AUTO_RELOAD_AMOUNT =
            "ar_setting.label.guide_auto_reload_amount"
        const val AR_SETTING_LABEL_GUIDE_CARD =
            "ar_setting.label.guide_card"
        const val AR_SETTING_LABEL_KEEP_SAFE =
            "ar_setting.label.keep_safe"
        const val AR_SETTING_LABEL_SETTINGS =
            "ar_setting.label.settings"
        const val AR_SETTING_TEXTFIELD_TITLE_ENTER_AMOUNT =
            "ar_setting.textfield.title.enter_amount"
        /**
         * The three zlability keys share the "ar_setting.zlability." prefix. One of them ends in
         * "money-back" with a hyphen, which again does not follow the underscore form of its name.
         */
        const val AR_SETTING_ZLABILITY_LEARN_MORE =
            "ar_setting.zlability.learn_more"
        const val AR_SETTING_ZLABILITY_MONEY_BACK =
            "ar_setting.zlability.money-back"
        const val AR_SETTING_ZLABILITY_TITLE =
            "ar_setting.zlability.title"
        const val BINDCARD_CARDLIST_AR_NOELIGIBLE =
            "bindcard.cardlist.ar.noEligible"
        const val CARDLINK_LABEL_CARD_ADDED =
            "cardlink.label.card_added"
        /**
         * Both the name and the value are spelled "relaod". Its value starts with "relaod.orc."
         * while the ORC keys further down start with "reload.orc.", so the two groups do not share
         * a value prefix.
         */
        const val RELAOD_ORC_LABEL_SAVE_CARD_NT =
            "relaod.orc.label.save_card_nt"
        const val RELOAD_ADD_BANK_INVALID_CARD =
            "reload.add_bank.invalid_card"
        const val RELOAD_ADD_BANK_MAX_NUMBER =
            "reload.add_bank.max_number"
        /**
         * The name carries a double underscore, and the value "add.money.add.card.nav.title" lies
         * outside the "reload" namespace that the name suggests. RELOAD_ADMIN_FEE_NAVI_TITLE below
         * likewise ends in "add_money" rather than a title segment.
         */
        const val RELOAD_ADD_CARD__TITLE =
            "add.money.add.card.nav.title"
        const val RELOAD_ADD_INPUT_BOTTOM_CARD_NUMBER_ERROR =
            "reload_add.input.bottom.card_number_error"
        const val RELOAD_ADD_INPUT_BOTTOM_CARD_NUMBER_INVALID =
            "reload_add.input.bottom.card_number_invalid"
        const val RELOAD_ADMIN_FEE_NAVI_TITLE =
            "reload.admin.fee.navi.add_money"
        /**
         * Within this group the value prefixes alternate between "reload.bind." and
         * "reload_bind.". For example, the credit-card alert message and title use
         * "reload_bind.alert.", while the add-new, cancel and close buttons use
         * "reload.bind.alert.".
         */
        const val RELOAD_BIND_ALERT_BTN_ADD_NEW =
            "reload.bind.alert.btn.add_new"
        const val RELOAD_BIND_ALERT_BTN_CANCEL =
            "reload.bind.alert.btn.cancel"
        const val RELOAD_BIND_ALERT_BUTTON_CLOSE =
            "reload.bind.alert.button.close"
        const val RELOAD_BIND_ALERT_MSG_CREDIT_CARD =
            "reload_bind.alert.msg.credit_card"
        /**
         * This pair is the only one whose values start with
         * "itr.autoreload.bind.alert.notsupport.", even though their names match the other
         * RELOAD_BIND_ALERT constants.
         */
        const val RELOAD_BIND_ALERT_NOT_SUPPORT_CONTENT =
            "itr.autoreload.bind.alert.notsupport.content"
        const val RELOAD_BIND_ALERT_NOT_SUPPORT_TITLE =
            "itr.autoreload.bind.alert.notsupport.title"
        const val RELOAD_BIND_ALERT_TITLE_CREDIT_CARD =
            "reload_bind.alert.title.credit_card"
        const val RELOAD_BIND_ALERT_TITLE_EXPIRED_MSG =
            "reload.bind.alert.title.expired_msg"
        const val RELOAD_BIND_ALERT_TITLE_EXPIRED_TITLE =
            "reload.bind.alert.title.expired_title"
        const val RELOAD_BIND_ALERT_TITLE_UNAVAILABLE_ERROR =
            "reload.bind.alert.title.unavailable_error"
        const val RELOAD_BIND_ALERT_TITLE_UNAVAILABLE_MSG =
            "reload.bind.alert.title.unavailable_msg"
        const val RELOAD_BIND_BUTTON_NEXT =
            "reload.bind.button.next"
        const val RELOAD_BIND_HUD_DELETE =
            "reload.bind.hud.delete"
        const val RELOAD_BIND_HUD_TITLE =
            "reload.bind.hud.title"
        const val RELOAD_BIND_INPUT_BOTTOM_CARD_NUMBER =
            "reload.bind.input.bottom.card_number"
        const val RELOAD_BIND_INPUT_BOTTOM_CVV_CVV2 =
            "reload.bind.input.bottom.cvv_cvv2"
        const val RELOAD_BIND_INPUT_BOTTOM_INVALID_DATA =
            "reload.bind.input.bottom.invalid_data"
        const val RELOAD_BIND_INPUT_BOTTOM_MM_YY =
            "reload.bind.input.bottom.mm_yy"
        const val RELOAD_BIND_LABEL_SAVE_CARD =
            "reload.bind.label.save_card"
        const val RELOAD_BIND_LABEL_SUPPORT_CARDS =
            "reload.bind.label.support_cards"
        const val RELOAD_BIND_TIP_CVV =
            "reload.bind.tip.cvv"
        const val RELOAD_BIND_TIP_GOT_IT =
            "reload.bind.tip.got_it"
        const val RELOAD_BUTTON_RELOAD =
            "reload.button.reload"
        /**
         * The credit and debit header keys differ only in their final segment. Their names put
         * CREDIT_CARD or DEBIT_CARD before HEADER, while their values end in "header.credit" or
         * "header.debit".
         */
        const val RELOAD_CREDIT_CARD_HEADER =
            "reload.header.credit"
        const val RELOAD_DEBIT_CARD_HEADER =
            "reload.header.debit"
        /**
         * Although named DUIT_NOW, the three banner values begin "min_reload.banner.". Together
         * with RELOAD_INPUT_BOTTOM_LESS and RELOAD_INPUT_BOTTOM_MIN_AMOUNT_KEY, that makes five
         * constants in the "min_reload." namespace. RELOAD_DUIT_NOW_TITLE, by contrast, uses
         * "reload.duitnow.".
         */
        const val RELOAD_DUIT_NOW_BANNER_TITLE =
            "min_reload.banner.reload.less.than"
        const val RELOAD_DUIT_NOW_BANNER_TRY_NOW =
            "min_reload.banner.try.now"
        const val RELOAD_DUIT_NOW_DEFAULT_BANNER_TITLE =
            "min_reload.banner.reload.any.amount"
        const val RELOAD_DUIT_NOW_TITLE =
            "reload.duitnow.title"
        const val RELOAD_FAV_LABEL_CARD_BAR =
            "reload_fav.label.card_bar"
        const val RELOAD_FAV_LABEL_RA =
            "reload_fav.label.ra"
        const val RELOAD_INPUT_BOTTOM_LESS =
            "min_reload.input.bottom.error.msg"
        const val RELOAD_INPUT_BOTTOM_MAX_AMOUNT =
            "reload.input.bottom.max_amount"
        const val RELOAD_INPUT_BOTTOM_MAX_NON_EKYC_AMOUNT =
            "reload.input.bottom.non_ekyc_max_amount"
        /**
         * This is the only name here ending in _KEY. Its value "min_reload.input.bottom.msg"
         * differs from RELOAD_INPUT_BOTTOM_LESS's "min_reload.input.bottom.error.msg" only by the
         * missing "error" segment.
         */
        const val RELOAD_INPUT_BOTTOM_MIN_AMOUNT_KEY =
            "min_reload.input.bottom.msg"
        const val RELOAD_INPUT_HINT_ENTER_AMOUNT =
            "reload.input.hint.enter_amount"
        /**
         * The five AR result keys share the "reload.label.ar_" prefix. The name and the value both
         * spell "procees", and both must be kept as written for the constant to return this exact
         * string.
         */
        const val RELOAD_LABEL_AR_SUCCESS_CONTENT =
            "reload.label.ar_success_content"
        const val RELOAD_LABEL_AR_SUCCESS_TITLE =
            "reload.label.ar_success_title"
        const val RELOAD_LABEL_AR_UNABLE_TO_PROCEES_TITLE =
            "reload.label.ar_unable_to_procees_title"
        const val RELOAD_LABEL_AR_UNSUCCESSFUL_CONTENT =
            "reload.label.ar_unsuccessful_content"
        const val RELOAD_LABEL_AR_UNSUCCESSFUL_TITLE =
            "reload.label.ar_unsuccessful_title"
        const val RELOAD_LABEL_GO_PLUS_AUTO_SWEEP_MESSAGE =
            "reload.label.go_plus_auto_sweep.message"
        const val RELOAD_LABEL_KEEP_SAFE =
            "reload.label.keep_safe"
        const val RELOAD_LABEL_NEW_CARD =
            "reload.label.new_card"
        const val RELOAD_LABEL_OTHER =
            "reload.label.other"
        const val RELOAD_LABEL_OTHER_METHODS =
            "reload.home.other_methods"
        const val RELOAD_MAX_ATTEMPTS_MSG =
            "reload.pin.max_attempts.msg"
        const val RELOAD_MAX_ATTEMPTS_TITLE =
            "reload.pin.max_attempts.title"
        const val RELOAD_MPAAS_ERROR =
            "reload.mpaas_error"
        const val RELOAD_ONLINE_LABEL_SUPPORT_CHANNELS =
            "reload.online.label.support_channels"
        const val RELOAD_ORC_BUTTON_LATER =
            "reload.orc.button.later"
        const val RELOAD_ORC_BUTTON_YES_SAVE =
            "reload.orc.button.yes_save"
        const val RELOAD_ORC_LABLE_PAY =
            "reload.orc.lable.pay"
        const val RELOAD_ORC_LABLE_PAY_WITHOUT =
            "reload.orc.lable.pay_without"
        /**
         * The names say ADMIN_FEE, but the values come from the "reload.pin.select." group:
         * "convenience_fee" and "title". They therefore share a prefix with the RELOAD_PIN_SELECT_
         * keys further down.
         */
        const val RELOAD_PIN_ADMIN_FEE =
            "reload.pin.select.convenience_fee"
        const val RELOAD_PIN_ADMIN_FEE_DESC =
            "reload.pin.select.title"
        const val RELOAD_PIN_ALERT_FAIL_MSG =
            "reload_pin.alert.fail_msg"
        const val RELOAD_PIN_ALERT_FAIL_MSG_BUTTON_OK =
            "reload_pin.alert.fail_msg.button.ok"
        const val RELOAD_PIN_ALERT_FAIL_MSG_TITLE =
            "reload_pin.alert.fail_msg.title"
        const val RELOAD_PIN_BUTTON_GUIDE =
            "reload_pin.button.guide"
        const val RELOAD_PIN_BUTTON_RELOAD_NOW =
            "reload_pin.button.reload_now"
        /**
         * The PIN error families "used", "expired" and "invalid" follow partly parallel shapes.
         * Both "expired" and "used" carry "confirm_pin_source" and "enter_new_valid_pin" suffixes,
         * while "invalid" uses "enter_latest_pin" and "check_and_enter_pin" instead.
         */
        const val RELOAD_PIN_CHECK_AND_ENTER_PIN =
            "reload.pin.used.check_and_enter_pin"
        const val RELOAD_PIN_COMMON_CLOSE =
            "reload.pin.common_close"
        const val RELOAD_PIN_DETAIL_LABEL_TITLE =
            "reload.pin.detail.label.title"
        const val RELOAD_PIN_EXPIRED_CHECK_PIN_DATE =
            "reload.pin.expired.check_pin_date"
        const val RELOAD_PIN_EXPIRED_CONFIRM_PIN_SOURCE =
            "reload.pin.expired.confirm_pin_source"
        const val RELOAD_PIN_EXPIRED_ENTER_NEW_VALID_PIN =
            "reload.pin.expired.enter_new_valid_pin"
        const val RELOAD_PIN_EXPIRED_MSG =
            "reload.pin.expired.msg"
        const val RELOAD_PIN_EXPIRED_TITLE =
            "reload.pin.expired.title"
        const val RELOAD_PIN_INPUT_BOTTOM_ERROR_MSG =
            "reload_pin.input.bottom.error_msg"
        const val RELOAD_PIN_INVALID_ENTER_LATEST_PIN =
            "reload.pin.invalid.enter_latest_pin"
        const val RELOAD_PIN_INVALID_OR_PIN_MSG =
            "reload.pin.invalid_pin.msg"
        const val RELOAD_PIN_INVALID_PIN_CHECK_AND_ENTER_PIN =
            "reload.pin.invalid.check_and_enter_pin"
        const val RELOAD_PIN_INVALID_PIN_TITLE =
            "reload.pin.invalid_pin.title"
        const val RELOAD_PIN_INVALID_PIN_TRY_AGAIN =
            "reload.pin.try_again"
        const val RELOAD_PIN_LABEL_SUCCESS_TITLE =
            "reload_pin.label.success_title"
        const val RELOAD_PIN_LABEL_TITLE =
            "reload_pin.label.title"
        const val RELOAD_PIN_NAVI_TITLE =
            "reload.pin.navi.title"
        const val RELOAD_PIN_RESULT_DONE =
            "reload.pin.result.done"
        const val RELOAD_PIN_RESULT_TIP =
            "reload.pin.result.tip"
        const val RELOAD_PIN_RESULT_TOTAL =
            "reload.pin.result.total"
        const val RELOAD_PIN_SELECT_AMOUNT =
            "reload.pin.select.amount"
        const val RELOAD_PIN_SELECT_CONTINUE =
            "reload.pin.select.continue"
        /**
         * Values spell "recomended" and "norecomended" exactly as the names do. The names
         * RELOAD_PIN_SELECT_RECOMENDED and RELOAD_PIN_SELECT_RECOMENDED_BODY differ only by the
         * trailing segment.
         */
        const val RELOAD_PIN_SELECT_NORECOMENDED_BODY =
            "reload.pin.select.norecomended.body"
        const val RELOAD_PIN_SELECT_NORECOMENDED_TITLE =
            "reload.pin.select.norecomended.title"
        const val RELOAD_PIN_SELECT_RECOMENDED =
            "reload.pin.select.recomended"
        const val RELOAD_PIN_SELECT_RECOMENDED_BODY =
            "reload.pin.select.recomended.body"
        const val RELOAD_PIN_SELECT_RECOMENDED_TITLE =
            "reload.pin.select.recomended.title"
        const val RELOAD_PIN_SELECT_TOTAL =
            "reload.pin.select.total"
        const val RELOAD_PIN_USED_CONFIRM_PIN_SOURCE =
            "reload.pin.used.confirm_pin_source"
        const val RELOAD_PIN_USED_ENTER_NEW_VALID_PIN =
            "reload.pin.used.enter_new_valid_pin"
        const val RELOAD_PIN_USED_MSG =
            "reload.pin.used.msg"
        const val RELOAD_PIN_USED_TITLE =
            "reload.pin.used.title"
        const val RELOAD_PPU_BUTTON_SC =
            "reload.ppu.button.sc"
        /**
         * These two PPU labels resolve under "add_card.quick_payment." (checkbox and switch
         * messages), while RELOAD_PPU_BUTTON_SC and RELOAD_PPU_LABEL_QP stay under "reload.ppu.".
         */
        const val RELOAD_PPU_LABEL_PAYMENT_CB_TC =
            "add_card.quick_payment.checkbox.message"
        const val RELOAD_PPU_LABEL_PAYMENT_DES =
            "add_card.quick_payment.switch.message"
        const val RELOAD_PPU_LABEL_QP =
            "reload.ppu.label.qp"
        const val RELOAD_RECHARGE_LIMIT_BALANCE_TIPS =
            "reload.recharge.limit_balance_tips"
        const val RELOAD_RECHARGE_LIMIT_BALANCE_TIPS_BUTTON_OK =
            "reload.recharge.limit_balance_tips.button.ok"
        /**
         * The result keys mix two prefixes. Buttons and labels use "reload_result.", and
         * RELOAD_RESULT_PAGE_UPGRADE uses "reload.result_page.".
         */
        const val RELOAD_RESULT_BUTTON_CANCEL =
            "reload_result.button.cancel"
        const val RELOAD_RESULT_BUTTON_CLOSE =
            "reload_result.button.close"
        const val RELOAD_RESULT_BUTTON_DONE =
            "reload_result.button.done"
        const val RELOAD_RESULT_BUTTON_TRY_AGAIN =
            "reload_result.button.try_again"
        const val RELOAD_RESULT_LABEL_DAILY =
            "reload_result.label.daily"
        const val RELOAD_RESULT_LABEL_FAIL_CONTENT =
            "reload_result.label.fail_content"
        const val RELOAD_RESULT_LABEL_FAIL_TITLE =
            "reload_result.label.fail_title"
        const val RELOAD_RESULT_LABEL_HELP_TITLE =
            "reload_result.label.help_title"
        const val RELOAD_RESULT_LABEL_PENDING_TITLE =
            "reload_result.label.pending_title"
        const val RELOAD_RESULT_LABEL_RISK_CONTENT =
            "reload_result.label.risk_content"
        const val RELOAD_RESULT_LABEL_TC =
            "reload_result.label.tc"
        const val RELOAD_RESULT_LABEL_TRY_CONTENT =
            "reload_result.label.try_content"
        const val RELOAD_RESULT_PAGE_UPGRADE =
            "reload.result_page.upgrade"
        const val RELOAD_RTP_CONTINGENCY_BUTTON =
            "reload.rtp.contingency.button"
        const val RELOAD_RTP_CONTINGENCY_MESSAGE =
            "reload.rtp.contingency.message"
        const val RELOAD_RTP_CONTINGENCY_TITLE =
            "reload.rtp.contingency.title"
        const val RELOAD_SAVE_CARD_GUIDE =
            "reload_bind.label.bind_card_guide"
        const val RELOAD_TAB_DUITNOW =
            "reload.tab.duitnow_transfer"
        const val RELOAD_TAB_ONLINE_BANKING =
            "reload.tab.online_banking"
        const val RELOAD_TITLE_RELOAD =
            "reload.title.reload"
        /**
         * The names end in RJ, and the values sit under "risk.error.topup.", the only "risk."
         * prefix among these constants.
         */
        const val RELOAD_TOPUP_PAY_RJ_MSG =
            "risk.error.topup.message"
        const val RELOAD_TOPUP_PAY_RJ_TITLE =
            "risk.error.topup.title"
        /**
         * The name has no RELOAD_ prefix, so it sorts last even though its value
         * "reload.pin.what_can_do" belongs with the other "reload.pin." keys.
         */
        const val WHAT_CAN_DO =
            "reload.pin.what_can_do"
    }
}
