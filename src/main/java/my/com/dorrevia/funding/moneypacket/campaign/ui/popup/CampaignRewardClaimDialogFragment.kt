/*
 * Shows a Compose popup for a campaign reward claim result that arrives as a serialized argument.
 * onCreateView reads that result, hands it to the view model and then renders
 * CampaignRewardPopupView, whose reward type and display fields all come from view model getters.
 * The popup gets two callbacks. The CTA records a tracker event, routes by reward type and
 * dismisses, while the other callback only dismisses. initRewardsResult has to run before the
 * content reads those getters.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.ewallet.UrlConstants
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignRewardClaimData
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.ui.reward.CampaignRewardPopupView
import my.com.dorrevia.funding.moneypacket.campaign.ui.tracker.MoneyPacketCampaignCollectionTracker
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModel
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@AndroidEntryPoint
class CampaignRewardClaimDialogFragment : Hilt_CampaignRewardClaimDialogFragment() {

    /**
     * Build the fragment through newInstance, because onCreateView looks for the claim result only
     * under ARG_CLAIM_RESULT.
     */
    companion object {
        const val ARG_CLAIM_RESULT = "ARG_CLAIM_RESULT"
        fun newInstance(claimResult: CampaignClaimResultDto) =
            CampaignRewardClaimDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CLAIM_RESULT, claimResult)
                }
            }
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    private val viewModel: MPCampaignRewardClaimViewModel by viewModels()

    /**
     * Each fragment instance creates its own tracker rather than receiving an injected one.
     */
    private val tracker = MoneyPacketCampaignCollectionTracker()

    /**
     * Every field is read from the view model, so this is only meaningful after initRewardsResult.
     * The logo is paired with a placeholder drawable.
     */
    private fun getRewardClaimData() = MoneyPacketCampaignRewardClaimData(
        rewardHeaderTitle = viewModel.getHeaderTitle(),
        rewardTitle = viewModel.getRewardsTitle(),
        rewardType = viewModel.getRewardsTypeName(),
        rewardImage = CampaignImage(viewModel.displayLogo(), R.drawable.fund_money_packet_merchant_image_placeholder),
        redirectCTALabel = viewModel.getRedirectCTALabel(),
        secondaryCtaLabel = viewModel.getSecondaryCTALabel(),
        rewardExpiry = viewModel.getExpiryTime()
    )

    private fun navigateToLoyaltyDetail(certificateId: String) {
        // When the fragment has no activity, it falls back to the top activity from
        // ActivityStackManager.
        val activityContext = (activity ?: ActivityStackManager.getInstance().getTopActivity())
        // An empty id opens the loyalty home page. An id such as "abc" yields LOYALTY_DETAIL_URL +
        // "certificateId=abc&from=go-yang", with the query text appended directly to the constant.
        val target = if (certificateId.isEmpty()) {
            UrlConstants.LOYALTY_HOME_URL + "?from=go-yang"
        } else {
            UrlConstants.LOYALTY_DETAIL_URL + "certificateId=${certificateId}&from=go-yang"
        }
        WebViewMicroApp.start(activityContext, target)
    }

    private fun navigateToTransactionHistory() {
        val activityContext = (activity ?: ActivityStackManager.getInstance().getTopActivity())
        URIDispatcherImp.dispatchURI(
            activityContext,
            "tngdwallet://client/dl/history"
        )
    }

    @Suppress("UNUSED")
    internal fun onCtaClick() {
        // The tracking event fires for every reward type. Type 2 opens loyalty detail, type 1
        // opens transaction history, and any other value navigates nowhere but still dismisses.
        tracker.onUseReward()
        when (viewModel.getRewardsType()) {
            2 -> {
                navigateToLoyaltyDetail(viewModel.getCertificateId())
            }
            1 -> {
                navigateToTransactionHistory()
            }
            else -> {
                // do nothing
            }
        }
        dismiss()
    }

    @Suppress("UNUSED")
    internal fun onDismiss() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tiramisu and later use the typed getSerializable. Older versions use the deprecated
        // overload with a safe cast, so a value of the wrong type becomes null.
        val claimResult = arguments?.run {
            if (isAtLeastTiramisu()) {
                getSerializable(ARG_CLAIM_RESULT, CampaignClaimResultDto::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable(ARG_CLAIM_RESULT) as? CampaignClaimResultDto
            }
        } ?: CampaignClaimResultDto()
        // Missing arguments, or a missing key, fall back to a default DTO, so the view model
        // always receives a non-null result before the content is set.
        viewModel.initRewardsResult(claimResult)
         return ComposeView(requireContext()).apply {
            setContent {
                TngdAppTheme {
                    // Method references pass the CTA and dismiss handlers into the composable.
                    CampaignRewardPopupView(
                        viewModel.getRewardsType(),
                        getRewardClaimData(),
                        imageLoader,
                        ::onCtaClick,
                        ::onDismiss
                    )
                }
            }
        }
    }
}
