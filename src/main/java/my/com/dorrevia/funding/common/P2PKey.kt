/*
 * Holds string keys as compile-time constants in a companion object, and the class has no other
 * members. Being const, each value is inlined wherever it is used, so changing a value reaches
 * only callers that are recompiled. Constant names do not always mirror their values, so a key is
 * chosen by its value, not its name.
 */
package my.com.dorrevia.funding.common

class P2PKey {

    companion object {
        const val BUTTON_RELOAD_NOW: String = "p2p_money.alert.button.reload_now"
        /**
         * The value is the description input placeholder path, not a contact error path, so the
         * name alone does not tell which text it selects.
         */
        const val P2P_CONTACT_ERROR_HINT_MSG: String = "p2p_money.input.description.placeholder"
        /**
         * This value sits in the money_packet namespace although it is declared among the P2P
         * keys.
         */
        const val P2P_EMOJI_NOT_SUPPORTED_MONEY_PACKET: String = "money_packet.create.input.remarks.error_message"
        const val P2P_HEAVY_TRAFFIC_BUTTON_BACK_HOME: String = "p2p_heavy_traffic.button.back_home"
        const val P2P_HEAVY_TRAFFIC_LABEL_DESCRIPTION: String = "p2p_heavy_traffic.label.description"
        const val P2P_HEAVY_TRAFFIC_LABEL_TITLE: String = "p2p_heavy_traffic.label.title"
        /**
         * The four contact-permission keys, title, message, ok and cancel, share the
         * transfer.contact_permission prefix and are meant to be used together.
         */
        const val TRANSFER_CONTACT_PERMISSION_CANCEL: String = "transfer.contact_permission.cancel"
        const val TRANSFER_CONTACT_PERMISSION_MESSAGE: String = "transfer.contact_permission.message"
        const val TRANSFER_CONTACT_PERMISSION_OK: String = "transfer.contact_permission.ok"
        const val TRANSFER_CONTACT_PERMISSION_TITLE: String = "transfer.contact_permission.title"
        const val P2P_INPUT_PHONE_INVALID_TIPS: String = "p2p.input_phone.invalid_tips"

        /**
         * These two values sit under the userlimit.transfer prefix, not p2p_money, despite the
         * constant names.
         */
        const val P2P_MONEY_USER_LIMIT_INPUT_AMOUNT_ASSIST_TEXT: String = "userlimit.transfer.set.tips"
        const val P2P_MONEY_USER_LIMIT_ADJUST_LIMIT: String = "userlimit.transfer.adjustLimit"
        const val P2P_MONEY_INPUT_AMOUNT_ASSIST_TEXT: String = "p2p_money.input.amount.assist_text"
        const val P2P_MONEY_INPUT_AMOUNT_PLACEHOLDER: String = "p2p_money.input.amount.placeholder"

        /**
         * Its value ends in emoji_error under p2p_money.input, separate from the money_packet
         * emoji key above.
         */
        const val P2P_MONEY_INPUT_REMARK_ERROR: String = "p2p_money.input.descripton.emoji_error"
        /**
         * P2P_MONEY_BUTTON_NEXT and P2P_MONEY_BUTTON_TEXT hold different values, so the two are
         * not interchangeable.
         */
        const val P2P_MONEY_BUTTON_NEXT: String = "p2p_money.button.next"
        const val P2P_MONEY_BUTTON_TEXT: String = "p2p.transfer.money.button.next"



        /**
         * TRANSFER_HOME_HEADER_ALL_CONTACT further down shares this transfer_home.cell_header
         * prefix.
         */
        const val TRANSFER_HOME_CELL_HEADER_RECENT: String = "transfer_home.cell_header.recent"

        const val TRANSFER_HOME_ALERT_MESSSAGE_SELECTED_NOT_REGISTER: String =
            "transfer_home.alert.messsage.selected_not_register"
        const val TRANSFER_HOME_ALERT_TITLE_SELELCTED_NOT_REGISTER: String =
            "transfer_home.alert.title.selelcted_not_register"
        const val TRANSFER_MULTIPLE_ACCOUNT_BUTTON_OK: String = "transfer.multiple_account.button.ok"
        /**
         * The value uses ewallet, not wallet, as its middle segment.
         */
        const val TRANSFER_HOME_WALLET_BTN: String = "transfer_home.ewallet.button"
        const val TRANSFER_HOME_OVERSEA_BTN: String = "transfer_home.oversea.button"
        const val TRANSFER_HOME_REMITTANCE_BTN: String = "transfer_home.remittance.button"
        const val TRANSFER_HOME_DUITNOW_BTN: String = "transfer_home.duitnow.button"
        /**
         * One of two flat values with underscores and no dots, the other being
         * P2P_TRANSFER_CONTACT_RAYA_TITLE.
         */
        const val TRANSFER_CNY_AMOUNT_OTHERS: String = "transfer_cny_amount_others"

        /**
         * The cancel key is under p2p_money.result, while the cashback, failure and success labels
         * below are under p2p_money.pay_result.
         */
        const val P2P_MONEY_RESULT_BUTTON_CANCEL: String = "p2p_money.result.button.cancel"
        const val P2P_MONEY_PAY_RESULT_CNY_LABEL_CASHBACK_FOR: String = "p2p_money.pay_result.cny.label.cashback_for"
        const val P2P_MONEY_PAY_RESULT_CNY_LABEL_CASHBACK: String = "p2p_money.pay_result.cny.label.cashback"
        const val P2P_MONEY_PAY_RESULT_LABEL_FAILURE_MESSAGE: String = "p2p_money.pay_result.label.failure.message"
        const val P2P_MONEY_PAY_RESULT_LABEL_FAILURE_TITLE: String = "p2p_money.pay_result.label.failure.title"
        const val P2P_MONEY_PAY_RESULT_LABEL_SUCCESS_TITLE: String = "p2p_money.pay_result.label.success.title"

        const val P2P_MONEY_BUTTON_CONFIRM_TRANSFER: String = "p2p_money.button.confirm_transfer"

        const val P2P_TRANSFER_CONTACT_RAYA_TITLE: String = "p2p_transfer_contact_raya_title"

        const val P2P_WISHWORD_LIST_PROSPERITY: String = "p2p_wishword.list.prosperity"

        const val TRANSFER_HOME_HEADER_ALL_CONTACT: String = "transfer_home.cell_header.allcontact"


        /**
         * The transfer.transfer keys below cover the nav title, the next-button labels, the name
         * input placeholder and assist text, and the contact lookup labels.
         */
        const val TRANSFER_TRANSFER_NAV_TITLE: String = "transfer.transfer.nav_title"

        const val TRANSFER_TRANSFER_LABEL_TAP_NEXT_BUTTON: String = "transfer.transfer.label.tap_next_button"

        const val TRANSFER_TRANSFER_LABEL_TAP_NEXT_TO_TRANSDER: String = "transfer.transfer.label.tap_next_to_transder"

        const val TRANSFER_TRANSFER_INPUT_PLACEHOLDER_NEW_NAME: String = "transfer.transfer.input.placeholder_new.name"
        const val TRANSFER_TRANSFER_INPUT_ASSIST_TEXT_WHO: String = "transfer.transfer.input.assist_text.who"

        const val TRANSFER_TRANSFER_LABEL_CONTACT_NOT_FOUND: String = "transfer.transfer.label.contact_not_found"
        const val TRANSFER_TRANSFER_LABEL_NOT_IN_CONTACT: String = "transfer.transfer.label.not_in_contact"

    }

}
