/*
 * Shows whether the user's mobile number is linked and offers the matching action. onResume shows
 * a loading indicator and asks InternationalViewModel to load the link status. The observer in
 * initData hides the loading indicator and switches between two panels. One panel is a "link now"
 * prompt that opens AppUrls.RPP_URL. The other shows the formatted number, copies it to the
 * clipboard with a toast, and opens CrossBorderFundTransferActivity. Tracking events go to the
 * host activity's tracker only when the host is an InternationalOptionsActivity.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FragmentMobileNumberBinding
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionI18n
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionTracker
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

class MobileNumberFragment : BaseFragment(R.layout.fragment_mobile_number) {
    private val binding by viewBinding(FragmentMobileNumberBinding::bind)
    private val viewModel by viewModels<InternationalViewModel>()
    private val i18n by lazy {
        ReloadInternationOptionI18n()
    }

    /**
     * Kept for the life of this fragment instance, so the automatic copy in showMobileNo happens
     * once even though every onResume reload calls showMobileNo again.
     */
    private var mIsToastShowBefore = false
    /**
     * Assigned inside the Compose content when it composes; while it is null, copMobileNumber
     * still copies but shows no toast.
     */
    private var toastHostState: ToastHostState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Returns null under any other host activity, so every tracker call in this fragment is then
     * skipped.
     */
    private fun getTracker(): ReloadInternationOptionTracker? {
        if (activity is InternationalOptionsActivity) {
            return (activity as InternationalOptionsActivity).tracker
        }
        return null
    }

    /**
     * The returned Boolean from the clipboard copy decides whether copMobileNumber shows its
     * toast.
     */
    private fun checkCopyMobile(): Boolean {
        return copyToClipboard(
            context, "Copy Duitnow mobile number",
            provideIMobileInfoStorage().mobileInfo.queryMobileNumber()
        )
    }

    private fun copMobileNumber(msg: String) {
        if (checkCopyMobile()) {
            toastHostState?.showToast(msg, CToastState.Generic)
        }
    }

    private fun initView() {
        binding.tvHeaderTitle.text = i18n.getLinkedMobileNumberDesc()
        binding.tvDuitnowContent.text = i18n.getAccountShareContent();
        binding.optionsToast.setContent {
            // rememberToastHost keeps the same state across recompositions, and the non-null
            // assertion on the next line depends on this assignment.
            toastHostState = rememberToastHost()
            CToastHost(hostState = toastHostState!!, duration = 5000)
        }
        binding.tvLinkNow.text = i18n.getLinkNowDesc();
        binding.tvLinkMobileNoTitle.text = i18n.getMobileNoLinkedDesc()
        binding.tvReceiveMoney.text = i18n.getReceiveMoneyDesc()
        binding.tvDuitnowContent.text = i18n.getShareThisToDesc()
        binding.tvPartnerName.text = i18n.getCrossBorderTransferDesc()
    }

    private fun initData() {
        // Emits after each loadLinkedStatus call from onResume; each time, the chosen show method
        // sets the panel visibility and click handlers again.
        viewModel.isLinkedMobileNumber.observe(viewLifecycleOwner) { isLinked ->
            (activity as BaseActivity).hideLoading()
            if (isLinked)
                showMobileNo()
            else
                showLinkNow()
        }
    }

    private fun showLinkNow() {
        binding.llDuitLinkMobileNo.visibility = View.VISIBLE
        binding.llDuitNowInfo.visibility = View.GONE

        // 绑定 Link Now 事件
        binding.tvLinkNow.onThrottleClick {
            // The link text and the card open the same web page and send the same tracking event.
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, AppUrls.RPP_URL)
            getTracker()?.onMobileLinkedDuitNowClick()
        }

        binding.clCardItemView.onThrottleClick {
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, AppUrls.RPP_URL)
            getTracker()?.onMobileLinkedDuitNowClick()
        }
        // Reports exposure with false for the unlinked panel; showMobileNo reports true.
        getTracker()?.internationReloadMobileNumberExposure(false)
    }

    private fun showMobileNo() {
        binding.llDuitLinkMobileNo.visibility = View.GONE
        binding.llDuitNowInfo.visibility = View.VISIBLE
        binding.tvDuitnowMobile.text = viewModel.getFormatMobile()
        // 绑定 Copy content 事件
        binding.llDuitnowContent.onThrottleClick(listener = {
            copMobileNumber(i18n.getMobileNumberCoied())
            getTracker()?.onMobileNoCopyClick()
        })
        // In the linked state the card opens the transfer screen instead of the web page that
        // showLinkNow attaches to it.
        binding.clCardItemView.onThrottleClick {
            startActivity(Intent(activity, CrossBorderFundTransferActivity::class.java))
            getTracker()?.onMobileNoEducationClick()
        }
        // Copy automatically only the first time the number is shown
        if (!mIsToastShowBefore) {
            copMobileNumber(i18n.getMobileNumberCoied())
        }
        // Set after the check, so only the first linked result triggers the automatic copy and
        // toast.
        mIsToastShowBefore = true
        getTracker()?.internationReloadMobileNumberExposure(true)
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).showLoading()
        // The loading indicator shown just above stays visible until the observer in initData
        // receives the result.
        viewModel.loadLinkedStatus()
    }
}
