/*
 * Shows an opened money packet: the amount, sender and wish taken from the participant info in the
 * arguments, plus a gold investment offer shown as a CTA beside the amount and/or a dismissible
 * banner, depending on two feature switches. Either gold entry asks the activity-scoped
 * GoldPackageViewModel for the gold profile. The profile result leads to an onboarding guide or
 * straight to the buy-gold web page. The onboarding result leads to eKYC, ineligibility,
 * risk-reject or error screens, or to the same web page. onViewCreated reads the arguments, binds
 * the views, attaches the tracker, themes the page, starts observing, and may then show a campaign
 * design-unlocked dialog.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.goldBannerSwitchEnable
import my.com.dorrevia.common.aliservice.amcs.goldCtaSwitchEnable
import my.com.dorrevia.common.dialogs.ekyc.DuitnowCbEkycVerifyDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isLoading
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isRiskReject
import my.com.dorrevia.common.model.isUapError
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.contingency.CommonRiskRejectToHomePageActivity
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundLayoutReceiveMoneyPacketUnpackedBinding
import my.com.dorrevia.funding.gold.i8n.GoldPackageI18n
import my.com.dorrevia.funding.gold.tracker.GoldEventTracker
import my.com.dorrevia.funding.gold.ui.GoldGenericErrorDialog
import my.com.dorrevia.funding.gold.ui.GoldPackageGuideDialog
import my.com.dorrevia.funding.gold.ui.GoldRiskErrorDialog
import my.com.dorrevia.funding.gold.ui.GoldUnEligibleDialog
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignAssignDesignResult
import my.com.dorrevia.funding.moneypacket.campaign.data.model.NewDesignUnlockedDialogType
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.NewDesignUnlockedDialogFragment
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldOnBoardResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldProfileResult
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel
import my.com.dorrevia.funding.moneypacket.receive.ui.i18n.ClaimMoneyPacketUnsealedI18n
import my.com.dorrevia.funding.moneypacket.receive.ui.tracker.ClaimMoneyPacketUnsealedFragmentTracker
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier

/**
 * 拆开红包详情页面
 *
 */
@AndroidEntryPoint
class ClaimMoneyPacketUnsealedFragment :
    Hilt_ClaimMoneyPacketUnsealedFragment(R.layout.fund_layout_receive_money_packet_unpacked),
    IMoneyPacketThematicPage {
    private val binding: FundLayoutReceiveMoneyPacketUnpackedBinding by viewBinding(FundLayoutReceiveMoneyPacketUnpackedBinding::bind)
    private val i18n = ClaimMoneyPacketUnsealedI18n()

    private val goldi18n = GoldPackageI18n()
    /**
     * Scoped to the host activity, so the gold query states observed below are shared with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<GoldPackageViewModel>()
    private val goldTracker = GoldEventTracker()

    /**
     * Both switches are read once when the fragment is constructed, so a change to them does not
     * affect a page that is already open.
     */
    private val goldCtaEnable = goldCtaSwitchEnable()

    private val goldBannerEnable = goldBannerSwitchEnable()
    @Inject
    lateinit var campaignManager: MoneyPacketCampaignManager

    /**
     * Stays null until onViewCreated reads the arguments; after that it is never null, because a
     * missing value is replaced with an empty object.
     */
    private var participantInfo: MoneyPacketParticipantInfo? = null
    private var assignDesignInfo: CampaignAssignDesignResult? = null

    private lateinit var tracker: ClaimMoneyPacketUnsealedFragmentTracker

    /**
     * Fills the static texts and wires every click; it must run after the view exists, because
     * binding is only valid between view creation and destruction.
     */
    private fun initView(participantInfo: MoneyPacketParticipantInfo) {
        with(binding) {
            // With the gold CTA on, the amount moves into the CTA layout's own text views and
            // tvCcy/tvAmount are hidden; with it off, the reverse holds.
            if (goldCtaEnable){
                tvCcy.visibility = View.GONE
                tvAmount.visibility = View.GONE
                goldCtaLayout.visibility = View.VISIBLE
                moneyPackageCyy.text=participantInfo.amount?.currency
                moneyPackageAmount.text=participantInfo.amount?.amount
                // The CTA image follows the current app language, and each of CN, EN and MY has
                // its own drawable.
                goldCta.setImageDrawable(ContextCompat.getDrawable(requireContext(),when(TNGLanguageStoreManager.currentLanguageType){
                    TNGLanguageEnumType.CN -> {
                        R.drawable.gold_btn_cn
                    }

                    TNGLanguageEnumType.EN -> {
                        R.drawable.gold_btn_en
                    }

                    TNGLanguageEnumType.MY -> {
                        R.drawable.gold_btn_bm
                    }

                }))
            }else{
                tvCcy.visibility = View.VISIBLE
                tvAmount.visibility = View.VISIBLE
                goldCtaLayout.visibility = View.GONE
                tvCcy.text = participantInfo.amount?.currency
                tvAmount.text = participantInfo.amount?.amount
            }
            tvSenderName.text = participantInfo.senderName
            tvBestWish.text = participantInfo.wishMessage
            tvFrom.text = i18n.from()
            btnViewDetails.text = i18n.viewDetails()
            tvClose.text = i18n.close()
            tvClose.onThrottleClick {
                // Closing goes through the activity's back dispatcher, so it behaves the same as a
                // system back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            btnViewDetails.onThrottleClick {
                startReceiveMoneyPacketDetailActivity(requireActivity(), participantInfo)
            }

            goldBanner.visibility = goldBannerEnable.toVisibility()
            goldBannerClose.onThrottleClick {
                // Hiding the banner lasts only for this view; initView sets it again from the
                // switch when the view is recreated.
                goldBanner.visibility = View.GONE
                goldTracker.goldBannerCloseClick()
            }
            goldBannerCta.text=goldi18n.goldBannerCta
            goldBannerCta.onThrottleClick {
                // The banner CTA and the gold CTA start the same flow, and its result arrives in
                // the goldProfileState observer.
                viewModel.queryGoldProfile()
                goldTracker.goldBannerCtaClick()
            }
            goldCta.onThrottleClick {
                viewModel.queryGoldProfile()
                goldTracker.goldCtaClick()
            }
            goldBannerRate.text=goldi18n.goldBannerRate
            goldBannerTitle.text=goldi18n.goldBannerTitle
            goldBannerSubTitle.text=goldi18n.goldBannerSubTitle
        }
    }

    private fun navigateToEkycPage() {
        DeepLinkHelper.navigateToEkyc(mHostActivity, "globalNetwork")
    }

    private fun navigateToH5() {
        // The packet amount is appended as a query to the buy-gold route, e.g. amount "8.88" gives
        // GOLD_INVESTMENT_URL + "#/buy-gold?amount=8.88".
        WebViewMicroApp.splicingContainerParameters(
            mHostActivity,
            AppUrls.GOLD_INVESTMENT_URL + "#/buy-gold?amount=" + (participantInfo?.amount?.amount)
        )
    }

    private fun observerViewModel() {
        viewModel.goldProfileState.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading()) {
                hideLoading()
            }
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    // Only the exact status "INACTIVE" leads to the onboarding guide; any other
                    // value, including null, opens the web page directly.
                    if (state.data.goldProfileStatus == "INACTIVE") {
                        showGoldGuidDialog()
                    } else {
                        navigateToH5()
                    }
                }

                is CommonState.Failure -> {
                    // A rate limit shows its own dialog, a weak network shows none here, and every
                    // other failure shows the generic unknown-error dialog.
                    if (state.isRateLimit()) {
                        CommonErrorDialog.newInstance(GeneralErrorState.RateLimit, true)
                            .show(childFragmentManager, "REQUEST_KEY")
                    } else if (!state.isWeakNetwork()) {
                        CommonErrorDialog.newInstance(GeneralErrorState.UnknownError, true)
                            .show(childFragmentManager, "REQUEST_KEY")
                    }
                }
            }
        }
        viewModel.goldOnBoardState.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading()) {
                hideLoading()
            }
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    // The gates run in order and each returns early, so only the first failed one
                    // shows a dialog; e.g. an eKYC status other than "COMPLETED" with eligible
                    // false shows only the eKYC dialog.
                    if ("COMPLETED" != state.data.userEkycStatus) {
                        showEkycVerifyDialog()
                        return@observe
                    }
                    if (!state.data.eligible) {
                        showEligible()
                        return@observe
                    }

                    val accountNo = state.data.accountNo
                    // A user who passes eKYC and eligibility but has a null or empty account
                    // number gets the generic gold error instead of the web page.
                    if (accountNo.isNullOrEmpty()) {
                        val dialog = GoldGenericErrorDialog()
                        val bundle = bundleOf("STATE" to GeneralErrorState.UnknownError)
                        dialog.arguments = bundle
                        dialog.show(childFragmentManager, "REQUEST_KEY")
                        return@observe
                    }
                    navigateToH5()
                }

                is CommonState.Failure -> {
                    val unSuccessException = state.throwable
                    if (unSuccessException is RpcUnSuccessException) {
                        // For this status the guide dialog is found by the tag showGoldGuidDialog
                        // gave it and dismissed without any error dialog; allowing state loss
                        // keeps the dismiss from throwing after the state is saved.
                        if (unSuccessException.status == "1003") {
                            val dialog =
                                childFragmentManager.findFragmentByTag(GoldPackageGuideDialog::class.simpleName) as DialogFragment?
                            dialog?.dismissAllowingStateLoss()
                            return@observe
                        }
                    }
                    // True only when the throwable is an RpcUnSuccessException with status
                    // "ME001068"; a null throwable gives false.
                    val rejectFlag = unSuccessException?.let {
                        it is RpcUnSuccessException && "ME001068" == it.status
                    } ?: false

                    if (rejectFlag || state.isRiskReject()) {
                        val mActivity = mHostActivity
                        // The risk-reject page opens only when a host activity exists and is
                        // active; either way no error dialog follows.
                        mActivity?.let {
                            if (mActivity.isActive()) {
                                mActivity.navigateTo(CommonRiskRejectToHomePageActivity::class.java)
                            }
                        }
                        return@observe
                    }

                    // The remaining failures are ranked: weak network first, then rate limit, then
                    // a UAP error with the risk dialog, and anything else with the generic gold
                    // error.
                    if (state.isWeakNetwork()) {

                    } else if (state.isRateLimit()) {
                        CommonErrorDialog.newInstance(GeneralErrorState.RateLimit, true)
                            .show(childFragmentManager, "REQUEST_KEY")
                    } else {
                        if (state.isUapError()) {
                            GoldRiskErrorDialog().show(childFragmentManager, "REQUEST_KEY")
                        } else {
                            val dialog = GoldGenericErrorDialog()
                            val bundle = bundleOf("STATE" to GeneralErrorState.UnknownError)
                            dialog.arguments = bundle
                            dialog.show(childFragmentManager, "REQUEST_KEY")
                        }
                    }
                }
            }
        }
    }

    private fun showEkycVerifyDialog() {
        // The listener is registered before the dialog is shown, so the CTA result cannot arrive
        // without one; a second registration for the same key replaces the first.
        val fm = childFragmentManager.apply {
            setFragmentResultListener("DUITNOW_CB_REQUEST_KEY", this@ClaimMoneyPacketUnsealedFragment) { _, bundle ->
                val isClick = bundle.getBoolean("DUITNOW_CB_EKYC_CTA", false)
                // Only a true CTA flag opens eKYC; a missing flag defaults to false and does
                // nothing.
                if (isClick) {
                    navigateToEkycPage()
                }
            }
        }
        // Showing waits until the fragment is resumed, so a transaction is not committed while the
        // fragment is stopped.
        lifecycleScope.launchWhenResumed {
            DuitnowCbEkycVerifyDialog().show(fm, null)
        }
    }

    private fun showEligible() {
        GoldUnEligibleDialog().show(childFragmentManager, null)
    }
    private fun showGoldGuidDialog() {
        val dialog = GoldPackageGuideDialog()
        // Tapping "start now" records the event and queries onboarding, whose result reaches the
        // goldOnBoardState observer.
        dialog.setOnClickEvent {
            goldTracker.goldStartNowClick()
            viewModel.queryGoldOnBoard()
        }
        // The class simple name used as the tag is what the onboarding failure branch looks up to
        // dismiss this dialog.
        dialog.show(childFragmentManager, GoldPackageGuideDialog::class.simpleName)
    }

    /**
     * 如果 campaign is active，根据接口返回的设计信息判断是否展示某种"设计解锁/扩展相关"dialog
     */
    private fun showNewDesignUnlockDialogIfNeeded(assignDesignResult: CampaignAssignDesignResult?) {
        // Nothing is shown unless the campaign is active and a design result was passed in the
        // arguments.
        if (campaignManager.campaignState == CampaignState.ACTIVE && assignDesignResult != null) {
            val campaignDesignCount = campaignManager.campaignDesignCount
            val defaultDesignId = campaignManager.defaultDesignId
            // fallback 时展示标准的dialog
            if (assignDesignResult.fallback) {
                // On fallback a missing designId returns without a dialog, unlike the new-design
                // branch, which falls back to the default design.
                val assignedDesignId = assignDesignResult.designId ?: return
                NewDesignUnlockedDialogFragment
                    .newInstance(
                        assignedDesignId,
                        NewDesignUnlockedDialogType.STANDARD,
                    ).showWithLifecycle(
                        this@ClaimMoneyPacketUnsealedFragment,
                        mFragmentManager,
                    ) {
                    }
            } else {
                // 如果是新设计，则展示相关的dialog
                if (assignDesignResult.isNewDesign == true) {
                    // 已收集的设计数量
                    val collectedDesignCount: Int = campaignManager.collectedDesignCount
                    // With campaignDesignCount 5, a count of 1–4 gives PROGRESS, exactly 5 gives
                    // COMPLETION, and 0 or more than 5 gives STANDARD.
                    val dialogType: NewDesignUnlockedDialogType =
                        if (collectedDesignCount in 1..<campaignDesignCount) {
                            NewDesignUnlockedDialogType.PROGRESS
                        } else if (collectedDesignCount == campaignDesignCount) {
                            NewDesignUnlockedDialogType.COMPLETION
                        } else {
                            NewDesignUnlockedDialogType.STANDARD
                        }
                    NewDesignUnlockedDialogFragment
                        .newInstance(assignDesignResult.designId ?: defaultDesignId, dialogType)
                        .showWithLifecycle(
                            this@ClaimMoneyPacketUnsealedFragment,
                            mFragmentManager,
                        ) {
                        }
                }
            }
        }
    }

    override fun applyTheme(): Boolean = MoneyPacketThemeApplier.applyThemeToPage(this)


    /**
     * CLOSE_POPUP is consumed here and ignored; every other event goes to the superclass.
     */
    override fun onNetworkPopupEvent(event: GeneralNetworkPopupEvent) {
        when (event) {
            GeneralNetworkPopupEvent.CLOSE_POPUP -> return
            else -> super.onNetworkPopupEvent(event)
        }
    }

    override fun provideViewMap(): Map<String, ImageView> {
        // Only the packet background image is offered under the key "packet_after_open".
        return mapOf("packet_after_open" to binding.ivPacketBg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data: Bundle? = arguments
        participantInfo = data?.run {
            // On Tiramisu and later the typed getter is used; older releases use the untyped one,
            // where the safe cast turns a wrong type into null.
            if (isAtLeastTiramisu())
                getSerializable(EXTRA_PARTICIPANT_INFO, MoneyPacketParticipantInfo::class.java)
            else getSerializable(EXTRA_PARTICIPANT_INFO) as? MoneyPacketParticipantInfo
        }
        assignDesignInfo = data?.run {
            if (isAtLeastTiramisu())
                getParcelable(EXTRA_ASSIGN_DESIGN_RESULT, CampaignAssignDesignResult::class.java)
            else getParcelable(EXTRA_ASSIGN_DESIGN_RESULT) as? CampaignAssignDesignResult
        }
        // A missing participant info is replaced with an empty object and the error is logged, so
        // the later !! cannot throw and the page shows empty fields instead of crashing.
        participantInfo = participantInfo ?: MoneyPacketParticipantInfo().also {
            LogUtils.e(NullPointerException("MoneyPacketParticipantInfo is empty"), true)
        }
        initView(participantInfo!!)
        tracker = ClaimMoneyPacketUnsealedFragmentTracker(participantInfo!!)
        // The tracker is built from the same participant info as the views and is registered with
        // the page's tracker observers.
        pageTrackerObserver.add(tracker)
        applyTheme()
        // Observing starts here because the observers need viewLifecycleOwner, which exists only
        // once the view has been created.
        observerViewModel()
        showNewDesignUnlockDialogIfNeeded(assignDesignInfo)
    }

    override fun provideNetworkErrorDialog(state: GeneralNetworkState): DialogFragment {
        return when (state) {
            // Only RATE_LIMIT is replaced, with a CommonErrorDialog that takes an extra false
            // argument; all other states use the superclass dialog.
            GeneralNetworkState.RATE_LIMIT -> CommonErrorDialog.newInstance(
                GeneralErrorState.RateLimit,
                true,
                false
            )

            else -> super.provideNetworkErrorDialog(state)
        }
    }

    companion object {
        /**
         * These keys are private, so inside this class only newInstance writes them and only
         * onViewCreated reads them.
         */
        private const val EXTRA_PARTICIPANT_INFO = "participant_info"
        private const val EXTRA_ASSIGN_DESIGN_RESULT = "assign_design_result"

        fun newInstance(
            participantInfo: MoneyPacketParticipantInfo,
            assignDesignResult: CampaignAssignDesignResult? = null
        ) =
            ClaimMoneyPacketUnsealedFragment().apply {
                // participantInfo is read back with getSerializable and the design result with
                // getParcelable, so those are the types the bundle must hold; a null design result
                // makes onViewCreated skip the unlock dialog.
                arguments = bundleOf(
                    EXTRA_PARTICIPANT_INFO to participantInfo,
                    EXTRA_ASSIGN_DESIGN_RESULT to assignDesignResult
                )
            }
    }
}
