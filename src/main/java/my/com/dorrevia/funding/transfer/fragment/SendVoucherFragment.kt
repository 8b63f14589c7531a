/*
 * Shows the voucher held by the activity-scoped SyncContactActivityViewModel next to the receiver
 * named in the arguments, and turns taps into SendVoucherIntent dispatches to the page's own view
 * model. initData fills the page once, then collects that view model's state for the view's
 * lifetime. The send button is toggled, the animation runs, NextPage swaps in the success page,
 * LoadingError opens a dialog and Back goes back. The activity's state must already hold the
 * voucher when initData runs.
 */
package my.com.dorrevia.funding.transfer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.model.riskRejectErrorCode
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.funding.databinding.FragmentSendVouvherBinding
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherFragmentI18N
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SendVoucherFragmentViewModel
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SendVoucherIntent
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SendVoucherUIState
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel

/**
 * Voucher-sending page of the SyncContactActivity flow: shows the activity's voucher and the
 * receiver given in the arguments, and sends it through SendVoucherFragmentViewModel; a sent voucher
 * opens SendVoucherSuccessFragment in the same container, a refused one its result dialog.
 */
@AndroidEntryPoint
class SendVoucherFragment : Hilt_SendVoucherFragment() {

    /**
     * These are the argument keys the opener sets; any key left out reads as an empty string here.
     */
    companion object {
        const val RECEIVE_USER_ID = "receiveUserId"
        const val RECEIVE_NAME = "receiveName"
        const val RECEIVE_NUMBER = "receiveNumber"
    }

    @Inject
    lateinit var i18n: SendVoucherFragmentI18N

    private val viewBinding by FragmentViewBinding(FragmentSendVouvherBinding::class.java, this)
    /**
     * Shared with the hosting activity, whose state holds the voucher this page sends.
     */
    private val activityModel: SyncContactActivityViewModel by activityViewModels()
    private val viewModel: SendVoucherFragmentViewModel by viewModels()

    override fun getLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun initData() {
        val receiveName = arguments?.getString(RECEIVE_NAME).orEmpty()
        val receiveNumber = arguments?.getString(RECEIVE_NUMBER).orEmpty()
        i18n.setText(viewBinding)
        viewBinding.sendCommonTitleView.setOnLeftClick { viewModel.dispatch(SendVoucherIntent.BackButtonClick) }
        viewBinding.name.text = receiveName
        viewBinding.phone.text = receiveNumber
        // Read once, so a later change to the activity's state does not redraw the card; with no
        // voucher the card stays unfilled and the send button gets no listener.
        val voucher = activityModel.state.value
        if (voucher != null) {
            ImageLoadUtils.load(context, voucher.image, viewBinding.viewGift.imageviewGift)
            viewBinding.viewGift.textviewGiftTitle.text = voucher.description
            viewBinding.viewGift.textviewGiftNumber.text = voucher.voucherNumber.toString()
            viewBinding.viewGift.textviewGiftLeft.text = voucher.timeLeft
            // For example, unit "%" with amount "10" gives "10%", "RM" with "5" gives "RM5", and
            // any other unit keeps "5" alone. Blank parts are then dropped, so a null prefix and
            // awardType "Cashback" show "RM5\nCashback".
            val amount = when (voucher.awardContent.unit) {
                "%" -> voucher.awardContent.amount + "%"
                "RM" -> "RM" + voucher.awardContent.amount
                else -> voucher.awardContent.amount
            }
            // The page's voucher may leave these out (the bridge's parse leaves them null).
            viewBinding.viewGift.textviewGiftAwardUnitAmount.text =
                listOf(voucher.awardContent.displayInfoListPre, amount, voucher.awardType)
                    .filter { !it.isNullOrBlank() }.joinToString("\n")
            // The receiver's user id and the activity are read at tap time, while the fragment is
            // attached.
            viewBinding.textviewSend.setOnClickListener {
                CleverTapTracker.Voucher.sendVoucherClick()
                viewModel.dispatch(
                    SendVoucherIntent.SendButtonClick(
                        voucher.activityId,
                        arguments?.getString(RECEIVE_USER_ID).orEmpty(),
                        voucher.transferCertId,
                        receiveName,
                        requireActivity(),
                        receiveNumber
                    )
                )
            }
        }
        CleverTapTracker.Voucher.sendVoucherExpose()
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    // Disabled while a send is in flight, so a second tap cannot dispatch another
                    // send; LoadingSuccess and LoadingError enable it again.
                    SendVoucherUIState.Loading -> viewBinding.textviewSend.isEnabled = false
                    SendVoucherUIState.LoadingSuccess -> viewBinding.textviewSend.isEnabled = true
                    SendVoucherUIState.StartAnimate -> viewBinding.animationView.apply {
                        visibility = View.VISIBLE
                        playAnimation()
                    }
                    SendVoucherUIState.EndAnimate -> viewBinding.animationView.apply {
                        cancelAnimation()
                        visibility = View.GONE
                    }
                    is SendVoucherUIState.NextPage -> parentFragmentManager.beginTransaction()
                        .replace(id, SendVoucherSuccessFragment().apply {
                            // The success page takes this fragment's own container id and receives
                            // the receiver name and the date carried by the state.
                            arguments = bundleOf(
                                SEND_VOUCHER_SUCCESS_FRAGMENT_ARGS to SendVoucherSuccessFragmentArgs(receiveName, it.date)
                            )
                        }).commit()
                    is SendVoucherUIState.LoadingError -> {
                        // A match is any risk reject code found as a substring of the error text.
                        viewBinding.textviewSend.isEnabled = true
                        // The error carries the gateway's code: a risk reject shows the risk result,
                        // any other failure the system error result.
                        val risk = riskRejectErrorCode.any { code -> it.error.contains(code) }
                        (if (risk) SendVoucherImageRiskDialog() else SendVoucherImageSystemErrorDialog())
                            .show(childFragmentManager, null)
                    }
                    // Goes through the dispatcher so the activity's registered back callbacks run
                    // as they would for a system back.
                    SendVoucherUIState.Back -> activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }
}
