/*
 * Shows step-by-step instructions for receiving money by transfer and fills in the DuitNow account
 * id once the view model publishes it. onViewCreated runs initView, which sets texts for the old
 * or new flow and wires the clicks and Compose toast host, then initDuitNowNum, which requests and
 * observes the id. The observed id goes into duitnowNumber and onto screen, and the copy handler
 * later reads that field.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.amcs.internationalReloadNewFlowEnable
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FragmentHowToRecieveBinding
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveActivity
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionI18n
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionTracker
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

@AndroidEntryPoint
class HowToReceiveFragment :
    Hilt_HowToReceiveFragment(R.layout.fragment_how_to_recieve) {

    private val binding by viewBinding(FragmentHowToRecieveBinding::bind)

    private val i18n by lazy { ReloadInternationOptionI18n() }
    private val viewModel by viewModels<InternationalViewModel>()

    private var toastHostState: ToastHostState? = null
    private var duitnowNumber: String? = null
    /**
     * Read once when the fragment is created; initView chooses between the two sets of instruction
     * texts from it.
     */
    private var isReloadNewFlow: Boolean = internationalReloadNewFlowEnable

    /**
     * Returns whatever copyToClipboard reports for the last id received, which is still null
     * before the observer has fired.
     */
    private fun checkCopyDuitNowId(): Boolean {
        val number = duitnowNumber
        return copyToClipboard(
            context, "Copy Duitnow Account", number
        )
    }

    private fun copyDuitNowId(msg: String) {
        if (checkCopyDuitNowId()) {
            // toastHostState is set only after the Compose content has run, so before then a
            // successful copy shows no toast.
            toastHostState?.showToast(msg, CToastState.Generic)
        }
    }


    private val tracker: ReloadInternationOptionTracker?
        get() = (activity as? InternationalOptionsActivity)?.tracker

    private fun initDuitNowNum() {
        viewModel.loadAccountIdPullUp()
        // Bound to viewLifecycleOwner so updates stop with the view; each emission makes the copy
        // icon visible and hides imgDuitnowAccountNumber.
        viewModel.duitnowAccountId.observe(viewLifecycleOwner) { duitNowId ->
            duitnowNumber = duitNowId
           binding.tvDuitnowId.text = duitNowId
           binding.imgCopy.visibility = View.VISIBLE
           binding.imgDuitnowAccountNumber.visibility = View.GONE
        }
    }

    private fun initView() {
        if(isReloadNewFlow){
            binding.duitNowDescribe.text = i18n.getReceiveMoney3stepDesc()
            binding.tvContent1.text = i18n.getReceiveMoneyStep1Desc()
            binding.tvContent2.text = i18n.getReceiveMoneyStep2Desc()
            binding.tvContent3.text = i18n.getReceiveMoneyStep3Desc()
        }else{
            binding.duitNowDescribe.text = i18n.getInternationalInstructions()
            binding.tvContent1.text = i18n.getInstructionsCopy()
            binding.tvContent2.text = i18n.getInstructionsLogin()
            binding.tvContent3.text = i18n.getInstructionsSelectTransfer()
        }
        binding.duitNowBottomText.text = i18n.getIntroductionsOptions()
        binding.btnDuitnowShare.text = i18n.getOptionsBtnTransfer()
        ViewUtils.onThrottleClick(binding.imgCopy) {
            // tracker is null unless the host is InternationalOptionsActivity, so copies are
            // tracked only there.
            tracker?.onTransferAccountCopy()
            copyDuitNowId(i18n.copiedNumber())
        }

        // Both casts use as?: in InternationalOptionsActivity the tap switches the shown fragment,
        // in HowToReceiveActivity it finishes the screen, and elsewhere it does nothing.
        ViewUtils.onThrottleClick(binding.btnDuitnowShare) {
            (activity as? InternationalOptionsActivity)?.switchShowFragment(0L)
            (activity as? HowToReceiveActivity)?.finish()
        }

        binding.toastTransfer.setContent {
            // Kept in the field so the click handlers outside Compose can show toasts through this
            // host.
            val state = rememberToastHost().also { toastHostState = it }
            CToastHost(state!!, duration = 5000)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts and handlers are set before the id is requested, so the observer only has to
        // overwrite the id text and icon visibility.
        initView()
        initDuitNowNum()
    }


}
