/*
 * Shows the collection screen in Compose and leaves the campaign logic to
 * MoneyPacketCampaignViewModel. The content redraws from two state flows, the collection data and
 * the time remaining. Its clicks go back to the view model or open the terms in a web view.
 * One-off events from the view model become dialogs, navigation or a log line. initCampaign starts
 * loading once the content and the collector are set up, and finish hands the latest state back to
 * the caller.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignEvent
import my.com.dorrevia.funding.moneypacket.campaign.ui.collection.CampaignCollectionContent
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogFragment
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModel
import my.com.dorrevia.funding.transfer.fragment.SendMoneyPacketActivity
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Money-packet campaign collection page, opened from MoneyPacketMainFragment (with the collection
 * state under "ARG_CAMPAIGN_STATE") and from the new-design unlocked popup: the campaign's designs
 * and those collected (MoneyPacketCampaignViewModel), whose call to action claims the reward once all
 * are collected or else creates a random packet. The state goes back to the main page on finish.
 */
@AndroidEntryPoint
class MoneyPacketCampaignActivity : Hilt_MoneyPacketCampaignActivity() {

    /**
     * Injected fields are set during super.onCreate, so they can be used anywhere after it,
     * including inside setContent.
     */
    @Inject
    lateinit var campaignManager: MoneyPacketCampaignManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var campaignDialogFactory: CampaignRewardFailedDialogFactory

    /**
     * Activity-scoped and created lazily, so it survives rotation; initCampaign still runs on
     * every onCreate.
     */
    private val viewModel: MoneyPacketCampaignViewModel by viewModels()

    private val i18nHelper = MoneyPacketCampaignI18nHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TngdAppTheme {
                // Each new value recomposes the content, and the state text is looked up again
                // from data.state, so the wording always follows the current collection state.
                val data by viewModel.campaignCollectionData.collectAsState()
                val timeRemaining by viewModel.timeRemaining.collectAsState()
                CampaignCollectionContent(
                    collectionData = data,
                    timeRemaining = timeRemaining,
                    configI18n = i18nHelper.getCollectionConfigI18n(),
                    stateI18n = i18nHelper.getCollectionStateContentI18n(data.state),
                    imageLoader = imageLoader,
                    onCtaClick = { viewModel.onCtaClick() },
                    onTncClick = { WebViewMicroApp.start(this, data.campaignConfig.tncUrl) },
                )
            }
        }
        // Events are collected only while the activity is at least started, and collection
        // restarts each time it starts again. This means dialogs are shown only while fragment
        // transactions are allowed. Errors from creating a random packet are only logged, with
        // nothing shown to the user.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.campaignEvent.collect { event ->
                    when (event) {
                        is MoneyPacketCampaignEvent.ShowClaimCampaignRewardDialog -> CampaignRewardClaimDialogFragment
                            .newInstance(event.data).show(supportFragmentManager, CampaignRewardClaimDialogFragment::class.java.simpleName)
                        is MoneyPacketCampaignEvent.ShowCampaignStatusDialog -> campaignDialogFactory.create(event.type)
                            .show(supportFragmentManager, event.type.toString())
                        is MoneyPacketCampaignEvent.NavigateToCreateRandomMoneyPacketScreen -> startActivity(
                            Intent(this@MoneyPacketCampaignActivity, SendMoneyPacketActivity::class.java)
                                .putExtra("KEY_MONEY_PACKET_MAIN_TO_RANDOM_EQUALS", event.args)
                        )
                        is MoneyPacketCampaignEvent.HandleCreateRandomMoneyPacketError -> LogUtils.e(event.throwable, true)
                        // This page is the collection screen.
                        is MoneyPacketCampaignEvent.NavigateToCollectionScreen -> Unit
                    }
                }
            }
        }
        // Starts loading the campaign; the flows above fill in as its results arrive.
        viewModel.initCampaign()
    }

    /**
     * Sets the result before super.finish so the caller receives it. It reads the flow's current
     * value, so whatever finishes the page reports the collection state at that moment.
     */
    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra(MoneyPacketCampaignViewModel.ARG_CAMPAIGN_STATE,
            viewModel.campaignCollectionData.value.state))
        super.finish()
    }
}
