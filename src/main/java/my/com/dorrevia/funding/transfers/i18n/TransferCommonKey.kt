/*
 * Shared transfer key strings in TransferCommonKey's companion object. They cover the page title,
 * the DuitNow ID type, the labels and failure title of a payment result, and a risk rejection
 * title and message.
 */
package my.com.dorrevia.funding.transfers.i18n

class TransferCommonKey {
    companion object {
        /*title*/
        const val P2P_MONEY_NAV_TITLE = "p2p_money.nav_title"
        const val DUITNOW_TRANSFER_ID_TYPE = "transfer_home.duitnow.id_type"
        /**success required info*/
        const val P2P_MONEY_LABEL_TRANSFER_TO = "p2p_money.label.transfer_to"
        const val P2P_MONEY_PAY_RESULT_LABEL_RECEIVER = "p2p_money.pay_result.label.receiver"
        const val P2P_MONEY_PAY_RESULT_LABEL_DATE_TIME = "p2p_money.pay_result.label.date_time"
        const val P2P_MONEY_PAY_RESULT_LABEL_REMARK = "p2p_money.pay_result.label.remark"
        /**failure label*/
        const val P2P_MONEY_PAY_RESULT_LABEL_FAILURE_TITLE = "p2p_money.pay_result.label.failure.title"
        /*risk limit key*/
        const val TRANSFER_RISK_RJ_TITLE = "risk.error.transfer.title"
        const val TRANSFER_RISK_RJ_CONTENT = "risk.error.transfer.message"

    }
}
