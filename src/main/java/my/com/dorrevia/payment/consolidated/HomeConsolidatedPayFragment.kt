/*
 * Shows the face-to-face payment code on the home pay page and turns every payment result into a
 * page, a toast or a result posted back to the caller. The F2F client feeds new codes to
 * onPaymentCodeUpdated and sends pay results to onPayResultArrived. That method splits on
 * actVm.fromNative(): the native flow opens its own result pages, while other sources get a BScanC
 * result on EventBus and the activity closes. Pending results go either to the TPA cashier view
 * model or, for a local QR, through the eKYC check and the rate dialog into the GN view model.
 * Both view models' LiveData come back through the three dispatch methods. onViewCreated registers
 * EventBus, the fragment result listener and the client callbacks, onStart and onStop run the code
 * refresh, and onDestroyView removes all of them.
 */
package my.com.dorrevia.payment.consolidated

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.greenrobot.eventbus.EventBus
import my.com.dorrevia.ewallet.event.PinVerifyEvent
import my.com.dorrevia.payment.gn.event.GNPinRiskEvent
import com.alipay.iap.android.common.product.delegate.UserInfoManager
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaymentCodeCallback
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResultStatus
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder
import com.alipay.iap.android.f2fpay.components.IF2FPayPaymentCodeComponent
import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo
import com.torlador.uikitsdk.view.FontTextView
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import qrcode.QrCodeShowTracker
import my.com.dorrevia.common.aliservice.amcs.autoApplyVoucherAutoOptInContingency
import my.com.dorrevia.common.aliservice.amcs.autoApplyVoucherSwitch
import my.com.dorrevia.common.aliservice.amcs.blueTapSwitch
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.aliservice.amcs.isPaymentModuleEnhanceContingency
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.coachmark.IPunchHoleCoachMarkContainer
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.library_compose_ui.ui.BorderlessSwitchM3
import my.com.dorrevia.library_compose_ui.ui.loading.ui.LoadingCircular
import my.com.dorrevia.member.IPromotionStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.convertToBscanCResult
import my.com.dorrevia.payment.api.common.IAcProcessRateFlow
import my.com.dorrevia.payment.api.common.ICashierResultLanguage
import my.com.dorrevia.payment.api.common.IQrCodeRateDialog
import my.com.dorrevia.payment.api.common.ITpaFailureHandler
import my.com.dorrevia.payment.api.tpa.IPaySuccessRepository
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl
import my.com.dorrevia.payment.api.tpa.spm.TPAUserIdTracker
import my.com.dorrevia.payment.api.tpa.state.BaseTpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.api.tpa.state.GnTpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.GnTpaCashierViewEvent
import my.com.dorrevia.payment.api.tpa.state.TpaCashierStateEvent
import my.com.dorrevia.payment.api.tpa.state.TpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.TpaCashierViewEvent
import my.com.dorrevia.payment.api.viewmodel.IGnTpaCashierViewModel
import my.com.dorrevia.payment.api.viewmodel.IPaymentGnRegionViewModel
import my.com.dorrevia.payment.api.viewmodel.ITpaCashierViewModel
import my.com.dorrevia.payment.databinding.FragmentConsolidateTpaBinding
import my.com.dorrevia.uikit_v2.toast.model.CToastState
import my.com.dorrevia.user.rpc.IMemberInfoApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The fragment plays three roles. It is the coach-mark container, supplying the target view and
 * top padding. It is the payment-code callback that initializeF2FPayClient adds to the client. It
 * is also the rate flow that the rate dialog calls back through gotoAcProcessRateFlow,
 * cancelAcProcessRateFlow and rateInfoFailed.
 */
@AndroidEntryPoint
class HomeConsolidatedPayFragment : Hilt_HomeConsolidatedPayFragment(),
    IPunchHoleCoachMarkContainer, IF2FPaymentCodeCallback, IAcProcessRateFlow {

    /**
     * Assigned in onCreateView, and nearly every other method reads it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: FragmentConsolidateTpaBinding

    /**
     * Fires the BlueTap page-view event on each afterOnResume.
     */
    private var blueTapTracker = BlueTapTracker()

    /**
     * Read from the arguments in onCreateView; when true, the root and scroll view lose their top
     * padding and the code card uses the bottom-rounded white background.
     */
    private var alignTop: Boolean = false

    /**
     * One client serves code generation, refresh, pay results and the pay switch; every callback
     * added to it here is taken off again in onDestroyView.
     */
    @Inject
    @Singleton
    lateinit var client: F2FPayClientImpl

    @Inject lateinit var i18n: ConsolidatePayI18n

    @Inject lateinit var tracker: HomeConsolidatePayTracker

    @Inject lateinit var navigator: HomeConsolidateNavigator

    /**
     * Returned by addPayOpenCallback; it is lateinit and onDestroyView calls removeSelf on it, so
     * initializeF2FPayClient must have run before the view is destroyed.
     */
    private lateinit var mOpenCallbackHolder: IF2FPayCallbackHolder

    /**
     * Holder of this fragment's payment-code callback; nullable, so onDestroyView removes it only
     * when it was set.
     */
    var paymentCodeCallbackHolder: IF2FPayCallbackHolder? = null

    /**
     * The failure view handed to the payment code view in initializePaymentCodeView; its refresh
     * button asks the client for a new code.
     */
    private lateinit var viewDownqr: View

    /**
     * Builds the PPU success page model from a successful result's order info.
     */
    private var repository = provider(IPaySuccessRepository::class.java)

    /**
     * Cashier view model for the TPA path: its LiveData feed dispatchViewEvent and
     * dispatchStateEvent, and it also answers the local-QR, limit and user-block checks and holds
     * the auto-apply voucher state.
     */
    private val viewModel : ITpaCashierViewModel by
        provider(IPaymentProvider::class.java).getTpaCashierViewModel(this)

    /**
     * Cashier view model for the GN path, reached from the rate flow and from GNPinRiskEvent; its
     * view events go to dispatchGnViewEvent and its states to the shared dispatchStateEvent.
     */
    private val gnViewModel : IGnTpaCashierViewModel by
        provider(IPaymentProvider::class.java).getGnTpaCashierViewModel(this)

    /**
     * Used only by the banner action, which tracks the swipe up and opens QR pay.
     */
    private val regionViewModel : IPaymentGnRegionViewModel by
        provider(IPaymentProvider::class.java).getPaymentGnRegionViewModel(this)

    @Inject lateinit var promotionStorage: IPromotionStorage

    /**
     * The loading view given to the payment code view as its refresh view.
     */
    private var refreshQrView : View? = null

    /**
     * Turns an order info into the fail bean shown on the TPA PPU fail page.
     */
    private val tpaFailureHandler = provider(ITpaFailureHandler::class.java)

    /**
     * Reports the toggle change and the coach mark expose and click for the auto-apply voucher
     * banner.
     */
    private val autoApplyVoucherTracker = AutoApplyVoucherTracker(this)

    companion object {

        // Argument key that carries alignTop into the fragment.
        private const val EXTERNAL_DATA = "external_data"

        // alignTop travels in the arguments; onCreateView reads it back and falls back to false
        // when there are no arguments.
        @JvmStatic
        fun newInstance(alignTop: Boolean = false) = HomeConsolidatedPayFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTERNAL_DATA, alignTop)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        alignTop = arguments?.getBoolean(EXTERNAL_DATA) ?: false
        binding = FragmentConsolidateTpaBinding.inflate(inflater)
        // Only the top padding changes: with alignTop it becomes 0, while the other three sides
        // keep their inflated values.
        binding.root.setPadding(
            binding.root.paddingLeft,
            if (alignTop) 0 else binding.root.paddingTop,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        // With alignTop the code card gets the bottom-rounded white shape; otherwise it gets the
        // payment-code background from the api module.
        binding.llPaymentCode.background = ContextCompat
            .getDrawable(
                requireContext(),
                if (alignTop) R.drawable.bg_round_rect_bottom_white
                else my.com.dorrevia.payment.api.R.drawable.payment_code
            )
        if (alignTop) {
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                0,
                binding.scrollView.paddingRight,
                binding.scrollView.paddingBottom
            )
        }
        return binding.root
    }

    /**
     * With blueTapSwitch on, no view receives the coach mark top padding; otherwise the whole root
     * does.
     */
    override fun getViewForTopPadding(): View? {
        return if (blueTapSwitch) null else binding.root
    }

    /**
     * Page type reported to the container.
     */
    override fun getType(): String {
        return "PAY"
    }

    /**
     * Runs on every resume. It reports the banner show and refetches the wallet balance, so the
     * limits label does not keep the stored value. It also tracks the page view.
     */
    override fun afterOnResume() {
        LogUtils.d("HomeConsolidatedTpaFragment show")
        actVm.addAction(ActionTpaBannerShow)
        refreshBalance()
        blueTapTracker.payMainView()
    }

    /**
     * Whatever dialog asks, the hole is punched over the auto-apply voucher title row.
     */
    override fun getTargetViews(which: DialogFragment): Array<View> {
        return arrayOf(binding.autoApplyVoucherTitleLl)
    }

    /**
     * Answer from the TPA PIN page, delivered on the main thread while the fragment is registered
     * (onViewCreated to onDestroyView). An accepted PIN resumes the TPA cashier pay with its
     * token, and a refused one only sends the risk event with "false".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: PinVerifyEvent) {
        if (messageEvent.applyAccept) {
            viewModel.dispatch(
                BaseTpaCashierViewAction.GoToCashierPay(
                    messageEvent.tokenId,
                    CashierPaymentType.TPA
                )
            )
        } else {
            viewModel.dispatch(
                BaseTpaCashierViewAction.SendCashierRiskEvent(
                    messageEvent.tokenId,
                    "false"
                )
            )
        }
    }

    /**
     * The GN PIN page's answer: a passed PIN's token resumes the GN cashier's pay, a refused one
     * only reports the risk event with "false", as for TPA above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageEvent: GNPinRiskEvent) {
        // applyAccept is compared with true, so a null value takes the refuse branch.
        if (messageEvent.applyAccept == true) {
            gnViewModel.dispatch(
                BaseTpaCashierViewAction.GoToCashierPay(
                    messageEvent.tokenId.toValidString(),
                    CashierPaymentType.GN_TPA
                )
            )
        } else {
            gnViewModel.dispatch(
                BaseTpaCashierViewAction.SendCashierRiskEvent(
                    messageEvent.tokenId.toValidString(),
                    "false"
                )
            )
        }
    }

    /**
     * The code view needs refreshQrView and viewDownqr, and viewDownqr is lateinit. So
     * initDownQrView and initRefreshQrView must run before initializePaymentCodeView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.disableForceDarkAllowed(binding.root)
        // Registered on the activity's fragment manager, the same one handleFragmentEvent shows
        // the pay menu sheet on; for one request key, a later registration replaces this one.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "HOME_CONSOLIDATE_PAY_MENU_KEY",
            this
        ) { requestKey, result -> onBottomSheetAction(requestKey, result) }
        // Paired with the unregister in onDestroyView; the two @Subscribe methods only receive PIN
        // results in between.
        EventBus.getDefault().register(this)
        initData()
        initDownQrView()
        initRefreshQrView()
        initializeF2FPayClient()
        initializePaymentCodeView()
        initTpaTips()
        initViewModel()
        CleverTapTracker.payMainView()
        // Loyalty users with the voucher switch on first have their voucher status queried. Their
        // coach marks then arrive through dispatchStateEvent or the banner. Everyone else goes
        // straight to the swipe-up coach mark.
        if (getAutoApplyVoucherPreCondition()) {
            viewModel.queryAutoApplyVoucherStatus()
        } else {
            checkAndShowSwipeUpCoachMark()
        }
        // Only logs each lifecycle event; nothing depends on it.
        this.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            LogUtils.d("HomeConsolidatedPayFragment event=$event")
        })
    }

    /**
     * Outside the native flow, both the PPU tip and the limits row are hidden. In the native flow
     * exactly one shows: the PPU tip when the stored "isSetPPU" flag is true, or the limits row
     * when the flag is false or missing.
     */
    private fun initTpaTips() {
        if (!actVm.fromNative()) {
            binding.tpaPpuTips.visibility = View.GONE
            binding.viewTpaLimits.visibility = View.GONE
        } else {
            val setPpu = KeyValueStore.getBoolean(requireContext(), "isSetPPU", false)
            binding.tpaPpuTips.text = i18n.ppuTips()
            binding.tvTpaText.text = i18n.balance()
            binding.tpaPpuTips.visibility = if (!setPpu) View.GONE else View.VISIBLE
            binding.viewTpaLimits.visibility = if (setPpu) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows the stored balance, or "0.00" when none is stored, at once; refreshBalance later
     * replaces it with the fetched value.
     */
    private fun initData() {
        val balance = KeyValueStore.getString("balance", "0.00")
        showLimitsnum(balance)
    }

    /**
     * Sets flagIsFromLocalBscanCpage before observing. Both view models' state streams share
     * dispatchStateEvent, so loading, close and coach-mark states act the same whichever path
     * emits them. The observers are bound to viewLifecycleOwner and stop with the view.
     */
    private fun initViewModel() {
        gnViewModel.flagIsFromLocalBscanCpage = true
        viewModel.cashierLiveData.observe(viewLifecycleOwner) { dispatchViewEvent(it) }
        viewModel.cashierStateData.observe(viewLifecycleOwner) { dispatchStateEvent(it) }
        gnViewModel.cashierLiveData.observe(viewLifecycleOwner) { dispatchGnViewEvent(it) }
        gnViewModel.cashierStateData.observe(viewLifecycleOwner) { dispatchStateEvent(it) }
    }

    /**
     * Inflated without a parent and attached later by initializePaymentCodeView; the throttled
     * refresh button makes the same refreshPaymentCode(0) call as the pay menu's refresh.
     */
    private fun initDownQrView() {
        viewDownqr = createInflater().inflate(my.com.dorrevia.payment.api.R.layout.view_down_qr, null)
        val refreshQr = viewDownqr.findViewById<View>(my.com.dorrevia.payment.api.R.id.refresh_qr)!!
        ViewUtils.onThrottleClick(refreshQr) {
            client.refreshPaymentCode(0)
        }
        viewDownqr.findViewById<FontTextView>(my.com.dorrevia.payment.api.R.id.tpa_load_error_hint)?.apply {
            text = i18n.loadErrorHint()
        }
        viewDownqr.findViewById<FontTextView>(my.com.dorrevia.payment.api.R.id.tpa_load_error_refresh)?.apply {
            text = i18n.loadErrorRefresh()
        }
    }

    private fun createInflater(): LayoutInflater {
        return LayoutInflater.from(requireContext())
    }

    private fun initializeF2FPayClient() {
        // Reports whether a user id was present when the client was set up.
        TPAUserIdTracker.onInitF2FPayClientUserID(!UserInfoManager.instance().userId.isNullOrEmpty())
        // A cancelled switch-on closes the activity, and so does a switch-off reported as a status
        // change. A failed switch-off only shows a toast and leaves the page open.
        mOpenCallbackHolder = client.addPayOpenCallback(object : IF2FPayOpenCallback.Adapter() {
            override fun onSwitchOnCanceled() {
                closeActivity()
            }

            override fun onSwitchOffFailed(errorMessage: String?, errorCode: String?) {
                actVm.addAction(HomeConsolidatedPageShowToast(i18n.gnSuspendFailToasMsg()))
            }

            override fun onSwitchStatusChanged(
                isOpen: Boolean,
                causedBy: IF2FPayOpenCallback.StatusChangeCausedBy
            ) {
                // Closes only when the code was closed by SwitchOff; a closed status from any
                // other cause leaves the page as it is.
                if (!isOpen && causedBy == IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOff) {
                    closeActivity()
                }
            }
        })
        // Every pay result, whatever its status, enters onPayResultArrived.
        client.setPayResultCallback { onPayResultArrived(it) }
        paymentCodeCallbackHolder = client.addPaymentCodeCallback(this)
    }

    private fun initRefreshQrView() {
        // Inflated without a parent; the payment code view shows it while a code is loading.
        refreshQrView = createInflater().inflate(my.com.dorrevia.payment.api.R.layout.view_refresh_qr, null)
        refreshQrView?.run {
            findViewById<FontTextView>(my.com.dorrevia.payment.api.R.id.tpa_load_hint)?.apply {
                text = i18n.loadHint()
            }
        }

    }

    /**
     * The logo is set only when the drawable is a BitmapDrawable; any other drawable kind leaves
     * the code without a logo.
     */
    private fun initializePaymentCodeView() {
        val logoDrawable = ContextCompat.getDrawable(requireContext(), my.com.dorrevia.common.R.drawable.logo_icon_small)
        if (logoDrawable is BitmapDrawable) {
            val logoBitmap = logoDrawable.bitmap
            binding.paymentCodeViewShow.setLogo(logoBitmap)
        }
        // Each time a code is shown, the show is logged with the current time and tracked.
        binding.paymentCodeViewShow.setQrCodeMonitor{
            LogUtils.d("QrCodeShow" + System.currentTimeMillis())
            QrCodeShowTracker.trackShow()
        }
        //两个刷新按钮回调
        binding.paymentCodeViewShow.addRefreshView(refreshQrView)
        binding.paymentCodeViewShow.addDefeatedView(viewDownqr)
        // The client's refresh time and the view's auto-refresh are both set to SECONDS (60), so
        // they run on the same period. SECONDS is a property initialised at construction, so it
        // already holds 60 here even though it is declared further down.
        client.getComponent(IF2FPayPaymentCodeComponent::class.java)?.setRefreshTimeSeconds(SECONDS)
        binding.paymentCodeViewShow.setAutoRefreshSeconds(SECONDS)

    }

    /**
     * The rate dialog calls this with the trade number; a null or empty one is ignored. Otherwise
     * it shows loading and hands the trade to the GN cashier, whose outcome returns through
     * dispatchGnViewEvent.
     */
    override fun gotoAcProcessRateFlow(tradeNo: String?) {
        if (tradeNo.isNullOrEmpty()) return
        if (!isDetached) {
            actVm.addAction(HomeConsolidatedPageLoading(true))
            gnViewModel.dispatch(GnTpaCashierViewAction.GoToGnTpaPayment(tradeNo.toValidString()))
        }
    }

    /**
     * Dismisses the rate dialog if one was created, unless the activity is already finishing.
     */
    override fun cancelAcProcessRateFlow() {
        if (requireActivity().isFinishing) return
        qrCodeRateDialog?.dismissRateDialog()
    }

    /**
     * Ignored once detached; otherwise the code view switches to its failed state, which shows
     * viewDownqr.
     */
    override fun onPaymentCodeGenerateFailed() {
        if (isDetached) return
        binding.paymentCodeViewShow.generatePaymentCodeFailed()
    }

    /**
     * A null info leaves the shown code unchanged; a detached fragment also ignores the update.
     */
    override fun onPaymentCodeUpdated(info: F2FPaymentCodeInfo?) {
        if (info != null) {
            if (isDetached) return
            binding.paymentCodeViewShow.updatePaymentCode(info)
        }
    }

    /**
     * The code refreshes only while the fragment is started; onStop halts it.
     */
    override fun onStart() {
        super.onStart()
        client.startRefreshTask()
    }

    override fun onStop() {
        super.onStop()
        client.stopRefreshTask()
    }

    /**
     * When the activity is finishing, refresh stops here already, before onStop arrives.
     */
    override fun onPause() {
        super.onPause()
        if (activity?.isFinishing == true) {
            client.stopRefreshTask()
        }
    }

    /**
     * Fills the banner texts and shows the row. It then hosts a Compose toggle that shows a
     * spinner while loading and a switch otherwise. A switch change goes to the view model
     * together with the tracker's toggle callback.
     */
    private fun showAutoApplyVoucherBanner() {
        binding.autoApplyVoucherTitleFtv.text = i18n.autoApplyVoucherTitle()
        binding.autoApplyVoucherTipsFtv.text = i18n.autoApplyVoucherDescription()
        binding.autoApplyVoucherLl.visibility = View.VISIBLE

        binding.toggleCompose.setContent {
            // Collected with the lifecycle; every new state recomposes and also reapplies the tips
            // visibility set at the end of this block.
            val state by viewModel.autoApplyVoucherState.collectAsStateWithLifecycle()
            Box(modifier = Modifier.height(36.dp), contentAlignment = Alignment.Center) {
                if (state.loading) {
                    LoadingCircular(24.dp)
                } else {
                    BorderlessSwitchM3(
                        checked = state.status,
                        onCheckedChange = {
                            viewModel.updateAutoApplyVoucherStatus(it,
                                autoApplyVoucherTracker::trackAutoApplyVoucherToggle)
                        },
                    )
                }
            }
            // 只在 toggle 关闭的时候显示
            binding.autoApplyVoucherTipsFtv.visibility =
                if (state.status) View.GONE else View.VISIBLE
        }

        // 展示气泡的检查逻辑
        if (viewModel.shouldShowAutoApplyCoachMark()) {
            // Posted so the scroll runs after the banner has been laid out and the tips text's
            // bottom is known.
            view?.post(scrollRunnable)
        } else {
            checkAndShowSwipeUpCoachMark()
        }
    }

    /**
     * Both must hold: the switch is on and the loyalty flag is exactly true; a null flag counts as
     * false.
     */
    private fun getAutoApplyVoucherPreCondition() = autoApplyVoucherSwitch && promotionStorage.getAmcsIsLoyaltyUserFlag() == true

    /**
     * The swipe-up coach mark exists only in the native flow; elsewhere this does nothing.
     */
    private fun checkAndShowSwipeUpCoachMark() {
        if (actVm.fromNative()) {
            actVm.addAction(HomeConsolidatePagePayCoachMark)
        }
    }

    /**
     * A getter, so each read registers the dismiss listener again on the child fragment manager.
     * On a dismiss event with the contingency on, the swipe-up mark shows and the coach mark is
     * recorded as shown. With it off, the voucher is switched on, with
     * checkAndShowSwipeUpCoachMark passed as its callback.
     */
    private val voucherCoachMarkFm get() = childFragmentManager.apply {
        setFragmentResultListener(AUTO_APPLY_VOUCHER_COACH_MARK_TAG, this@HomeConsolidatedPayFragment) { _, result ->
            if (result.getBoolean("AutoApplyVoucherCoachMarkDialog.DismissEvent", false)) {
                // 通过 amcs 配置走对应的逻辑，兜底逻辑走普通的逻辑
                if(autoApplyVoucherAutoOptInContingency) {
                    checkAndShowSwipeUpCoachMark()
                    viewModel.updateAutoApplyCoachMarkShown()
                } else {
                    viewModel.updateAutoApplyVoucherStatus(true) { checkAndShowSwipeUpCoachMark() }
                }
                // 记录头气泡关闭的事件
                autoApplyVoucherTracker.trackAutoApplyVoucherCoachMarkClick()
            }
        }
    }

    /**
     * Refresh period in seconds, shared by the client component and the code view.
     */
    private val SECONDS = 60

    // 自动滚动到 toggle 位置
    private val scrollRunnable: Runnable = Runnable {
        // Example: 120 dp at density 3.0 is 360 px, so the view scrolls by the tips text's bottom
        // plus 360 px. The coach mark follows 500 ms later, giving the smooth scroll time to move
        // first.
        val scrollBy = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            120f,
            resources.displayMetrics
        ).toInt()
        binding.scrollView.smoothScrollBy(0, binding.autoApplyVoucherTipsFtv.bottom + scrollBy)
        view?.postDelayed(coachMarkRunnable, 500)
    }

    /**
     * Showing the dialog reads voucherCoachMarkFm, which registers its dismiss listener at that
     * moment; the exposure is then reported.
     */
    private val coachMarkRunnable = Runnable {
        AutoApplyVoucherCoachMarkDialog().showWithLifecycle(
            this,
            voucherCoachMarkFm,
            AUTO_APPLY_VOUCHER_COACH_MARK_TAG
        ) {}
        // 上报头气泡展示的事件
        autoApplyVoucherTracker.trackAutoApplyVoucherCoachMarkExpose()
    }

    /**
     * The "closecode" local broadcast goes out on every call, even for a null or status-less
     * result, because it is sent before the null and detach checks.
     */
    private fun onPayResultArrived(result: F2FPayResult?) {
        val intent = Intent("closecode")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        if (result?.status == null) return
        if (isDetached || activity == null) return
        TPAUserIdTracker.onPayResultStatus(result.status.toValidString())
        // The native flow shows its own result pages. Other sources get success and failure back
        // as a BScanC result, while pending goes through the cashier flow as SUBSIDY.
        if (actVm.fromNative()) {
            handleDefaultResult(result)
        } else {
            handleH5SubsudyAndDefaultSource(result)
        }
    }

    private fun handleDefaultResult(result: F2FPayResult) {
        when (result.status) {
            F2FPayResultStatus.Success -> {
                onF2FpaySuccess(result)
            }
            F2FPayResultStatus.Pending -> {
                onF2FPayPending(result)
            }
            F2FPayResultStatus.Failure -> {
                onF2FpayFail(result)
            }
            else -> {}
        }
    }

    private fun handleH5SubsudyAndDefaultSource(result: F2FPayResult) {
        when (result.status) {
            F2FPayResultStatus.Success -> {
                postToBScanC(result.status, result)
            }
            F2FPayResultStatus.Pending -> {
                // The raw pending result is posted on EventBus before the cashier flow continues.
                EventBus.getDefault().post(result)
                onF2FPayPending(result, CashierPaymentType.SUBSIDY)
            }
            F2FPayResultStatus.Failure -> {
                postToBScanC(result.status, result)
            }
            else -> {}
        }
    }

    /**
     * Tracks the success, then opens the PPU success page with the model built from the order
     * info.
     */
    private fun onF2FpaySuccess(result: F2FPayResult) {
        tracker.uploadSuccessRmsTrackerForPayment()
        val paySuccess = repository.resultSuccessModel(result.orderInfo)
        navigator.navigateToPpuSuccess(requireActivity(), paySuccess)
    }

    /**
     * A local-QR pending result goes to the eKYC and rate flow. Any other result first caches the
     * review params, then asks the TPA cashier to pay its trade number with paymentType: TPA by
     * default, SUBSIDY from the H5 path.
     */
    private fun onF2FPayPending(result: F2FPayResult, paymentType: CashierPaymentType = CashierPaymentType.TPA) {
        if (viewModel.isLocalQr(result)) {
            processAcPendingFlow(result)
        } else {
            clearAndSaveReviewParams(result)
            val tradeNo = result.orderInfo.tradeNo
            viewModel.dispatch(TpaCashierViewAction.GoToTpaPayment(paymentType, tradeNo))
        }
    }

    /**
     * Local-QR failures are tracked as AC failures and routed by processAcFailureFlow. For other
     * failures, reason code ME003007 opens the cooling-off page, a limit code opens the limit
     * page, and anything else opens the generic PPU fail page.
     */
    private fun onF2FpayFail(result: F2FPayResult) {
        if (viewModel.isLocalQr(result)) {
            tracker.uploadFailForAcPayment(result.orderInfo.stateReasonCode)
            processAcFailureFlow(result)
        } else {
            tracker.uploadFailForPayment(result.orderInfo.stateReasonCode)
            if (result.orderInfo.stateReasonCode == "ME003007") {
                CoolingOffPageImpl.startCoolingOffPage(requireActivity())
            } else {
                if (!handlePerAndDailyLimit(result.orderInfo.stateReasonCode, false)) {
                    navigator.navigateToTpaPpuFail(
                        requireActivity(), tpaFailureHandler.invoke(result.orderInfo)
                    )
                }
            }
        }
    }

    /**
     * Returns true only when it has opened a limit page, and the callers then stop there. It
     * returns false when the switch is off or no limit matches. The per-limit check runs first, so
     * a code matching both gets "pre_limit". showLogo is false from the F2F paths and true from
     * the GN path.
     */
    private fun handlePerAndDailyLimit(code: String?, showLogo: Boolean): Boolean {
        if (!userLimitSwitch()) {
            return false
        }
        if (viewModel.perLimit(code)) {
            navigator.navigateToPayLimit(requireActivity(), "pre_limit", showLogo)
            return true
        }
        if (viewModel.dayLimit(code)) {
            navigator.navigateToPayLimit(requireActivity(), "daily_limit", showLogo)
            return true
        }
        return false
    }

    /**
     * A blocked SG user gets the block action. Otherwise a limit page is tried, and failing that,
     * the PPU fail page opens.
     */
    private fun processAcFailureFlow(result: F2FPayResult) {
        result.orderInfo.stateReasonCode.let {
            if (viewModel.blockSgUser(it)) {
                actVm.addAction(HomeConsolidatedShowSgUserBlock)
            } else if (!handlePerAndDailyLimit(it, false)) {
                navigator.navigateToTpaPpuFail(requireActivity(), tpaFailureHandler.invoke(result.orderInfo))
            }
        }
    }

    /**
     * Only the reason code "AC_BSCANC_QR" starts the flow, using cached member info. An eKYC error
     * is only tracked, and the page stays as it is.
     */
    private fun processAcPendingFlow(result: F2FPayResult) {
        when (result.orderInfo?.stateReasonCode) {
            "AC_BSCANC_QR" -> {
                Hummingbird.provide(IMemberInfoApi::class.java)
                    .fetchEkycCallbackWithCache(
                        { onEkycResult(it, result) },
                        { status, _ -> tracker.uploadFailForAcPaymentByEkycError(status) },
                        { it.isCddCompleted() },
                    )
            }
            else -> {}
        }
    }

    /**
     * Set by processRateDialog and dismissed through cancelAcProcessRateFlow; it stays null until
     * the first rate dialog is built.
     */
    private var qrCodeRateDialog: IQrCodeRateDialog? = null

    /**
     * A GN pending result is tracked as an AC failure with "CUSTOM_PAYMENT_PENDING" before the
     * pending page opens.
     */
    private fun onGnPending() {
        tracker.uploadFailForAcPayment("CUSTOM_PAYMENT_PENDING", true)
        navigator.navigateToPpuPending(requireActivity())
    }

    /**
     * The checks run in order and the first match wins. First the contingency switch, then
     * cooling-off, limits (with logo), SG block, CN block, and reload, which shows a generic error
     * result built from empty texts. Only when none match is the bean's own fail page shown.
     */
    private fun onGnPaymentFail(fail: GnTpaCashierViewEvent.PaymentFail) {
        val failBean = fail.failBean
        val errorCode = failBean.paymentErrorCode
        if (isPaymentModuleEnhanceContingency) {
            navigator.navigateGNFail(requireActivity(), fail.failBean)
            return
        }
        // This check returns, so the limit, block and reload checks below do not run after the
        // cooling-off page starts.
        if ("ME003007" == errorCode) {
            CoolingOffPageImpl.startCoolingOffPage(requireActivity())
            return
        }
        if (handlePerAndDailyLimit(failBean.paymentErrorCode, true)) {
            return
        }
        if (viewModel.blockSgUser(errorCode)) {
            navigator.navigateToSgUserError(requireActivity(), true)
            return
        }
        if (viewModel.blockCnUser(errorCode)) {
            navigator.navigateToSgUserError(requireActivity(), false)
            return
        }
        if (failBean.errorEnum === PayFailBean.ErrorEnum.RELOAD) {
            navigator.navigateGNFail(requireActivity(),
                provider(ICashierResultLanguage::class.java).getErrorResult(null, "", "")
            )
            return
        }
        navigator.navigateGNFail(requireActivity(), failBean)
    }

    /**
     * The rate dialog's failure path: dismiss the dialog, track the rate failure, then open the AC
     * fail result page.
     */
    override fun rateInfoFailed() {
        cancelAcProcessRateFlow()
        tracker.uploadRateFailForAcPayment()
        navigator.navigateToAcFailResult(requireActivity())
    }

    /**
     * Tracks the AC success and opens the GN success page with the view model's payment result.
     */
    private fun onGnPaymentSuccess(success: GnTpaCashierViewEvent.PaymentSuccess) {
        tracker.uploadSuccessRmsTrackerForACPayment()
        navigator.navigateToGnPaymentSuccess(requireActivity(), success.paymentResult)
    }

    /**
     * Each GN event maps to one page. A PIN risk opens the GN verify page with the business
     * number, and that page's answer returns as GNPinRiskEvent.
     */
    fun dispatchGnViewEvent(event: GnTpaCashierViewEvent) {
        when(event) {
            is GnTpaCashierViewEvent.PaymentSuccess -> {
                onGnPaymentSuccess(event)
            }
            GnTpaCashierViewEvent.PaymentPending -> {
                onGnPending()
            }
            is GnTpaCashierViewEvent.PaymentFail -> {
                onGnPaymentFail(event)
            }
            is GnTpaCashierViewEvent.ConsultPinRisk -> {
                navigator.navigateGNVerify(requireActivity(), event.businessNo)
            }
        }
    }

    /**
     * Shared by both view models. HideLoading and VerifyCancel both remove the loading; the banner
     * and coach-mark states continue the flow started in onViewCreated.
     */
    fun dispatchStateEvent(event: TpaCashierStateEvent) {
        when (event) {
            TpaCashierStateEvent.CloseActivity -> {
                closeActivity()
            }
            TpaCashierStateEvent.HideLoading,
            TpaCashierStateEvent.VerifyCancel -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
            }
            TpaCashierStateEvent.ShowLoading -> {
                actVm.addAction(HomeConsolidatedPageLoading(true))
            }
            TpaCashierStateEvent.RateLimit -> {
                actVm.addAction(HomeConsolidatedShowLimit)
            }
            TpaCashierStateEvent.ShowAutoApplyBanner -> {
                showAutoApplyVoucherBanner()
            }
            TpaCashierStateEvent.ShowSwipeUpCoachMark -> {
                checkAndShowSwipeUpCoachMark()
            }
            TpaCashierStateEvent.UpdateToggleFailed -> {
                actVm.addAction(
                    HomeConsolidateToastMessage(i18n.autoApplyVoucherFailed(), CToastState.Error)
                )
            }
            TpaCashierStateEvent.CoolingOffPeriod -> {
                actVm.addAction(HomeConsolidatedCoolingOffPeriod)
            }
        }
    }

    /**
     * TPA cashier events. A PIN risk opens the verify page, whose answer returns as
     * PinVerifyEvent.
     */
    fun dispatchViewEvent(event: TpaCashierViewEvent) {
        when (event) {
            is TpaCashierViewEvent.PaymentSuccess -> {
                onPaymentSuccess(event)
            }
            TpaCashierViewEvent.PaymentPending -> {
                onPaymentPending()
            }
            is TpaCashierViewEvent.PaymentFail -> {
                onPaymentFail(event)
            }
            is TpaCashierViewEvent.ConsultPinRisk -> {
                navigator.navigateToPaymentVerify(requireActivity(), event.businessNo)
            }
        }
    }

    /**
     * In the native flow, success is tracked and the PPU success page opens; otherwise the status
     * goes back as a BScanC result without an F2F result, and the activity closes.
     */
    private fun onPaymentSuccess(event: TpaCashierViewEvent.PaymentSuccess) {
        if (actVm.fromNative()) {
            tracker.uploadSuccessRmsTrackerForPayment()
            navigator.navigateToPpuSuccess(requireActivity(), event.paymentResult)
            return
        }
        postToBScanC(F2FPayResultStatus.Success)
    }

    /**
     * The native flow tracks a pending result as "CUSTOM_PAYMENT_PENDING" and opens the pending
     * page; other flows post Pending and close.
     */
    private fun onPaymentPending() {
        if (actVm.fromNative()) {
            tracker.uploadFailForPayment("CUSTOM_PAYMENT_PENDING", true)
            navigator.navigateToPpuPending(requireActivity())
            return
        }
        postToBScanC(F2FPayResultStatus.Pending)
    }

    /**
     * The native flow opens the fail page with the view model's bean; other flows post Failure and
     * close.
     */
    private fun onPaymentFail(event: TpaCashierViewEvent.PaymentFail) {
        if (actVm.fromNative()) {
            navigator.navigateToTpaPpuFail(requireActivity(), event.failBean)
            return
        }
        postToBScanC(F2FPayResultStatus.Failure)
    }

    /**
     * Checks run in order: CDD completed opens the rate dialog, editable opens the CDD page, eKYC
     * pending opens the eKYC deep link, and anything else shows the eKYC verify action. Every
     * branch except the first tracks its reason as an AC pending failure.
     */
    private fun onEkycResult(memberCheckAble: MemberCheckAble, result: F2FPayResult) {
        if (memberCheckAble.isCddCompleted()) {
            processRateDialog(result)
        } else if (memberCheckAble.isEditAble()) {
            tracker.uploadFailForAcPending("CUSTOM_CDD_NOT_COMPLETED")
            navigator.navigateToCdd(requireActivity())
        } else if (memberCheckAble.isEkycPending()){
            // 人工审核中
            tracker.uploadFailForAcPending("CUSTOM_EKYC_PENDING")
            DeepLinkHelper.navigateToEkyc(requireActivity())
        } else {
            tracker.uploadFailForAcPending("CUSTOM_EKYC_NOT_COMPLETED")
            actVm.addAction(HomeConsolidatedShowEkycVerify)
        }
    }

    /**
     * The dialog gets this fragment as its rate flow, so its outcome returns through
     * gotoAcProcessRateFlow or rateInfoFailed. It is created and started only when
     * getRateInfo(true) returns true.
     */
    private fun processRateDialog(result: F2FPayResult) {
        qrCodeRateDialog = provider(IPaymentProvider::class.java).getQrCodeRateDialog(requireContext(), this, result)
        if (qrCodeRateDialog!!.getRateInfo(true)) {
            qrCodeRateDialog!!.createQrRateDialog(true)
            qrCodeRateDialog!!.startShowRate()
        }
    }

    /**
     * Both keys are removed first, so a result with no order info leaves nothing from an earlier
     * payment in the cache.
     */
    private fun clearAndSaveReviewParams(result: F2FPayResult) {
        TngdMemoryCache.remove(KEY_EXTEND_INFO)
        TngdMemoryCache.remove(KEY_EXTEND_INFO_PRODUCT_CODE)
        result.orderInfo?.apply {
            TngdMemoryCache.setValue(
                KEY_EXTEND_INFO,
                extendInfo
            )
            TngdMemoryCache.setValue(
                KEY_EXTEND_INFO_PRODUCT_CODE,
                productCode
            )
        }
    }

    /**
     * Converts the status into a BScanC result, posts it on EventBus and closes the activity. The
     * view-model paths pass no result, only the status.
     */
    private fun postToBScanC(state: F2FPayResultStatus, result: F2FPayResult? = null) {
        val resultCode = state.convertToBscanCResult(result)
        EventBus.getDefault().post(resultCode)
        closeActivity()
    }

    /**
     * Undoes onViewCreated and initializeF2FPayClient. It unregisters EventBus, removes both
     * client callbacks and the pay result callback, and destroys the client. It also drops any
     * posted scroll or coach-mark runnable and resets F2FOpenEnvUtils.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // release or remove all callbacks
        mOpenCallbackHolder.removeSelf()
        paymentCodeCallbackHolder?.removeSelf()
        client.setPayResultCallback(null)
        client.onDestroy()
        // 资源额外释放的操作
        view?.removeCallbacks(scrollRunnable)
        view?.removeCallbacks(coachMarkRunnable)
        F2FOpenEnvUtils.reset(null)
    }

    private fun showLimitsnum(limitsnum: String?) {
        // Example: for "12.50", the label reads the RM text, a space, then the formatted amount.
        binding.tvTpaLimits.text = "${i18n.rm()} ${TngMoneyUtils.formatDisplay(limitsnum)}"
    }

    /**
     * The balance arrives in cents and is converted to dollars before display. No failure callback
     * is passed, so only a success changes the label.
     */
    private fun refreshBalance() {
        Hummingbird.provide(IFundApi::class.java)
            .walletBalance({
                showLimitsnum(TngMoneyUtils.convertCentToDollar(it?.balance))
            }, null)
    }

    /**
     * The banner action tracks the swipe up and opens QR pay. The pay menu action registers the
     * result listener again on the activity's manager, then shows the bottom sheet there.
     */
    override fun handleFragmentEvent(event: HomeConsolidatedFragmentEvent) {
        when (event) {
            is HomeConsolidatedFragmentBannerAction -> {
                regionViewModel.run {
                    trackSwipUpToGn()
                    navigateToQrPay()
                }
            }
            is HomeConsolidatedFragmentPayMenuClickAction -> {
                requireActivity().supportFragmentManager.run {
                    setFragmentResultListener(
                        "HOME_CONSOLIDATE_PAY_MENU_KEY",
                        this@HomeConsolidatedPayFragment
                    ) { requestKey, result2 ->
                        onBottomSheetAction(requestKey, result2)
                    }
                    HomeConsolidateBottomSheet().showByPayMenu(this)
                }
            }
        }
    }

    /**
     * Other request keys are ignored. The action is read as "data" with the typed getParcelable on
     * Android 13 and later, and with a cast before that. A missing or unknown action does nothing.
     */
    private fun onBottomSheetAction(requestKey: String, result: Bundle) {
        if (requestKey != "HOME_CONSOLIDATE_PAY_MENU_KEY") return
        val action = if (isAtLeastTiramisu()) {
            result.getParcelable("data", PayMenuAction::class.java)
        } else {
            result.getParcelable<Parcelable>("data") as? PayMenuAction
        }
        if (action == PayMenuAction.RefreshPayCode) {
            client.refreshPaymentCode(0)
        } else if (action == PayMenuAction.SuspendPay) {
            // Suspending closes the F2F pay on the client and then closes the activity.
            client.closeF2FPay()
            closeActivity()
        } else if (action is PayMenuAction.ViewPdfDoc) {
            // Marks the document as read before opening its URL.
            actVm.onKtmbTncRead()
            navigator.openUrl(requireActivity(), action.pdfUrl)
        }
    }

}



/**
 * Memory-cache key for the order's extend info, cleared and set in clearAndSaveReviewParams.
 */
private const val KEY_EXTEND_INFO = "EXTEND_INFO"
/**
 * Memory-cache key for the order's product code, handled together with KEY_EXTEND_INFO.
 */
private const val KEY_EXTEND_INFO_PRODUCT_CODE = "EXTEND_INFO_PRODUCT_CODE"
/**
 * Serves as both the dialog tag and the fragment result key that voucherCoachMarkFm listens on.
 */
private const val AUTO_APPLY_VOUCHER_COACH_MARK_TAG = "AutoApplyVoucherCoachMarkDialog"
