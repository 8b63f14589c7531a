/*
 * Builds the ordered label and value rows shown on a wallet transfer result page, with each label
 * translated from a key and an Android string resource fallback. The pending and success entry
 * points both delegate to createResult, so both states show the same rows. The receiver rows
 * depend on the favourite flag, and then the remark, time and payment detail rows follow in a
 * fixed order. The helpers createReceiverStar, createNickName, addRowIfNotNull and
 * createModelIfNotEmpty come from the parent class.
 */
package my.com.dorrevia.funding.transfers.pages.results.creators

import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.model.ReceiverInfo

class WalletDetailCreator(
    private var receiverBean: ReceiverInfo,
    private var transactionDetail: String,
    private var transactionTime: String,
    private var paymentDetail: String
) : TransferDetailCreatorImpl() {
    /**
     * Unlike the other row builders here, this one returns a nullable bean, which
     * createModelIfNotEmpty produces from the payment detail text.
     */
    private fun createPaymentDetailRow(): PaySuccessBean? {
        return createModelIfNotEmpty(
            translate(
                "duitnow_money.payment_details",
                R.string.fund_transfer_result_payment_details
            ),
            paymentDetail
        )
    }

    private fun createReceiver(): PaySuccessBean =
        PaySuccessBean(
            translate(
                "p2p_money.pay_result.label.receiver",
                R.string.fund_transfer_result_receiver
            ),
            receiverBean.receiverName
        )

    private fun createRemarkRow(): PaySuccessBean =
        PaySuccessBean(
            translate(
                "p2p_money.pay_result.label.remark",
                R.string.fund_transfer_result_remark
            ),
            transactionDetail
        )

    private fun createResult(): java.util.ArrayList<PaySuccessBean> {
        val arrayList = arrayListOf<PaySuccessBean>()
        // A favourite receiver gets the starred name row followed by a nickname row. Any other
        // receiver gets one plain receiver-name row.
        if (receiverBean.favourite) {
            addRowIfNotNull(arrayList, createReceiverStar(receiverBean.receiverName))
            addRowIfNotNull(arrayList, createNickName(receiverBean.nickName))
        } else {
            addRowIfNotNull(arrayList, createReceiver())
        }
        // The rows are appended in this order, so the list order is the display order: receiver
        // rows, remark, date and time, then payment details.
        addRowIfNotNull(arrayList, createRemarkRow())
        addRowIfNotNull(arrayList, createTransactionTimeRow())
        addRowIfNotNull(arrayList, createPaymentDetailRow())
        return arrayList
    }

    private fun createTransactionTimeRow(): PaySuccessBean {
        return PaySuccessBean(
            translate(
                "p2p_money.pay_result.label.date_time",
                R.string.fund_transfer_result_date_time
            ),
            transactionTime
        )
    }

    /**
     * Both states call createResult, so any change there affects the pending page and the success
     * page alike.
     */
    override fun createPendingResult(): java.util.ArrayList<PaySuccessBean> =
        createResult()

    override fun doCreateSuccessResult(): java.util.ArrayList<PaySuccessBean> =
        createResult()
}
