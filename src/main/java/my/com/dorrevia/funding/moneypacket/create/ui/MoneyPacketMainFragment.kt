/*
 * Runs the money-packet main page: a history list of sent and received packets, a create button,
 * help links, and a campaign banner that is either a Compose view or a legacy hunt banner, chosen
 * from the campaign manager's state. onViewCreated sets text, banners, clicks and the list, then
 * observeViewModel turns view model output into UI. That output is history LiveData, the
 * create-consult state, a loading flow and campaign events, and it drives list updates, dialogs
 * and navigation. onResume queries history on every resume but checks for the coach mark only
 * once. The campaign collection screen returns its updated state through an activity-result
 * launcher, which feeds it back into the view model that drives the banner.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import coil.ImageLoader
import com.torlador.uikitsdk.view.ImageTipsView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.coachmark.IPunchHoleCoachMarkContainer
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.isRateLimit
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isLoading
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.network.CommonNetworkErrorDialog
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentMoneyPacketMainBinding
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpCommonI18n
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpHuntAmcsCenter
import my.com.dorrevia.funding.merchant.moneypacket.hunt.tracker.MmpHuntBannerTracker
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignStatusDialogType
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignEvent
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity
import my.com.dorrevia.funding.moneypacket.campaign.ui.banner.MoneyPacketCampaignBannerView
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogFragment
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory
import my.com.dorrevia.funding.moneypacket.campaign.ui.tracker.MoneyPacketCampaignBannerTracker
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.moneypacket.common.ui.popup.ServiceUnavailableDialog
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketDetailActivityArgs
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.MoneyPacketHistoryAdapter
import my.com.dorrevia.funding.moneypacket.create.ui.coachmark.MoneyPacketMainCoachMarkDialog
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.MoneyPacketMainPageI18n
import my.com.dorrevia.funding.moneypacket.create.ui.popup.ExceedMaxCreationDialog
import my.com.dorrevia.funding.moneypacket.create.ui.tracker.MoneyPacketMainFragmentTracker
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel.CreateConsultFailureState
import my.com.dorrevia.funding.moneypacket.receive.ui.startReceiveMoneyPacketDetailActivity
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier
import my.com.dorrevia.funding.transfer.fragment.SendMoneyPacketActivity
import my.com.dorrevia.funding.transfers.ITransferReceiveFragment
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates

/**
 * The three interfaces are served by the overrides at the end: navigation title and request-state
 * handling, coach-mark target views, and the theme image map with applyTheme.
 */
@AndroidEntryPoint
class MoneyPacketMainFragment : Hilt_MoneyPacketMainFragment(R.layout.fund_fragment_money_packet_main),
    ITransferReceiveFragment, IPunchHoleCoachMarkContainer, IMoneyPacketThematicPage {

    private val binding by viewBinding(FundFragmentMoneyPacketMainBinding::bind)
    private val viewModel: MoneyPacketMainViewModel by viewModels()
    private val historyAdapter = MoneyPacketHistoryAdapter()
    private val i18nHelper = MoneyPacketCampaignI18nHelper()
    private val i18n = MoneyPacketMainPageI18n()
    /**
     * Turns false after the first onResume, so the coach-mark check runs once per fragment
     * instance while history queries still run on every resume; a recreated fragment starts at
     * true again.
     */
    private var isFirstResume = true
    /**
     * Built on first use from setEmptyView, which needs an attached activity.
     * LazyThreadSafetyMode.NONE skips locking, so it is only safe to touch from the main thread,
     * where the LiveData observer calls it. The same instance is reused for every empty state.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        ImageTipsView(requireActivity(), null, 0, 4)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. A non-OK result, missing data, or a missing or
     * wrong-typed extra leaves the view model unchanged.
     */
    private val campaignActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // On API 33 and above the typed getParcelableExtra is used; older versions use the
            // untyped call with a safe cast, so a value of another type becomes null.
            val campaignState = if (isAtLeastTiramisu()) {
                data?.getParcelableExtra("ARG_CAMPAIGN_STATE", MoneyPacketCampaignCollectionState::class.java)
            } else {
                data?.getParcelableExtra<Parcelable>("ARG_CAMPAIGN_STATE") as? MoneyPacketCampaignCollectionState
            }
            campaignState?.let {
                viewModel.updateCampaignCollectionDataState(it)
            }
        }
    }

    /**
     * Hilt injects these fields during attach, so they are set before onViewCreated reads them in
     * initBanner and showCampaignStatusDialog.
     */
    @Inject
    lateinit var campaignManager: MoneyPacketCampaignManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var campaignDialogFactory: CampaignRewardFailedDialogFactory

    private val tracker = MoneyPacketMainFragmentTracker()
    private val campaignTracker = MoneyPacketCampaignBannerTracker()

    /**
     * ACTIVE and READ_ONLY both show the Compose banner, which reads its look from the collection
     * state. FALLBACK_TO_LEGACY hides that view and may show the legacy hunt banner instead.
     */
    private fun initBanner() {
        when (campaignManager.campaignState) {
            CampaignState.ACTIVE,
            CampaignState.READ_ONLY,
            -> {
                with(binding.composeView) {
                    visibility = View.VISIBLE
                    setContent {
                        TngdTheme(TextStyleVersion.VERSION_1) {
                            // The Unit key makes this run once each time the content enters
                            // composition, not on recompositions caused by new state, so campaign
                            // init and image preloading are not repeated on every banner update.
                            LaunchedEffect(Unit) {
                                viewModel.initCampaign()
                                viewModel.preloadCampaignImages(imageLoader)
                            }
                            // Collection pauses below STARTED; each new value recomposes the
                            // banner, and the banner text is recomputed from the new state.
                            val state = viewModel.campaignCollectionData.collectAsStateWithLifecycle()
                            val bannerI18n = i18nHelper.getBannerI18n(state.value.state)
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                            ) {
                                MoneyPacketCampaignBannerView(
                                    collectionData = state.value,
                                    i18n = bannerI18n,
                                    imageLoader = imageLoader,
                                ) { isCollection ->
                                    campaignTracker.bannerCtaClick(isCollection)
                                    // The view model decides the follow-up; it answers through
                                    // campaignEvent, handled in observeViewModel as navigation, a
                                    // claim dialog or a status dialog.
                                    viewModel.onBannerCtaClicked(isCollection)
                                }
                            }
                        }
                    }
                }
            }

            CampaignState.FALLBACK_TO_LEGACY -> {
                binding.composeView.visibility = View.GONE
                // If the hunt feature is disabled, initMmpBanner returns early, so neither banner
                // is shown in this branch.
                initMmpBanner()
            }
        }
    }

    private fun initCdp() {
        binding.cdpView.initWithAnnouncementAndBannerView("MONEY_PACKET_ANNOUNCEMENT", null)
    }

    private fun initClick() {
        ViewUtils.onThrottleClick(binding.tvFaq) {
            WebViewMicroApp.start(requireActivity(), "https://www.ewallet.example/faq/money-packet")
        }

        ViewUtils.onThrottleClick(binding.tvTnc) {
            WebViewMicroApp.start(requireActivity(), "https://www.ewallet.example/terms-conditions/money-packet")
        }

        ViewUtils.onThrottleClick(binding.tvSeeAll) {
            startActivity(Intent(requireActivity(), MoneyPacketHistoryActivity::class.java))
        }

        ViewUtils.onThrottleClick(binding.btnCreate) {
            tracker.createRandomClick()
            // The result comes back through createConsultEvent: Loading shows the spinner, Success
            // opens SendMoneyPacketActivity, and Failure goes to onConsultFailure.
            viewModel.startCreateConsult(From.RANDOM)
        }

        historyAdapter.setOnItemClickListener { _, _, position ->
            val info = historyAdapter.getItem(position)
            // isCreate separates packets the user sent, which open the sender detail screen, from
            // received ones, which open the receiver detail screen.
            if (info.isCreate) {
                SendMoneyPacketDetailActivity.startSendMoneyPacketDetailActivity(
                    requireActivity(),
                    SendMoneyPacketDetailActivityArgs(moneyPacketParticipantInfo = info),
                )
            } else {
                startReceiveMoneyPacketDetailActivity(requireActivity(), info)
            }
        }
    }

    private fun initI18n() {
        binding.apply {
            tvHistory.text = i18n.historyLabel
            tvFaq.text = i18n.faq
            tvTnc.text = i18n.tnc
            tvSeeAll.text = i18n.seeAllBtn
            tvRandomTitle.text = i18n.title
            // isEqualEnabled is read once when the view is created, so a later change does not
            // update this description until the view is rebuilt.
            tvRandomDesc.text = i18n.getDesc(viewModel.isEqualEnabled)
            btnCreate.text = i18n.createCta
        }
    }

    /**
     * The adapter always gets the new list, even null. An empty or null list switches to the empty
     * view. A non-empty list gets a divider, and the See all link follows hasMore in both cases.
     */
    private fun updateList(historyListState: MoneyPacketMainViewModel.HistoryListState) {
        val list = historyListState.list
        historyAdapter.setList(list)
        if (list.isNullOrEmpty()) {
            setEmptyView(historyListState.exception)
        }
        // The count check stops a new divider being stacked on every refresh, since history is
        // queried on each resume. For example, a non-empty list adds the divider (count 1), an
        // empty list then removes it in setEmptyView (count 0), and the next non-empty list adds
        // it again.
        if (!list.isNullOrEmpty() && binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                LineDividerItemDecoration.Builder.newBuilder()
                    .setColor(my.com.dorrevia.common.R.color.tngd_E4E7EA)
                    .setDividerHeight(TngDensityUtil.dp2px(1F))
                    .setPositionOffset(end = 0)
                    .build(requireActivity()),
            )
        }
        binding.tvSeeAll.visibility = if (historyListState.hasMore) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initMmpBanner() {
        // Returning early leaves clMmpHunt at the visibility the layout gives it.
        if (!MmpHuntAmcsCenter.isMmpHuntEnabled()) {
            return
        }

        binding.clMmpHunt.let { tempView ->
            tempView.visibility = View.VISIBLE

            // UI
            binding.tvMmpSectionHeader.text = MmpCommonI18n.mmpSectionHeader
            binding.tvMmpBannerDesc.text = MmpCommonI18n.mmpBannerDesc
            binding.buttonMmpCta.text = MmpCommonI18n.getMmpBannerCta()

            // click
            ViewUtils.onThrottleClick(binding.clMmpBanner) {
                URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/mmp/hunt")
                MmpHuntBannerTracker.trackHuntNow(this)
            }
        }
    }

    /**
     * Sends the current collection state snapshot. The campaign screen returns its updated state
     * under the same extra key, and campaignActivityLauncher forwards that state to the view
     * model.
     */
    internal fun navigateToCollectionScreen() {
        val intent = Intent(requireContext(), MoneyPacketCampaignActivity::class.java).apply {
            putExtra(
                "ARG_CAMPAIGN_STATE",
                viewModel.campaignCollectionData.value.state,
            )
        }
        campaignActivityLauncher.launch(intent)
    }

    /**
     * Everything here is bound to viewLifecycleOwner, so observers and collectors end with the
     * view and register again on a new view. The coroutine collectors keep running while the view
     * is stopped, until it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.historyListState.observe(viewLifecycleOwner) {
            updateList(it)
        }
        // Any non-loading state hides the spinner before the branch runs, so a failure dialog or
        // navigation never leaves it showing.
        viewModel.createConsultEvent.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading()) {
                hideLoading()
            }
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Failure -> onConsultFailure(state.throwable)
                is CommonState.Success -> startActivity(
                    Intent().apply {
                        setClass(requireContext(), SendMoneyPacketActivity::class.java)
                        putExtra("KEY_MONEY_PACKET_MAIN_TO_RANDOM_EQUALS", state.data)
                    },
                )
            }
        }
        // This flow drives the same showLoading and hideLoading as createConsultEvent, so
        // whichever emits last sets what the user sees.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading
                .collect { isLoading ->
                    if (isLoading) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.campaignEvent
                .collect { event ->
                    when (event) {
                        is MoneyPacketCampaignEvent.NavigateToCollectionScreen -> navigateToCollectionScreen()
                        is MoneyPacketCampaignEvent.ShowClaimCampaignRewardDialog -> showCampaignRewardClaimDialog(event.data)
                        is MoneyPacketCampaignEvent.ShowCampaignStatusDialog -> showCampaignStatusDialog(event.type)
                        // The random-packet events come from the campaign screen's view model only.
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Failures that are not CreateConsultFailureException are only logged. Typed failures map
     * their state to a dialog, except NO_EKYC, which navigates to eKYC instead, and a null state,
     * which shows nothing.
     */
    private fun onConsultFailure(e: Throwable) {
        if (e !is MoneyPacketMainViewModel.CreateConsultFailureException) {
            LogUtils.e(e, true)
            return
        }
        val dialog = when (e.state) {
            CreateConsultFailureState.SERVICE_UNAVAILABLE -> {
                ServiceUnavailableDialog()
            }
            CreateConsultFailureState.QUERY_EKYC_RATE_LIMIT -> {
                CommonNetworkErrorDialog.newInstance(state = GeneralNetworkState.RATE_LIMIT)
            }
            CreateConsultFailureState.QUERY_EKYC_FAILED -> {
                CommonNetworkErrorDialog.newInstance(state = GeneralNetworkState.UNKNOWN_SERVER_ERROR)
            }
            CreateConsultFailureState.EXCEED_MAX_CREATION_LIMIT -> {
                ExceedMaxCreationDialog()
            }
            CreateConsultFailureState.QUERY_EKYC_CONNECTION_WEAK -> {
                // The retry listener is registered on childFragmentManager before the dialog is
                // shown there, so the dialog's result reaches it. A later weak-connection failure
                // registers under the same key again, and FragmentManager keeps only one listener
                // per key.
                childFragmentManager.setFragmentResultListener("REQUEST_KEY", this@MoneyPacketMainFragment) { _, bundle ->
                    val event = if (isAtLeastTiramisu()) {
                        bundle.getSerializable("EVENT", GeneralNetworkPopupEvent::class.java)
                    } else {
                        bundle.getSerializable("EVENT") as? GeneralNetworkPopupEvent
                    }
                    // Only RETRY repeats the consult. Any other event, or a missing or wrong-typed
                    // value, does nothing.
                    when (event) {
                        GeneralNetworkPopupEvent.RETRY -> {
                            viewModel.retryCreateConsult()
                        }
                        else -> {}
                    }
                }
                CommonNetworkErrorDialog.newInstance(state = GeneralNetworkState.CONNECTION_WEAK)
            }
            CreateConsultFailureState.NO_EKYC -> {
                DeepLinkHelper.navigateToEkyc(requireActivity())
                null
            }
            null -> null
        }
        // NO_EKYC and a null state produce no dialog, so nothing is shown for them.
        dialog?.show(childFragmentManager, null)
    }

    /**
     * Removes the list divider, attaches the shared empty view only the first time, then picks the
     * texts. No exception means a real empty history, a rate-limit exception gets the rate-limit
     * message and image, and any other exception gets the generic error content.
     */
    private fun setEmptyView(exception: RpcApiException?) {
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        if (!historyAdapter.hasEmptyView()) {
            historyAdapter.setEmptyView(emptyView)
        }
        val emptyTitle: String
        val emptyContent: String
        val emptyImg: Int
        when {
            exception == null -> {
                emptyTitle = i18n.getEmptyTitle(false)
                emptyContent = i18n.getEmptyContent(false)
                emptyImg = my.com.dorrevia.common.R.drawable.common_tng_empty_view
            }
            exception.isRateLimit() -> {
                emptyTitle = MoneyPacketCommonI18n.claimRateLimitErrorTitle
                emptyContent = MoneyPacketCommonI18n.claimRateLimitErrorContent
                emptyImg = my.com.dorrevia.funding.R.drawable.fund_pic_claim_packet_rate_limit
            }
            else -> {
                emptyTitle = i18n.getEmptyTitle(true)
                emptyContent = i18n.getEmptyContent(true)
                emptyImg = my.com.dorrevia.common.R.drawable.common_img_contingency
            }
        }
        emptyView.setUp(emptyTitle, emptyContent, emptyImg)
    }
    /**
     * Shown in response to a ShowClaimCampaignRewardDialog event from the campaign flow.
     */
    internal fun showCampaignRewardClaimDialog(claimResult: CampaignClaimResultDto) {
        val dialog = CampaignRewardClaimDialogFragment.newInstance(claimResult)
        dialog.showWithLifecycle(
            lifecycleOwner = this,
            fragmentManager = mFragmentManager,
        ) {
            // Nothing to do once the dialog is done.
        }
    }

    /**
     * The listener goes on parentFragmentManager, the same manager the dialog is shown on, and is
     * scoped to the view lifecycle. Only CUSTOM_POSITIVE or CLOSE dismiss the dialog; any other
     * state or a missing value leaves it open.
     */
    internal fun showCampaignStatusDialog(type: CampaignStatusDialogType) {
        val dialog = campaignDialogFactory.create(type)
        parentFragmentManager.setFragmentResultListener(
            "ES_REQUEST_KEY",
            viewLifecycleOwner,
        ) { _, bundle ->
            val state = if (isAtLeastTiramisu()) {
                bundle.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
            } else {
                bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
            }
            if (state == ErrorScreenEventStates.CUSTOM_POSITIVE || state == ErrorScreenEventStates.CLOSE) {
                dialog.dismissAllowingStateLoss()
            }
        }
        dialog.showWithLifecycle(
            this,
            parentFragmentManager,
            "CAMPAIGN_ERROR_STATUS_DIALOG",
        )
    }

    override fun onNetworkPopupEvent(event: GeneralNetworkPopupEvent) {
    }

    /**
     * The view model makes the decision for each request state.
     */
    override fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?,
    ) = viewModel.needHandleRequestState(state, request, result, exception)

    /**
     * Text and banners are set before the adapter is attached, and observers start after that, so
     * the first history emission fills an attached adapter. The theme is applied last, over the
     * bound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initI18n()
        initCdp()
        initBanner()
        initClick()
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = historyAdapter
        }
        observeViewModel()
        pageTrackerObserver.add(tracker)
        campaignTracker.onPageCreate()
        applyTheme()
    }

    override fun onResume() {
        super.onResume()
        // History is queried on every resume, so returning from creation or detail screens
        // refreshes the list.
        viewModel.queryHistory()
        if (isFirstResume) {
            showCoachMarkIfNeeded()
        }
        // Cleared after the check, so only the first resume can show the coach mark.
        isFirstResume = false
    }

    private fun showCoachMarkIfNeeded() {
        if (viewModel.needShowCoachMark()) {
            MoneyPacketMainCoachMarkDialog().show(childFragmentManager, null)
        }
    }

    override fun getNavigationTitle(i18n: TransferMainPageI18n): String = i18n.moneyPacketNavTitle

    /**
     * Exposes the page's background image under the key the thematic page contract reads.
     */
    override fun provideViewMap(): Map<String, ImageView> = mapOf("home_banner" to binding.ivBg)

    override fun applyTheme(): Boolean = MoneyPacketThemeApplier.applyThemeToPage(this)

    /**
     * Whatever dialog asks, the coach mark only highlights the create button.
     */
    override fun getTargetViews(which: DialogFragment): Array<View> = arrayOf(binding.btnCreate)
}
