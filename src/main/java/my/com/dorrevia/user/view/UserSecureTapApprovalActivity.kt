/*
 * Sets the static texts and the adapter, hands both buttons to the base class's approve and reject
 * handlers, then calls afterInitView. The base then calls back handelDetailResult with the
 * transaction and onTick with the countdown, and reads its dialog tag, texts and tracker through
 * the query methods.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.util.TimeUtils
import my.com.dorrevia.user.adapter.SecureTapApprovalDetailAdapter
import my.com.dorrevia.user.config.AbsTotpApprovalTracker
import my.com.dorrevia.user.config.SecureTapApprovalTracker
import my.com.dorrevia.user.databinding.UserActivitySecureTapApprovalBinding
import my.com.dorrevia.user.model.securetap.SecureTapDetailModel
import my.com.dorrevia.user.multilang.AbsTotpApprrovalI18n
import my.com.dorrevia.user.multilang.SecureTapApprovalI18n
import my.com.dorrevia.user.rpc.TxnData

/**
 * Approving a new-device request with Secure Tap: UserAbsTotpActivity runs the request, timer and
 * result dialogs; this screen lists the request's type, amount, date, receiver, merchant and
 * service under the page's labels. Its screen code is not in the tree.
 */
@AndroidEntryPoint
class UserSecureTapApprovalActivity : Hilt_UserSecureTapApprovalActivity() {

    private val i18n = SecureTapApprovalI18n()
    private val tracker by lazy { SecureTapApprovalTracker(this) }
    private val detailAdapter = SecureTapApprovalDetailAdapter()
    private val binding by lazy { UserActivitySecureTapApprovalBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleTextView.text = i18n.header
        binding.tvAlertTitle.text = i18n.approvalBewareTitle
        binding.tvAlertContent.text = i18n.approvalBewareContent
        binding.positiveButton.text = i18n.transBtnPositive
        binding.negativeButton.text = i18n.transBtnNegative
        binding.rvPayDetail.adapter = detailAdapter
        setApprovalClick(binding.positiveButton)
        setRejectClick(binding.negativeButton)
        // Called last, once the texts, adapter and button handlers are in place.
        afterInitView()
    }

    override fun handelDetailResult(result: TxnData) {
        // Builds label-to-value pairs in display order and drops any pair whose value is null or
        // empty, so a row appears only for fields the transaction carries. For example, a result
        // with no merchant and no service yields four rows. Type and service codes become display
        // text through the i18n lookups, and the timestamp is formatted as day/month/year with
        // 24-hour time.
        detailAdapter.submitList(
            listOf(
                i18n.transTypeLabel to result.txnType?.let(i18n::getTxnTypeDesc),
                i18n.transAmountLabel to result.txnAmount,
                i18n.transDateTimeLabel to TimeUtils.stampToDate(result.txnDateTime, "dd/MM/yyyy HH:mm:ss"),
                i18n.transReceiverLabel to result.receiverName,
                i18n.merchantNameLabel to result.merchantName,
                i18n.serviceLabel to result.service?.let(i18n::getServiceDesc)
            ).filter { !it.second.isNullOrEmpty() }.map { SecureTapDetailModel(it.first, it.second) }
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds by integer division, so 59999 ms shows as 59s and the last second before
        // zero shows 0s.
        binding.ctaInfoTextView.text = "${i18n.ctaInfo} (${millisUntilFinished / 1000}s)"
    }

    override fun queryDialogTag(): String = "UserSecureTapApprovalActivity"

    override fun queryI18n(): AbsTotpApprrovalI18n = i18n

    override fun queryTracker(): AbsTotpApprovalTracker = tracker
}
