/*
 * Follows the same base flow as the Secure Tap approval page, but its tracker, texts and adapter
 * are injected. The details list comes from TotpPaymentDetailHolder, which also fills the total
 * views and whose moreDiscount flag decides whether the view-all link shows. Tapping that link
 * asks the holder for a new list, given the link view.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.adapter.TotpPaymentApprovalDetailAdapter
import my.com.dorrevia.user.config.AbsTotpApprovalTracker
import my.com.dorrevia.user.config.TotpPaymentApprovalTracker
import my.com.dorrevia.user.databinding.UserActivityTotpPaymentApprovalBinding
import my.com.dorrevia.user.model.securetap.TotpPaymentDetailHolder
import my.com.dorrevia.user.multilang.AbsTotpApprrovalI18n
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n
import my.com.dorrevia.user.rpc.TxnData

/**
 * Approving a payment with Secure Tap (TOTP): UserAbsTotpActivity runs the request, timer and
 * result dialogs; this screen lists the payment details through TotpPaymentDetailHolder, with the
 * total it pays and the view-all toggle of the discounts. Its screen code is not in the tree.
 */
@AndroidEntryPoint
class UserTotpPaymentApprovalActivity : Hilt_UserTotpPaymentApprovalActivity() {

    /**
     * Hilt fills the injected fields during super.onCreate, so they are used only after that call.
     */
    @Inject
    lateinit var tracker: TotpPaymentApprovalTracker

    @Inject
    lateinit var i18n: TotpPaymentApprovalI18n

    @Inject
    lateinit var secureTapApprovalDetailAdapter: TotpPaymentApprovalDetailAdapter

    private val binding by lazy { UserActivityTotpPaymentApprovalBinding.inflate(layoutInflater) }
    private val detailHolder = TotpPaymentDetailHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleTextView.text = i18n.header
        binding.tvAlertTitle.text = i18n.approvalBewareTitle
        binding.tvAlertContent.text = i18n.approvalBewareContent
        binding.positiveButton.text = i18n.transBtnPositive
        binding.negativeButton.text = i18n.transBtnNegative
        binding.rvPayDetail.adapter = secureTapApprovalDetailAdapter
        binding.ftvDiscousMore.setOnClickListener {
            // The holder receives the link view itself and returns the list to show, which
            // replaces the adapter's current one.
            secureTapApprovalDetailAdapter.submitList(detailHolder.onDiscousMoreClick(binding.ftvDiscousMore))
        }
        setApprovalClick(binding.positiveButton)
        setRejectClick(binding.negativeButton)
        afterInitView()
    }

    override fun handelDetailResult(result: TxnData) {
        // convertItems runs for this result before moreDiscount is read below.
        secureTapApprovalDetailAdapter.submitList(detailHolder.convertItems(result, i18n, this))
        binding.ftvTotalTitle.text = i18n.totalPayLabel
        // Writes the total and the foreign-currency amount views from the result.
        detailHolder.setTotalAmount(result, binding.ftvTotalAmount, binding.ftvForigenAmount)
        binding.ftvDiscousMore.text = i18n.viewAll
        binding.ftvDiscousMore.isVisible = detailHolder.moreDiscount
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds by integer division, as on the Secure Tap page: 1500 ms shows as 1s.
        binding.ctaInfoTextView.text = "${i18n.ctaInfo} (${millisUntilFinished / 1000}s)"
    }

    override fun queryDialogTag(): String = "UserTotpPaymentApprovalActivity"

    override fun queryI18n(): AbsTotpApprrovalI18n = i18n

    override fun queryTracker(): AbsTotpApprovalTracker = tracker
}
