/*
 * Shows the details of one sent money packet: a status header, a ranked list of claimers, and a
 * footer with a cancel action. Data arrives from the activity-scoped view model in two ways.
 * Creation args carry a fresh create result, which fills the header and plays an animation, and
 * participant info, which triggers a first-page list query. The fragment view model then publishes
 * list states, and each success redraws both the list and the header from the server summary.
 * Cancel results come back through the shared view model and redraw the header status, and link,
 * share, QR and cancel clicks route through one onClick.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.torlador.uikitsdk.view.ImageTipsView
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isLoading
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.common.widget.IconImageSpan
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFooterSendMoneyPacketBinding
import my.com.dorrevia.funding.databinding.FundFragmentSendMoneyPacketDetailBinding
import my.com.dorrevia.funding.databinding.FundHeaderSendMoneyPacketDetailBinding
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult
import my.com.dorrevia.funding.moneypacket.create.data.args.CancelDialogArgs
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.rpc.MoneyPacketCancelResult
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.RankedMoneyPacketHistoryAdapter
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.SendMoneyPacketDetailFragmentI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.DetailListState
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModel
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier

/**
 * @description 详情
 */
@AndroidEntryPoint
class SendMoneyPacketDetailFragment :
    Hilt_SendMoneyPacketDetailFragment(R.layout.fund_fragment_send_money_packet_detail),
    View.OnClickListener, IMoneyPacketThematicPage {

    /**
     * View binding tied to this fragment's view; use it only between onViewCreated and view
     * destruction.
     */
    private val binding: FundFragmentSendMoneyPacketDetailBinding by FragmentViewBinding(
        FundFragmentSendMoneyPacketDetailBinding::class.java,
        this
    )

    /**
     * Lazy bindings live as long as the fragment instance, not its view, so a recreated view
     * reuses the same header root; initView detaches it from any old parent before adding it
     * again.
     */
    private val headerBinding by lazy {
        FundHeaderSendMoneyPacketDetailBinding.inflate(layoutInflater)
    }
    private val footerBinding by lazy {
        FundFooterSendMoneyPacketBinding.inflate(layoutInflater)
    }

    /**
     * Built on first use from the main thread only, hence no synchronization.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        ImageTipsView(requireActivity(), null, 0, 4)
    }

    private val viewModel: SendMoneyPacketDetailFragmentViewModel by viewModels()

    /**
     * Shared with the host activity, so creation args, refresh requests, cancel state and the
     * isCancel flag are visible to other screens of that activity.
     */
    private val activityViewModel: SendMoneyPacketDetailActivityViewModel by activityViewModels()

    private val detailI18n: SendMoneyPacketDetailFragmentI18n = SendMoneyPacketDetailFragmentI18n()

    //<editor-fold desc="View variable">

    private lateinit var adapter: RankedMoneyPacketHistoryAdapter

    /**
     * Set by a safe cast in initView; when the host is another activity it stays null and the
     * link, share and QR clicks do nothing.
     */
    private var sendMoneyPacketDetailActivity: SendMoneyPacketDetailActivity? = null

    /**
     * encryptedUrl, shortUrl and activityId are filled by updateHeader and read only by onClick,
     * so the buttons act on the latest header data.
     */
    private var encryptedUrl: String? = null

    private var shortUrl: String? = null

    private var activityId: String? = null

    /**
     * Last summary from a list success; see-all does nothing until one arrives.
     */
    private var summary: MoneyPacketDetailResult.ActivitySummaryInfo? = null

    /**
     * Identity of the last args processed; LiveData redelivers its latest value to each new view
     * observer, and without this check a recreated view would replay the animation dialog and
     * query again.
     */
    private var handledArgs: Any? = null

    /**
     * Assigned at the start of initView; the observers and click handlers all navigate through it.
     */
    private lateinit var nav: NavController

    // </editor-fold>

    private fun initHeader(activityStatus: String?) {
        // The status string is compared with each ActivityStatus name; a null or unknown status
        // leaves badge, tips and footer untouched but still hides the share buttons through
        // showShareButton.
        when (activityStatus) {
            ActivityStatus.INIT.toString() -> {
                // Pending state shows the processing banner and hides the validity tips line.
                headerBinding.tipsView.visibility = View.VISIBLE
                headerBinding.tipsView.text = translate(
                    "money_packet.detail.pending.info",
                    "Money Packet is processing, please come back later."
                )
                headerBinding.textStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.fund_rounded_fff8e5_4_all
                )
                headerBinding.textStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        CommonR.color.tngd_FFA530
                    )
                )
                headerBinding.textStatus.text = detailI18n.statusPending
                headerBinding.textTips.visibility = View.GONE
                // The footer holds the cancel button, and only ACTIVE makes it visible, so
                // cancelling is offered only while the packet is active.
                footerBinding.frameLayoutFooter.visibility = View.GONE
            }
            ActivityStatus.ACTIVE.toString() -> {
                headerBinding.tipsView.visibility = View.GONE
                headerBinding.textStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    CommonR.drawable.common_rounded_ecf3ff_4_all
                )
                headerBinding.textStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        CommonR.color.tngd_005ABE
                    )
                )
                headerBinding.textStatus.text = detailI18n.statusInProgress
                headerBinding.textTips.visibility = View.VISIBLE
                // ACTIVE is the only status that shows the footer.
                footerBinding.frameLayoutFooter.visibility = View.VISIBLE
            }
            ActivityStatus.CANCELLED.toString() -> {
                headerBinding.tipsView.visibility = View.GONE
                headerBinding.textStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.fund_rounded_ffe2e0_4_all
                )
                headerBinding.textStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        CommonR.color.tngd_FF3B30
                    )
                )
                headerBinding.textStatus.text = detailI18n.statusCancelled
                headerBinding.textTips.visibility = View.VISIBLE
                footerBinding.frameLayoutFooter.visibility = View.GONE
            }
            ActivityStatus.FINISHED.toString() -> {
                headerBinding.tipsView.visibility = View.GONE
                headerBinding.textStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.fund_rounded_dfffe2_4_all
                )
                headerBinding.textStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        CommonR.color.tngd_01AD50
                    )
                )
                headerBinding.textStatus.text = detailI18n.statusFullyClaimed
                headerBinding.textTips.visibility = View.VISIBLE
                footerBinding.frameLayoutFooter.visibility = View.GONE
            }
            // CLOSED is shown with the failed label and hides the tips line.
            ActivityStatus.CLOSED.toString() -> {
                headerBinding.tipsView.visibility = View.GONE
                headerBinding.textStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.fund_rounded_ffe2e0_4_all
                )
                headerBinding.textStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        CommonR.color.tngd_FF3B30
                    )
                )
                headerBinding.textStatus.text = detailI18n.statusFailed
                headerBinding.textTips.visibility = View.GONE
                footerBinding.frameLayoutFooter.visibility = View.GONE
            }
            // ENDED reuses the pending badge colours with its own label.
            ActivityStatus.ENDED.toString() -> {
                headerBinding.tipsView.visibility = View.GONE
                headerBinding.textStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.fund_rounded_fff8e5_4_all
                )
                headerBinding.textStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        CommonR.color.tngd_FFA530
                    )
                )
                headerBinding.textStatus.text = detailI18n.statusEnded
                headerBinding.textTips.visibility = View.VISIBLE
                footerBinding.frameLayoutFooter.visibility = View.GONE
            }
        }
        // Share buttons depend on the same status, so this runs for every status, including
        // unmatched ones.
        showShareButton(activityStatus)
    }

    // <editor-fold desc="Lifecycle">

    private fun initView() {
        // Done first because the observers registered below navigate through nav.
        nav = findNavController()
        // Title stays blank until setTitle recognises the packet type.
        binding.titleView.setTitleVisible("")
        binding.titleView.setOnLeftClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.titleView.setTitleTextSize(16f)
        adapter = RankedMoneyPacketHistoryAdapter(true)
        // Header and footer are detached from any earlier parent before being added, because
        // Android refuses to add a view that already has a parent.
        binding.recyclerView.adapter = adapter
        (headerBinding.root.parent as? ViewGroup)?.removeView(headerBinding.root)
        (footerBinding.root.parent as? ViewGroup)?.removeView(footerBinding.root)
        adapter.addHeaderView(headerBinding.root)
        adapter.addFooterView(footerBinding.root)
        // Initial divider with offset 1; setEmptyView later removes the decoration at index 0, and
        // updateList adds a new one offset by the header count once rows exist.
        binding.recyclerView.addItemDecoration(
            LineDividerItemDecoration.Builder
                .newBuilder()
                .setColor(CommonR.color.tngd_E4E7EA)
                .setDividerHeight(TngDensityUtil.dp2px(1f))
                .setPositionOffset(1)
                .build(requireContext())
        )
        // Keeps header and footer visible next to the empty view instead of hiding them.
        adapter.headerWithEmptyEnable = true
        adapter.footerWithEmptyEnable = true

        // All five views share the throttled click listener, so rapid taps reach onClick only
        // through that throttle.
        listOf(
            footerBinding.tvCancel,
            headerBinding.imageShare,
            headerBinding.imageQr,
            headerBinding.imageLink,
            headerBinding.tvSeeAll
        ).forEach {
            it.onThrottleClick(this)
        }

        sendMoneyPacketDetailActivity = activity as? SendMoneyPacketDetailActivity

        // The same args object is skipped when seen again; a new or null value is recorded and
        // processed.
        activityViewModel.args.observe(viewLifecycleOwner) { args ->
            if (args != null && args === handledArgs) return@observe
            handledArgs = args
            // A create result means the packet was just made: play the animation, show the
            // non-error empty state, and fill the header with zero claimed.
            args?.result?.let {
                // 显示动画 dialog
                nav.navigate(R.id.dialog_animate)
                setEmptyView(false)
                initHeader(it.activityStatus)
                updateHeader(
                    tip = it.expiryDate,
                    claimed = "0.00",
                    total = it.amount?.amount.toString(),
                    url = it.shortenUrl,
                    actId = it.activityId,
                    enUrl = it.encryptedUrl,
                    packetType = it.type,
                    claimedCount = 0,
                    totalCount = it.receiverCount
                )

                // Type matches case-insensitively to a label for tracking; any other type sends
                // null.
                var packetType: String? = null
                if (it.type.equals(From.RANDOM.toString(), true)) {
                    packetType = "Random"
                } else if (it.type.equals(From.EQUAL.toString(), true)) {
                    packetType = "Equal"
                }
                CleverTapTracker.MoneyPacket.moneyPacketCreateSuccessView(
                    packetType,
                    it.receiverCount,
                    it.amount?.amount,
                    it.expiryDate,
                    it.activityId
                )
            }
            // Participant info clears the cancel flag and loads page 1 of the claimer list.
            args?.moneyPacketParticipantInfo?.let {
                activityViewModel.isCancel = false
                viewModel.queryList(1, it)
            }
        }

        // Any non-loading state hides the spinner; only Success redraws, and failures are left to
        // other handling.
        viewModel.detailListState.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading()) {
                hideLoading()
            }
            when (state) {
                is CommonState.Loading -> {
                    showLoading()
                }
                is CommonState.Success -> {
                    // Success data is cast to DetailListState, so the view model must publish that
                    // type here.
                    updateList(state.data as DetailListState)
                }
                else -> {}
            }
        }

        // A true refresh signal reloads page 1 without participant info; false is ignored.
        activityViewModel.refreshPageLiveData.observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                viewModel.queryList(1)
            }
        }

        activityViewModel.canCelState.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading()) {
                hideLoading()
            }
            when (state) {
                is CommonState.Loading -> {
                    showLoading()
                }
                is CommonState.Success -> {
                    state.data.let {
                        val result = it as MoneyPacketCancelResult
                        // A cancel success redraws the header from the returned status and
                        // replaces the tips with the cancel date.
                        initHeader(result.activityStatus)
                        setTips(result.cancelDate)
                    }
                }
                is CommonState.Failure -> {
                    // Only RpcApiException failures are handled: the fully-claimed code gets its
                    // own dialog, codes listed in codeNeedHandleRequestState get no dialog here,
                    // and any other status opens the common error dialog.
                    state.throwable.let {
                        if (it is RpcApiException) {
                            if (it.status == activityViewModel.fullyClaimedErrorCode) {
                                nav.navigate(R.id.fully_claimed_error_dialog)
                            } else if (!activityViewModel.codeNeedHandleRequestState.contains(it.status)) {
                                nav.navigate(R.id.common_error_dialog)
                            }
                        }
                    }
                }
            }
        }
    }
    //</editor-fold>

    // <editor-fold desc="Helper">
    private fun setEmptyView(isError: Boolean) {
        // Drops the first decoration, the divider, so none is drawn while the list is empty; this
        // assumes the divider sits at index 0.
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        // The empty view is attached once; later calls only change its title, content and image.
        if (!adapter.hasEmptyView()) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            emptyView.layoutParams = LinearLayoutCompat.LayoutParams(-1, -2)
            (emptyView.parent as? ViewGroup)?.removeView(emptyView)
            adapter.setEmptyView(emptyView)
        }

        // isError selects the error texts and the eligibility image; updateList passes true only
        // when the summary status is CLOSED.
        emptyView.setUp(
            detailI18n.getDetailEmptyTitle(isError),
            detailI18n.getDetailEmptyContent(isError),
            if (isError) {
                CommonR.drawable.common_img_eligibility
            } else {
                CommonR.drawable.common_tng_empty_view
            }
        )
    }

    /**
     * 提示词
     */
    private fun setTips(tip: String?) {
        // The date goes into the localized validity text, then a marker token is appended after a
        // space to hold the info icon. For example, a 13-character text becomes 21 characters
        // long, and the 7-character token spans indexes 14 to 21.
        var text = TNGLangPlaceHolderBuilder(tip)
            .build(detailI18n.validUntil)
        val placeHolder = "\$\$\$i\$\$\$"
        text += " $placeHolder"
        val index = text.indexOf(placeHolder)

        val ssb = SpannableStringBuilder(text)
        // The image span draws the icon over the token characters, so the token itself never
        // shows.
        val iconImageSpan = IconImageSpan(requireContext(), R.drawable.fund_navi_info_icon)
        ssb.setSpan(iconImageSpan, index, index + placeHolder.length, 0)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                nav.navigate(R.id.dialog_detail_bottom_sheet)
            }
        }
        // The clickable span over the same range opens the detail bottom sheet; it only receives
        // taps because updateHeader sets LinkMovementMethod on textTips.
        ssb.setSpan(clickSpan, index, index + placeHolder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        headerBinding.textTips.text = ssb
    }

    /**
     *  设置标题
     */
    private fun setTitle(packetType: String?, claimedCount: Int, totalCount: Int) {
        // The packet type matches case-insensitively; any other value is logged and leaves the
        // title and list title as they were.
        val activityType = when {
            packetType.equals(From.EQUAL.toString(), true) -> {
                From.EQUAL
            }
            packetType.equals(From.RANDOM.toString(), true) -> {
                From.RANDOM
            }
            else -> {
                null
            }
        }

        if (activityType == null) {
            LogUtils.e(IllegalArgumentException("unknown packageType: $packetType"))
            return
        }
        binding.titleView.setTitleVisible(detailI18n.getPageTitle(activityType))
        // Counts are passed as strings; claimed 3 of 10 becomes "3" and "10".
        headerBinding.tvListTitle.text = detailI18n.getListTitle(
            activityType,
            claimedCount.toString(),
            totalCount.toString()
        )
    }

    private fun showShareButton(activityStatus: String?) {
        // Buttons show only while ACTIVE; remote config can hide share and link, and QR always
        // shows while active.
        if (activityStatus == ActivityStatus.ACTIVE.toString()) {
            val remoteConfig = MoneyPacketAmcsCenter.getMoneyPacketRemoteConfig()

            with(headerBinding) {

                imageShare.visibility =
                    if (remoteConfig.isSharePanelDisable) View.GONE else View.VISIBLE
                imageLink.visibility =
                    if (remoteConfig.isShareLinkDisable) View.GONE else View.VISIBLE
                imageQr.visibility = View.VISIBLE
            }
        } else {
            with(headerBinding) {
                imageShare.visibility = View.GONE
                imageLink.visibility = View.GONE
                imageQr.visibility = View.GONE
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="UI Event Handle">
    private fun updateHeader(
        tip: String?,
        claimed: String?,
        total: String?,
        url: String?,
        actId: String?,
        enUrl: String?,
        packetType: String?,
        claimedCount: Int,
        totalCount: Int
    ) {
        // Stores the values onClick needs and copies activityId into the fragment view model.
        encryptedUrl = enUrl
        activityId = actId
        viewModel.activityId = actId
        shortUrl = url

        // Must be set before the tips are rendered, or the clickable icon span ignores taps.
        headerBinding.textTips.movementMethod = LinkMovementMethod.getInstance()

        setTips(tip)
        // Amounts are shown as received with only an "RM" prefix; "0.00" becomes "RM0.00".
        headerBinding.tvClaimed.text = "RM$claimed"
        headerBinding.tvTotal.text = "RM$total"

        setTitle(packetType, claimedCount, totalCount)
        headerBinding.tvClaimedTips.text = detailI18n.claimed
        headerBinding.tvTotalTips.text = detailI18n.total
        footerBinding.tvCancel.text = detailI18n.cancel
    }

    /**
     * Replaces the rows, refreshes the empty state and divider, and then rebuilds the header from
     * the server summary.
     */
    private fun updateList(detailListState: DetailListState) {
        val list = detailListState.list
        adapter.setList(list)
        summary = detailListState.summaryInfo
        // An empty or null list shows the empty view, using the error variant only for a CLOSED
        // summary.
        if (list.isNullOrEmpty()) {
            setEmptyView(ActivityStatus.CLOSED.toString() == detailListState.summaryInfo?.activityStatus)
        }

        // The divider is added again only when rows exist and no decoration is present; offsetting
        // it by the header count keeps it off the header.
        if (!list.isNullOrEmpty() && binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                LineDividerItemDecoration.Builder
                    .newBuilder()
                    .setColor(CommonR.color.tngd_E4E7EA)
                    .setDividerHeight(TngDensityUtil.dp2px(1f))
                    .setPositionOffset(adapter.headerLayoutCount, 0)
                    .build(requireActivity())
            )
        }
        // The see-all link shows only when the server reports more rows than were returned.
        headerBinding.tvSeeAll.visibility = if (detailListState.hasMore) View.VISIBLE else View.GONE
        headerBinding.tvSeeAll.text = detailI18n.seeAllBtn

        // Server summary values override the header values that were filled from the create
        // result.
        detailListState.summaryInfo?.let {
            initHeader(it.activityStatus)
            updateHeader(
                tip = it.expireTime,
                claimed = it.claimedAmount?.amount,
                total = it.totalAmount?.amount ?: null,
                url = it.shortenUrl,
                actId = it.activityId,
                enUrl = it.encryptedUrl,
                packetType = it.packetType,
                claimedCount = it.claimedCount,
                totalCount = it.totalCount
            )
        }
    }

    override fun applyTheme() = MoneyPacketThemeApplier.applyThemeToPage(this)

    /**
     * Exposes the header background image to the theme applier under the key it looks up.
     */
    override fun provideViewMap(): Map<String, ImageView> =
        mapOf("detail_banner_of_creator" to headerBinding.ivBg)

    override fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?
    ): Boolean {
        // Which failures this page handles is decided by the shared view model for both the
        // request and its exception.
        return activityViewModel.needHandleRequestState(request, exception)
    }
    // </editor-fold>

    // <editor-fold desc="OnClick Listener">
    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel opens the confirm dialog only once activityId is known, passing it in
            // CancelDialogArgs under "KEY_CANCEL_DIALOG".
            R.id.tv_cancel -> activityId?.let {
                nav.navigate(
                    R.id.dialog_cancel,
                    bundleOf(
                        "KEY_CANCEL_DIALOG" to CancelDialogArgs(
                            it
                        )
                    )
                )
            }
            R.id.image_link -> {
                // Link, share and QR delegate to the host activity with the latest URLs, which are
                // still null before the header is filled.
                sendMoneyPacketDetailActivity?.copyLink(shortUrl)
            }
            R.id.image_share -> {
                sendMoneyPacketDetailActivity?.share(shortUrl)
            }
            R.id.image_qr -> {
                sendMoneyPacketDetailActivity?.showQrFragment(nav, encryptedUrl)
            }
            R.id.tv_see_all -> {
                // Passes the whole cached summary to the leaderboard screen under
                // "activity_summary_info".
                summary?.let {
                    nav.navigate(
                        R.id.leader_board,
                        bundleOf("activity_summary_info" to it)
                    )
                }
            }
        }
    }

    // </editor-fold>

    override fun onNetworkPopupEvent(event: GeneralNetworkPopupEvent) {
        // Closing the network popup finishes the activity unless the shared isCancel flag is set;
        // participant info resets that flag to false.
        if (event == GeneralNetworkPopupEvent.CLOSE_POPUP) {
            if (!activityViewModel.isCancel) {
                activity?.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before applyTheme, so the header binding exists when the theme reads
        // provideViewMap.
        initView()
        applyTheme()
    }
}
