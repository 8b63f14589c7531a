/*
 * Assembles the ordered label/value rows for the result page of a DuitNow transfer addressed by a
 * DuitNow ID rather than an account. It follows the account creator's pattern: constructor inputs,
 * one builder per row, and a single createResult used for both pending and success results. The
 * success path in the base class then appends conversion rows. The rows show the ID type and ID
 * value instead of bank and account details.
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
import my.com.dorrevia.funding.transfers.utils.DuitnowConfigUtil

/**
 * Builds the result detail rows for a DuitNow ID transfer.
 */
class DuitnowProxyOffUsDetailCreator(private var context: Context,
                                     private var receiverInfo: ReceiverInfo,
                                     private var transactionDetail: String,
                                     private var transactionTime: String,
                                     private var duitnowRefNo: String,
                                     private var paymentDetail: String?) : TransferDetailCreatorImpl() {

    private fun createDuitnowRefNo(): PaySuccessBean {
        return PaySuccessBean(
                translate("duitnow_result.label.duitnow_ref", R.string.fund_duitnow_result_duitnow_ref_no),
                duitnowRefNo)
    }
    /**
     * Shows receiverInfo.duitnowProxyValue as the ID number.
     */
    private fun createIdNumberType(): PaySuccessBean {
        return PaySuccessBean(
                translate("duitnow_result.label.id_number", R.string.fund_duitnow_result_duitnowid_number),
                receiverInfo.duitnowProxyValue)
    }


    /**
     * The ID type text comes from getIdTypeValue, which gives an empty string when the config has
     * no matching entry.
     */
    private fun createIdType(): PaySuccessBean {
        return PaySuccessBean(
                translate("transfer_home.duitnow.id_type", R.string.fund_duitnow_result_duitnowid_type),
                getIdTypeValue(receiverInfo.duitnowIdType))
    }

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

    /**
     * Unlike the time and payment detail rows, the remark row is built directly, so it is added
     * even when transactionDetail is empty.
     */
    private fun createRemarkRow(): PaySuccessBean {
        return PaySuccessBean(
                translate("p2p_money.pay_result.label.remark", R.string.fund_transfer_result_remark),
                transactionDetail)
    }

    /**
     * Display order is receiver (or starred receiver plus nickname for a favourite), transaction
     * type, ID type, ID number and remark. Date/time and payment detail follow only when not
     * blank, and the reference number comes last. Example: a non-favourite receiver with blank
     * time and payment detail gives six rows.
     */
    private fun createResult(): ArrayList<PaySuccessBean> {
        val res = ArrayList<PaySuccessBean>()
        if (receiverInfo.favourite) {
            addRowIfNotNull(res, createReceiverStar(receiverInfo.receiverName))
            addRowIfNotNull(res, createNickName(receiverInfo.nickName))
        } else {
            addRowIfNotNull(res, createReceiver())
        }
        addRowIfNotNull(res, createTransactionType())
        addRowIfNotNull(res, createIdType())
        addRowIfNotNull(res, createIdNumberType())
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
        // The label and value match in both branches, and only the "account" and "proxy" types add
        // the DuitNow logo drawable.
        return if (receiverInfo.transferType == "account" || receiverInfo.transferType == "proxy") {
            PaySuccessBean(
                    translate("duitnow_result.label.transaction_type", R.string.fund_duitnow_result_transaction_type),
                    translate("transaction.detail.type_duitnow_transfer", R.string.fund_duitnow_transfer),
                    my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo)
        } else {
            PaySuccessBean(
                    translate("duitnow_result.label.transaction_type", R.string.fund_duitnow_result_transaction_type),
                    translate("transaction.detail.type_duitnow_transfer", R.string.fund_duitnow_transfer))
        }
    }


    // Looks up the display text of the DuitNow ID type from the DuitNow config
    private fun getIdTypeValue(value: DuitnowId?): String {
        // Matches the first config entry whose id equals value, with null matching only a null id.
        // It then resolves the text from that entry's lang_key (empty when null) and id_type.
        val config = DuitnowConfigUtil.initDuitnowConfig(context)!!
        val config2 = config.stream().filter { item -> item.id == value }.findFirst()
        if (config2.isPresent) {
            val copywriting = config2.get()
            val lang_key = copywriting.lang_key
            val id_type = copywriting.id_type
            val copyWritingString = TNGLanguageStoreManager.getCopyWritingString(lang_key.orEmpty(), id_type)
            return copyWritingString
        } else {
            // An unmatched type is logged and shown as an empty value.
            LogUtils.e("Unknown type")
            return ""
        }
    }

    /**
     * Pending and success share one row list, and the base class may extend the success list with
     * conversion rows.
     */
    override fun createPendingResult() = createResult()
    override fun doCreateSuccessResult() = createResult()
}
