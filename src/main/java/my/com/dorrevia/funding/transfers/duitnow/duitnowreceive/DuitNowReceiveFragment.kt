/*
 * Shows the user's DuitNow account id with copy and share actions and a five-step transfer guide.
 * onViewCreated fills in the static text and click handlers, then asks the view model for the
 * account id; when it arrives, the id is shown and stored, and the main button is enabled. A
 * remote flag switches that button between sharing a text message and opening a bank-list bottom
 * sheet. Choosing a bank there sets a flag, so the next onResume shows a confirmation dialog;
 * confirming posts a balance-popup event and closes the activity.
 */
package my.com.dorrevia.funding.transfers.duitnow.duitnowreceive

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.event.SelectBalancePopupEvent
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.DuitNowRedirectAmcsCenter
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.balances.SelectViewModel
import my.com.dorrevia.funding.databinding.ActivityDuitNowRecieveShareBinding
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.DuitNowReloadI18n
import my.com.dorrevia.funding.reload.homeentry.bank.view.DuitNowBankListBottomSheetFragment
import my.com.dorrevia.funding.reload.homeentry.bank.view.DuitNowReloadConfirmationDialog
import my.com.dorrevia.funding.transfers.i18n.HomeDuitNowShare18n
import org.greenrobot.eventbus.EventBus
@AndroidEntryPoint
class DuitNowReceiveFragment : Hilt_DuitNowReceiveFragment(R.layout.activity_duit_now_recieve_share) {


    private val binding by viewBinding { ActivityDuitNowRecieveShareBinding.bind(it) }
    private var duitnowNumber: String? = null
    private var fullName: String? = null

    // Set once a bank was chosen in the list; the confirmation dialog follows on the next resume.
    private var isShowConfirmationDialog = false
    private val i18n by lazy { HomeDuitNowShare18n() }
    private val viewModel: SelectViewModel by viewModels()
    /**
     * The same tag is used for both the bank-list sheet and the confirmation dialog.
     */
    private val dialogTag = DuitNowReceiveFragment::class.simpleName
    private val duitNowReloadI18n = DuitNowReloadI18n()

    /**
     * Returns copyToClipboard's result, which callers treat as "copied"; while duitnowNumber is
     * still null, this is whatever that helper reports for a null value.
     */
    private fun checkCopyDuitNowId(): Boolean {
        return copyToClipboard(context, "Copy Duitnow Account", duitnowNumber)
    }

    private fun copyDuitNowId(msg: String) {
        // The toast only appears when the copy reports success.
        if (checkCopyDuitNowId()) Toast.makeText(
            context,
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Puts fullName and duitnowNumber into the placeholders of the translated template, in that
     * order; either may be null if the store or the view model had nothing.
     */
    private fun createShareMessage() =
        TNGLangPlaceHolderBuilder(fullName).addPlaceHolderText(duitnowNumber)
            .build(
                translate(
                    "transfer.receive.duitnow_account.shared",
                    my.com.dorrevia.common.R.string.fund_transfer_receive_duitnow_account_shared
                )
            )


    private fun initDuitNowNum() {
        // The load is requested before observing, and the observer only reacts to emitted ids, so
        // the copy icon and share button stay in their initial state until an id arrives.
        viewModel.loadAccountIdPullUp()
        viewModel.duitnowAccountId.observe(viewLifecycleOwner) { duitNowId ->
            duitnowNumber = duitNowId
            binding.tvDuitnowId.text = duitNowId
            binding.imgCopy.visibility = View.VISIBLE
            binding.imgDuitnowAccountNumber.visibility = View.GONE
            binding.btnDuitnowShare.setCanClick(true)
        }
        viewModel.toastErrorEvent.observe(viewLifecycleOwner) { event ->
            if (event != null && !event.hasBeenHandled) {
                Toast.makeText(context, event.getContentIfNotHandled(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initView() {
        // The stored display name is read once here and only used in the share message.
        fullName = KeyValueStore.getString("name")

        binding.duitNowDescribe.text = i18n.duitnowSimpleStepsDescribe
        binding.tvContent1.text = i18n.duitnowFirstCopyAccountNo
        binding.tvContent2.text = i18n.duitnowSecondLoginBankingApp
        binding.tvContent3.text = i18n.duitnowThirdSelectTransferType
        binding.tvContent4.text = i18n.duitnowFourthSelectTouchGo
        binding.tvContent5.text = i18n.duitnowFifthVerifyRecipientName
        binding.duitNowBottomText.text = i18n.duitnowBottomTransferServiceIntroduction
        // The same flag is read again on each click, so the label and the click action both follow
        // the flag.
        binding.btnDuitnowShare.text =
            if (DuitNowRedirectAmcsCenter.reloadBelowMinRedirectDuitNow) duitNowReloadI18n.getCta() else i18n.duitnowButtonShareAccount
        binding.tvGuideTitle.text = duitNowReloadI18n.getGuide()

        binding.imgCopy.onThrottleClick {
            HomePageCTTracker.duitNowHomeCopyTwoClick()
            if (DuitNowRedirectAmcsCenter.reloadBelowMinRedirectDuitNow) copyDuitNowId(duitNowReloadI18n.getCopied())
            else copyDuitNowId(
                translate(
                    "duitnow_account.pop_up.toast.copied",
                    my.com.dorrevia.common.R.string.fund_duitnow_account_copied
                )
            )
        }
        binding.btnDuitnowShare.onThrottleClick {
            if (DuitNowRedirectAmcsCenter.reloadBelowMinRedirectDuitNow) {
                HomePageCTTracker.duitNowSelectBankClick()
                showBankList()
            } else {
                HomePageCTTracker.duitNowHomeShareClick()
                onShareBtnClick()
            }
        }
        // Opens the configured video link in the app's web view container, with the host activity
        // as context.
        binding.viewGuideHelp.onThrottleClick {
            WebViewMicroApp.splicingContainerTitleColorParameters(
                activity,
                FundingAmcsCenter.youtubeUrl
            )
        }
    }


    private fun onShareBtnClick() {
        ShareUtils.shareText(requireContext(), createShareMessage())

    }


    private fun showBankList() {
        // The listener is registered before the sheet is shown so its result is not missed; a true
        // btnClicked only sets the flag, and the dialog waits until this fragment next resumes,
        // for example after the user returns from another app.
        childFragmentManager.setFragmentResultListener(
            "DUITNOW_BANKLIST_RESULT_REQUEST_KEY",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("btnClicked", false)) {
                isShowConfirmationDialog = true
            }
        }
        // Opening the list also copies the account id, and the copy result is passed to the sheet.
        DuitNowBankListBottomSheetFragment.newInstance(checkCopyDuitNowId())
            .show(childFragmentManager, dialogTag)
    }

    private fun showConfirmationDialog() {
        // Clearing the flag first means the dialog is shown once per bank choice, not on every
        // later resume.
        isShowConfirmationDialog = false
        childFragmentManager.setFragmentResultListener("REQUEST_KEY", this) { _, bundle ->
            if (bundle.getBoolean("EVENT_CONFIRM", false)) {
                // Confirming posts SelectBalancePopupEvent(true) on the default bus and then ends
                // the host activity; a detached fragment has no activity, so only the event is
                // posted.
                EventBus.getDefault().post(SelectBalancePopupEvent(true))
                activity?.finish()
            }
        }
        DuitNowReloadConfirmationDialog.newInstance().show(childFragmentManager, dialogTag)
    }

    override fun onResume() {
        super.onResume()
        if (isShowConfirmationDialog)
            showConfirmationDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initDuitNowNum, so fullName, the texts and the click handlers are
        // all in place before the account-id observer can update the view.
        initView()
        initDuitNowNum()
    }
}
