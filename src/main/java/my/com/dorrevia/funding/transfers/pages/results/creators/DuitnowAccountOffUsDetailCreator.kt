/*
 * Assembles the ordered list of label/value rows shown on the result page of a DuitNow transfer to
 * a bank account. The constructor captures every input. createResult then builds the list from the
 * receiver info and the given strings. Optional rows whose text is null or blank are dropped
 * through the base-class helpers. Both the pending and the success entry points return that same
 * list, and the transfer-to value is resolved through the DuitNow config.
 */
package my.com.dorrevia.funding.transfers.pages.results.creators

import android.content.Context
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.model.DuitnowId
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.utils.DuitNowP2pUtil
import my.com.dorrevia.funding.transfers.utils.DuitnowConfigUtil

/**
 * Builds the result detail rows for a DuitNow account transfer.
 */
class DuitnowAccountOffUsDetailCreator(private var context: Context,
                                       private var bizType: String?,
                                       private var receiverInfo: ReceiverInfo,
                                       private var transactionDetail: String,
                                       private var transactionTime: String,
                                       private var duitnowRefNo: String,
                                       private var paymentDetail: String?) : TransferDetailCreatorImpl() {

    /**
     * Falls back to an empty string when the receiver has no proxy user info or no account number,
     * so the row is still shown with a blank value.
     */
    private fun createAccountNumber(): PaySuccessBean {
        return PaySuccessBean(
                translate("transfer_home.duitnow.account.number", R.string.fund_duitnow_account_number),
                receiverInfo.proxyUserinfo?.receiverAccountNo
                        ?: "")
    }

    private fun createDuitnowRefNo(): PaySuccessBean {
        return PaySuccessBean(
                translate("duitnow_result.label.duitnow_ref", R.string.fund_duitnow_result_duitnow_ref_no),
                duitnowRefNo)
    }

    /**
     * Returns null when paymentDetail is null or blank, and createResult then leaves the row out.
     */
    private fun createPaymentDetailRow(): PaySuccessBean? {
        return createModelIfNotEmpty(
                translate("duitnow_money.payment_details", R.string.fund_transfer_result_payment_details),
                paymentDetail)
    }

    private fun createReceiver(): PaySuccessBean {
        return PaySuccessBean(
                translate("p2p_money.pay_result.label.receiver", R.string.fund_transfer_result_receiver),
                receiverInfo.receiverName)
    }

    private fun createRecipientBank(): PaySuccessBean {
        return PaySuccessBean(
                translate("transfer_home.duitnow.recipient.bank", R.string.fund_duitnow_select_bank),
                receiverInfo.selectedBank?.name ?: "")
    }

    private fun createRemarkRow(): PaySuccessBean? {
        return createModelIfNotEmpty(
                translate("p2p_money.pay_result.label.remark", R.string.fund_transfer_result_remark),
                transactionDetail)
    }

    /**
     * Rows are added in display order. The builders that return a non-null PaySuccessBean always
     * add their row, while remark, date/time and payment detail appear only when their text is not
     * blank. Example: a favourite receiver, a bizType that isDuitNowP2P accepts and an empty
     * remark give starred receiver, nickname, transaction type, transfer to, recipient bank,
     * transfer type, date/time, payment detail if set, then the reference number.
     */
    private fun createResult(): ArrayList<PaySuccessBean> {
        val res = ArrayList<PaySuccessBean>()
        // A favourite receiver gets a starred receiver row followed by a nickname row. The
        // nickname row is added even when nickName is null, because createNickName never returns
        // null.
        if (receiverInfo.favourite) {
            addRowIfNotNull(res, createReceiverStar(receiverInfo.receiverName))
            addRowIfNotNull(res, createNickName(receiverInfo.nickName))
        } else {
            addRowIfNotNull(res, createReceiver())
        }
        addRowIfNotNull(res, createTransactionType())
        addRowIfNotNull(res, createTransferToRow())
        addRowIfNotNull(res, createRecipientBank())
        // The account number row is left out when DuitNowP2pUtil.isDuitNowP2P reports the bizType
        // as P2P.
        if (!DuitNowP2pUtil.isDuitNowP2P(bizType)) {
            addRowIfNotNull(res, createAccountNumber())
        }
        addRowIfNotNull(res, createTransferType())
        addRowIfNotNull(res, createRemarkRow())
        addRowIfNotNull(res, createTransactionTimeRow())
        addRowIfNotNull(res, createPaymentDetailRow())
        addRowIfNotNull(res, createDuitnowRefNo())
        return res
    }

    private fun createTransactionTimeRow(): PaySuccessBean? {
        return createModelIfNotEmpty(
                translate("p2p_money.pay_result.label.date_time", R.string.fund_transfer_result_date_time),
                transactionTime)
    }

    private fun createTransactionType(): PaySuccessBean {
        // Both branches use the same label and value. Only the "account" and "proxy" transfer
        // types also carry the DuitNow logo drawable, and any other type, including null, gets a
        // text-only row.
        return if (receiverInfo.transferType == "account" || receiverInfo.transferType == "proxy") {
            PaySuccessBean(
                    translate("duitnow_result.label.transaction_type", R.string.fund_duitnow_result_transaction_type),
                    translate("transaction.detail.type_duitnow_transfer", R.string.fund_duitnow_transfer),
                    my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo)
        } else {
            PaySuccessBean(
                    translate("duitnow_result.label.transaction_type", R.string.fund_duitnow_result_transaction_type),
                    translate("transaction.detail.type_duitnow_transfer", R.string.fund_duitnow_transfer));
        }
    }

    /**
     * The value is the copywriting text for the receiver's DuitNow ID type, or an empty string
     * when the config has no matching entry.
     */
    private fun createTransferToRow(): PaySuccessBean {
        return PaySuccessBean(
                translate("p2p_money.label.transfer_to", R.string.fund_transfer_to),
                getIdTypeValue(receiverInfo.duitnowIdType))
    }

    private fun createTransferType(): PaySuccessBean {
        return PaySuccessBean(
                translate("transfer_home.duitnow.transfer_type.title", R.string.fund_duitnow_transfer_type),
                receiverInfo.duitnowTransferType?.displayText ?: "")
    }

    // Looks up the display text of the DuitNow ID type from the DuitNow config
    private fun getIdTypeValue(value: DuitnowId?): String {
        // Takes the first config entry whose id equals the given DuitnowId, so a null value
        // matches only an entry with a null id. That entry's lang_key (empty when null) and
        // id_type are passed to TNGLanguageStoreManager to get the display text.
        val config = DuitnowConfigUtil.initDuitnowConfig(context)!!
        val config2 = config.stream().filter { item -> item.id == value }.findFirst()
        if (config2.isPresent) {
            val copywriting = config2.get()
            val lang_key = copywriting.lang_key
            val id_type = copywriting.id_type
            val copyWritingString = TNGLanguageStoreManager.getCopyWritingString(lang_key.orEmpty(), id_type)
            return copyWritingString
        } else {
            // A missing match is logged and yields an empty value instead of failing, so the
            // calling row is still added.
            LogUtils.e("Unknown type")
            return ""
        }
    }

    /**
     * Pending and success pages show identical rows, and on success the base class may then append
     * conversion rows to this list.
     */
    override fun createPendingResult() = createResult()
    override fun doCreateSuccessResult() = createResult()
}
