/*
 * Shows a confirmation preview of a money packet built from navigation arguments, lets the user go
 * back to edit or confirm creation, and reacts to what creation returns. initView fills the labels
 * from the arguments and wires two view model streams: createPacketEvent opens the detail screen,
 * and createPacketUIEvent toggles loading and routes each error state to a dialog destination, a
 * limit page, the cooling-off page or a custom error dialog. The fragment registers itself as the
 * network handler when its view is created and on each resume, hands request-state decisions to
 * the view model, and unregisters when its view is destroyed if it is still the registered
 * handler. Applying a theme may show loading for about 700 ms, and during an active campaign the
 * page background is scaled to cover the view.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.INetworkHandleView
import my.com.dorrevia.common.view.network.NetworkHandleRegistryImpl
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.library.utils.KeyboardVisibilityDetector
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentSendMoneyPacketBinding
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketDetailActivityArgs
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketFragmentArgs
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailActivity
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.SendMoneyPacketFragmentI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state.PreviewClick
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state.SendMoneyPacketUIState
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment
import javax.inject.Inject

/**
 * 发红包预览页
 */
@AndroidEntryPoint
class SendMoneyPacketFragment :
    Hilt_SendMoneyPacketFragment(R.layout.fund_fragment_send_money_packet), View.OnClickListener,
    INetworkHandleView, IMoneyPacketThematicPage {
    private val binding by FragmentViewBinding(FundFragmentSendMoneyPacketBinding::class.java, this)

    /**
     * Assigned in onViewCreated before initView, so the observers and onClick that navigate can
     * use it; reading it earlier throws.
     */
    private lateinit var navi: NavController

    private val viewModel by viewModels<SendMoneyPacketFragmentViewModel>()
    /**
     * Stays null when the bundle lacks the key or holds another type; then the labels keep their
     * layout text, and createMoneyPacket and the onResume tracking do nothing.
     */
    private var args: SendMoneyPacketFragmentArgs? = null

    @Inject
    lateinit var i18n: SendMoneyPacketFragmentI18n

    @Inject
    lateinit var campaignManager: MoneyPacketCampaignManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The theme is applied first, then registration and keyboard hiding; navi must be set
        // before initView registers the observers that navigate.
        applyTheme()
        NetworkHandleRegistryImpl.register(this)
        KeyboardVisibilityDetector.hideKeyboard(requireActivity())
        navi = findNavController()
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvCreate.text = i18n.ctaButton()
        binding.tvEdit.text = i18n.ctaTextLink()
        binding.tvFrom.text = MoneyPacketCommonI18n.from
        binding.tvName.text = provider(IPersonalInfoStorage::class.java).getName()
        // The safe cast yields null instead of throwing when the stored value is not
        // SendMoneyPacketFragmentArgs.
        args = arguments?.get("KEY_SEND_SEND_MONEY_PACKET") as? SendMoneyPacketFragmentArgs
        args?.let {
            // The quantity fills the placeholder of the random or equal template; e.g. quantity 5
            // with From.RANDOM puts 5 into the randomAmount text.
            binding.tvRandomOrEquals.text =
                TNGLangPlaceHolderBuilder(it.quantity.toString())
                    .build(if (it.from == From.RANDOM) i18n.randomAmount() else i18n.equalsAmount())

            binding.fontTextWish.text = it.bestWish
            binding.tvRm.text = "RM" + it.totalAmount.toString()
        }
        binding.tvEdit.setOnClickListener(this)
        // Create uses the throttled click helper, and createMoneyPacket also disables the button
        // until a non-loading UI state turns it back on.
        ViewUtils.onThrottleClick(binding.tvCreate) { createMoneyPacket() }
        // On success the detail activity gets the created model, then the host activity is
        // finished, so Back does not return to this preview.
        viewModel.createPacketEvent.observe(viewLifecycleOwner) { model ->
            activity?.let {
                SendMoneyPacketDetailActivity.startSendMoneyPacketDetailActivity(
                    it,
                    SendMoneyPacketDetailActivityArgs(model)
                )
                it.finish()
            }
        }
        viewModel.createPacketUIEvent.observe(viewLifecycleOwner) {
            // Every state except ShowLoading hides the loading and re-enables the create button
            // that createMoneyPacket disabled; during ShowLoading the button stays disabled.
            val loading = it is SendMoneyPacketUIState.ShowLoading
            if (!loading) {
                hideLoading()
                binding.tvCreate.isEnabled = true
            }
            when (it) {
                is SendMoneyPacketUIState.ShowLoading -> showLoading()
                is SendMoneyPacketUIState.PendingError -> {
                    navi.navigate(R.id.pending_dialog)
                }
                is SendMoneyPacketUIState.YearlyLimitError -> {
                    navi.navigate(R.id.yearly_dialog)
                }
                is SendMoneyPacketUIState.MonthlyLimitError -> {
                    navi.navigate(R.id.monthly_dialog)
                }
                is SendMoneyPacketUIState.BalanceNotEnoughError -> {
                    navi.navigate(R.id.balance_dialog)
                }
                is SendMoneyPacketUIState.CommonError -> {
                    navi.navigate(R.id.common_dialog)
                }
                is SendMoneyPacketUIState.EmojiNotSupportedError -> {
                    navi.navigate(R.id.invalid_emoji_dialog)
                }
                is SendMoneyPacketUIState.Risk -> {
                    navi.navigate(R.id.risk_dialog)
                }
                is SendMoneyPacketUIState.ServiceAvaError -> {
                    navi.navigate(R.id.service_dialog)
                }
                is SendMoneyPacketUIState.PerDailyLimitError -> {
                    // The two per-limit states open an activity rather than a navigation
                    // destination; they differ only in the key string passed.
                    CommonPerLimitErrorActivity.startCommonLimitPage(navi.context, "daily_limit", false)
                }
                is SendMoneyPacketUIState.PerLimitError -> {
                    CommonPerLimitErrorActivity.startCommonLimitPage(navi.context, "pre_limit", false)
                }
                is SendMoneyPacketUIState.UnKnownError -> {
                    navi.navigate(R.id.unkonwn_dialog)
                }
                is SendMoneyPacketUIState.NotHandleError -> {}
                is SendMoneyPacketUIState.MmfContingency -> {
                    showErrorDialog()
                }
                is SendMoneyPacketUIState.CoolingOffPeriod -> {
                    // The host activity is finished before the cooling-off page opens, using the
                    // nav controller's context, which outlives this call.
                    activity?.finish()
                    CoolingOffPageImpl.startCoolingOffPage(navi.context)
                }
            }
        }

        applyFullCoverScalingForCampaignIfNeeded()
    }

    /**
     * The amount sent depends on the mode: RANDOM sends the total in cents, EQUAL sends the
     * per-packet amount in cents, and EQUAL requires eachAmount to be non-null or the !! throws.
     */
    private fun createMoneyPacket() {
        args?.let { args ->
            val clickArgs = PreviewClick(
                args.from,
                args.quantity,
                when (args.from) {
                    From.RANDOM -> args.totalAmount.centValue
                    From.EQUAL -> args.eachAmount!!.centValue
                },
                args.bestWish,
                requireActivity(),
                args.convertAmount
            )
            // Disabled before the request so a second tap cannot start another creation; any
            // non-loading UI state re-enables it.
            binding.tvCreate.isEnabled = false

            viewModel.createMoneyPacket(
                clickArgs
            )
            // The tracking label is "Random" for RANDOM and "Equal" for every other mode, sent
            // with the quantity and the total amount text.
            CleverTapTracker.MoneyPacket.createConfirmClick(
                if (From.RANDOM == args.from) {
                    "Random"
                } else {
                    "Equal"
                }, args.quantity, args.totalAmount.toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering again on each resume makes this fragment the current handler whenever it
        // returns to the foreground; the preview view is also tracked each time.
        NetworkHandleRegistryImpl.register(this)
        args?.let {
            CleverTapTracker.MoneyPacket.moneyPacketPreviewView(
                if (From.RANDOM == it.from) {
                    "Random"
                } else {
                    "Equal"
                }, it.quantity, it.totalAmount.toString()
            )
        }
    }

    /**
     * Only the edit link is handled; navigateUp returns to the previous destination so the user
     * can change the packet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_edit -> {
                navi.navigateUp()
            }
        }
    }

    override fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?,
    ): Boolean {
        // Whether a request state is handled is decided entirely by the view model.
        return viewModel.needHandleRequestState(state, request, result, exception)
    }

    override val hostActivity: FragmentActivity
        get() = requireActivity()

    /**
     * Exposes the child fragment manager, which initFm and dismissDialog also use, so the error
     * dialog and its result listener share one manager.
     */
    override val supportFragmentManager: FragmentManager
        get() = childFragmentManager

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters only while this fragment is still the provided handler, so a handler
        // registered later by another screen is left in place.
        if (NetworkHandleRegistryImpl.provide() == this) {
            NetworkHandleRegistryImpl.unregister(this)
        }
    }

    private fun showErrorDialog() {
        // Non-cancellable maintenance dialog shown for the MmfContingency state; its positive
        // button closes the whole activity.
        val data = ErrorDialogData(
            ErrorScreenTypes.CUSTOM,
            cancellable = false,
            illustrationImg = my.com.dorrevia.common.R.drawable.maintenance_visual,
            title = i18n.mmfErrorTitle(),
            body = i18n.mmfErrorDesc(),
            positiveBtnText = i18n.mmfErrorCta(),
        )
        data.showDialog("")
    }

    /**
     * Builds the error screen with a fragment manager that already listens for its result; on
     * CUSTOM_POSITIVE the dialog is dismissed by tag and the host activity finished, and other
     * states do nothing.
     */
    private fun ErrorDialogData.showDialog(tag: String) {
        ErrorScreenDialogFragment.newInstance(
            initFm { state ->
                if (state == ErrorScreenEventStates.CUSTOM_POSITIVE) {
                    dismissDialog(tag)
                    activity?.finish()
                }
            },
            tag,
            this
        )
    }

    /**
     * Registers a one-shot result listener on the child fragment manager, tied to the view
     * lifecycle so it is dropped with the view. The state is read with the typed getSerializable
     * on Tiramisu and later, or the deprecated call plus a safe cast on older versions. A non-null
     * state runs the action and clears the listener; a null or mistyped state leaves it
     * registered.
     */
    private fun initFm(action: ((ErrorScreenEventStates) -> Unit)? = null): FragmentManager {
        val sfm = supportFragmentManager
        sfm.setFragmentResultListener("ES_REQUEST_KEY", viewLifecycleOwner) { _, result ->
            val state = if (isAtLeastTiramisu()) {
                result.getSerializable(
                    "ES_STATE",
                    ErrorScreenEventStates::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.getSerializable("ES_STATE") as? ErrorScreenEventStates
            }

            state?.let { state ->
                action?.invoke(state)
                sfm.clearFragmentResultListener("ES_REQUEST_KEY")
            }
        }

        return sfm
    }

    private fun dismissDialog(tag: String) {
        // A tag with no fragment gives null, and nothing is dismissed.
        val fragment = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        fragment?.dismiss()
    }

    override fun applyTheme(): Boolean {
        // The return value tells whether the theme animates; only then is loading shown for about
        // 700 ms, in the view lifecycle scope so the coroutine stops when the view is destroyed.
        val isAnimation = MoneyPacketThemeApplier.applyThemeToPage(this)
        if (isAnimation) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                showLoading()
                //主题应用后显示加载约700ms
                delay(700)
                hideLoading()
            }
        }
        return isAnimation
    }

    override fun provideViewMap(): Map<String, ImageView> {
        // The keys name the image slots for the unopened packet and the page background that the
        // theme applier reads.
        return mapOf(
            "packet_before_open" to binding.ivPacketBg,
            "packet_bg" to binding.ivPageBg
        )
    }

    /**
     * 活动进行中时，背景图等比放大铺满屏幕，顶部对齐，左右居中裁剪。
     */
    private fun applyFullCoverScalingForCampaignIfNeeded() {
        // Outside an ACTIVE campaign the background keeps its layout scale type.
        if (campaignManager.campaignState != CampaignState.ACTIVE) return
        with(binding.ivPageBg) {
            scaleType = ImageView.ScaleType.MATRIX
            // The matrix is recomputed on every layout change, so it follows size changes; the
            // listener is added once per initView call and never removed.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val viewWidth = width.toFloat()
                val viewHeight = height.toFloat()
                val drawableWidth = drawable.intrinsicWidth.toFloat()
                val drawableHeight = drawable.intrinsicHeight.toFloat()
                // The larger ratio makes both sides cover the view; e.g. a 1080x2400 view with a
                // 1080x1920 image gives ratios 1.0 and 1.25, so the scale is 1.25 and the scaled
                // image is 1350x2400.
                val scale = (viewWidth / drawableWidth).coerceAtLeast(viewHeight / drawableHeight)

                val matrix = Matrix()
                matrix.setScale(scale, scale)
                // Centers the overflow horizontally; in the example dx is (1080 - 1350) / 2 =
                // -135, cropping 135 px on each side, while dy 0 keeps the top aligned so any
                // extra height is cut at the bottom.
                val dx = (viewWidth - drawableWidth * scale) / 2f
                val dy = 0f
                matrix.postTranslate(dx, dy)

                imageMatrix = matrix
            }
        }
    }
}
