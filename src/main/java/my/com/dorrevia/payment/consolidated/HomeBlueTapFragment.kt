/*
 * Runs a tap-to-pay screen that turns an NFC token into a payment. A token comes either from the
 * activity view model's link event or from the NfcModel cache, and the blue-tap view model decodes
 * it. The decoded code goes through decodeByDuitNow, and its bizType picks a merchant-transfer
 * page or a cashier call on the fast-payment view model. Cashier and dynamic-QR events from two
 * view models meet in dispatchViewEvent, which drives loading, drawers, retries and result pages.
 * The shared nfcFromOutSide flag is read at each of these steps, so its value when an event
 * arrives decides the tracking and attribute values sent on.
 */
package my.com.dorrevia.payment.consolidated

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.isPaymentModuleEnhanceContingency
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.internal.NetWorkCodeStatus
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.model.isTimezoneError
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.LoadingCreator
import my.com.dorrevia.common.view.timezone.TimezoneFailActivity
import my.com.dorrevia.nfc.NfcModel
import my.com.dorrevia.payment.api.IBlueTapErrorExecutor
import my.com.dorrevia.payment.api.IMerchantPaymentNavigator
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentScenario
import my.com.dorrevia.payment.api.common.DynamicQrDataHelper
import my.com.dorrevia.payment.api.tpa.state.BlueTapError
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.api.viewmodel.IBlueTapMainViewModel
import my.com.dorrevia.payment.api.viewmodel.IFastPaymentViewModel
import my.com.dorrevia.payment.api.viewmodel.IScanDynamicQrViewModel
import my.com.dorrevia.payment.consolidated.dialog.ExpiredPaymentDrawer
import my.com.dorrevia.payment.consolidated.dialog.FastPaymentDrawer
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel
import my.com.dorrevia.payment.databinding.FragmentConsolidateBlueTapBinding

/**
 * Every observer registered in onViewCreated first checks isActive() and isRemoving, so events
 * that arrive while the fragment is inactive or being removed are dropped rather than queued.
 */
@AndroidEntryPoint
class HomeBlueTapFragment : Hilt_HomeBlueTapFragment(), IBizErrorView<BlueTapError> {
    @Inject
    lateinit var i18n: ConsolidateBlueTapI18n
    lateinit var binding: FragmentConsolidateBlueTapBinding
    /**
     * Set to true when the token came from the NfcModel cache and to false when it came from
     * actVm.onNfcLink. It is read later, not captured per token, so a newer token changes the flag
     * for any payment still in progress.
     */
    private var nfcFromOutSide: Boolean = false

    private val blueTapTracker = BlueTapTracker()

    private val blueTapViewModel: IBlueTapMainViewModel by
        provider<IPaymentProvider>().getBlueTapViewModel(this)

    private val viewModel: ConsolidateBlueTapViewModel by viewModels()

    private val fastPaymentViewModel: IFastPaymentViewModel by
        provider<IPaymentProvider>().getFastPaymentViewModel(this)

    private val scanDynamicQrViewModel: IScanDynamicQrViewModel by
        provider<IPaymentProvider>().getScanDynamicQrViewModel(this)

    override fun getType(): String = "BLUE_TAP"

    /**
     * Lazy because requireActivity() only works once the fragment is attached; the executor is
     * built on the first custom error that is not Expired.
     */
    private val errorExecutor: IBlueTapErrorExecutor by lazy {
        provider<IPaymentProvider>().getBlueTapErrorExecutor(
            requireActivity().supportFragmentManager,
            this,
            i18n
        )
    }

    override fun getViewForTopPadding(): View? = null

    override fun getFragmentManagerForBizError(): FragmentManager =
        super<IBizErrorView>.getFragmentManagerForBizError()

    override fun handleFragmentEvent(event: HomeConsolidatedFragmentEvent) {
    }

    override fun onBizErrorViewCreate(savedInstanceState: Bundle?) {
        super<IBizErrorView>.onBizErrorViewCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConsolidateBlueTapBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so NFC scanning runs only while this fragment is in the
        // foreground.
        blueTapViewModel.stopNfcScan(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // On devices without NFC support, no scan is started; the unsupported state is shown
        // through handleCustomErrorUI instead.
        if (blueTapViewModel.checkNfcSupport()) {
            blueTapViewModel.startNfcScan(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.disableForceDarkAllowed(binding.root)

        binding.tpaBlueTapTips.text = i18n.scanDrawerStartMessage()
        binding.tvTpaText.text = i18n.mainPageEducation()

        // Custom errors run the tracking-and-dialog handler and then the UI handler, in that
        // order. Retry replays the last token through tryAgainHandlerNfcLinkToken instead of
        // waiting for a new tap.
        blueTapViewModel.errorState.observe(viewLifecycleOwner) {
            if (!isActive() || isRemoving) return@observe
            blueTapTracker.commonErrorTracker(it)
            showBizError(
                it,
                { customError ->
                    handleCustomError(customError)
                    handleCustomErrorUI(customError)
                },
                { },
                onRetry = {
                    onRetry()
                }
            )
        }

        viewModel.onQrDecodeError.observe(viewLifecycleOwner) {
            if (!isActive() || isRemoving) return@observe
            blueTapTracker.commonErrorTracker(it)
            // A timezone failure goes to its own page, and only when the activity is not already
            // finishing. Other decode errors go through showBizError with the same custom and
            // retry handling as errorState.
            if (it.throwable.isTimezoneError()) {
                LogUtils.i("timezone_ssl: " + it.throwable)
                activity?.run {
                    if (!isFinishing) {
                        TimezoneFailActivity.startActivity(this)
                    }
                }
            } else {
                showBizError(
                    it,
                    { customError ->
                        handleCustomError(customError)
                        handleCustomErrorUI(customError)
                    },
                    onRetry = {
                        onRetry()
                    }
                )
            }
        }


        actVm.onNfcLink.observe(viewLifecycleOwner) {
            if (!isActive() || isRemoving) return@observe
            // A token linked from inside the activity marks the payment as internal before
            // decoding starts.
            nfcFromOutSide = false
            blueTapViewModel.handlerNfcLinkToken(it)
        }

        blueTapViewModel.onNfcTokenDecodeResult.observe(viewLifecycleOwner) {
            if (!isActive() || isRemoving) return@observe
            // Only the codeValue is passed on; the decode result comes back through
            // onQrDecodeResult and any failure through onQrDecodeError.
            viewModel.decodeByDuitNow(it.codeValue)
        }

        viewModel.onQrDecodeResult.observe(viewLifecycleOwner) {
            if (!isActive() || isRemoving) return@observe
            // A null bizType is stored as an empty string, which handleErrorPage later copies into
            // the fail bean. Any bizType other than the two checked below leads to no navigation
            // and no cashier call.
            scanDynamicQrViewModel.updateBizType(it.bizType ?: "")

            //静态码
            if (it.bizType == "DNW_QR_TNGD") {
                // The last argument separates external and internal NFC payments; for example, a
                // token read from the cache in afterOnResume sends "NFC_EXT_PAYMENT".
                provider<IPaymentNavigator>().navigatorToScanMerchantTransfer(
                    requireActivity(),
                    it,
                    "tng",
                    "NFC_PAYMENT",
                    if (nfcFromOutSide) "NFC_EXT_PAYMENT" else "NFC_INT_PAYMENT"
                )
                //动态码
            } else if (it.bizType == "DNW_QR_DYNAMIC_TNGD") {
                // Results of this call come back as DynamicViewEvent values on
                // getFastPaymentLiveData and are handled in dispatchViewEvent.
                fastPaymentViewModel.cashierMain(
                    topUpScene = "NRM_RELOAD",
                    type = PaymentType.DUITNOW_QR,
                    orderResult = DynamicQrDataHelper.makeCashierOrder(it),
                    bizType = "NFC_PAYMENT",
                    nfcFromOutSide = nfcFromOutSide
                )
            }
        }

        // Both view models emit the same DynamicViewEvent type, so an event is handled the same
        // way whichever one sent it.
        fastPaymentViewModel.getFastPaymentLiveData().observe(viewLifecycleOwner) {
            if (!isActive() || isRemoving) return@observe
            dispatchViewEvent(it)
        }

        scanDynamicQrViewModel.dynamicQrLiveDate.observe(viewLifecycleOwner) {
            if (!isActive() || isRemoving) return@observe
            dispatchViewEvent(it)
        }

        // Throttled so that repeated taps do not open several help pages.
        ViewUtils.onThrottleClick(binding.viewTpaLimits) {
            blueTapTracker.blueTapClickTab("faq", "TNGAPP.BLUETAP.bluetapMain.faq")
            BlueTapHelpActivity.start(requireActivity())
        }
    }

    override fun provideLoadingCreator(): LoadingCreator = DialogHelperLoadingCreator()

    /**
     * Order matters here: the banner action is sent first, then the cache check may start token
     * handling, then the view is tracked.
     */
    override fun afterOnResume() {
        actVm.addAction(ActionBlueTapBannerShow)
        getNfcFromOutSide()
        blueTapTracker.blueTapViewMain()
    }

    /**
     * Does nothing unless the parent fragment implements OnRollBackListener.
     */
    private fun cancelEvent() {
        (parentFragment as? OnRollBackListener)?.onRollBack()
    }

    private fun onSettingsClick() {
        requireActivity().navigateTo(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    /**
     * Page loading is owned by actVm, so most branches post a loading-off action before they show
     * UI or navigate. Event types not listed fall into the else branch and are ignored.
     */
    private fun dispatchViewEvent(event: DynamicViewEvent) {
        when (event) {
            is DynamicViewEvent.CashierPayStart -> {
                cashierPay(event.result, nfcFromOutSide)
            }

            is DynamicViewEvent.FastPaymentConfirm -> {
                showFastPaymentConfirmDialog(event.paymentCashierMainResult)
            }

            //loading
            is DynamicViewEvent.ShowLoading -> {
                actVm.addAction(HomeConsolidatedPageLoading(true))
            }

            is DynamicViewEvent.HideLoading -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
            }

            is DynamicViewEvent.ShowDialog -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
                // The loading is turned off before the toast, so the message is not hidden behind
                // the loading indicator.
                showToast(event.message)
            }

            is DynamicViewEvent.CurrentLimit -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
                actVm.addAction(HomeConsolidatedShowLimit)
            }

            //cashier pay
            is DynamicViewEvent.InsufficientBalance -> {
                blueTapTracker.blueTapInsufficientBalanceTracker()
                actVm.addAction(HomeConsolidatedPageLoading(false))
                handleErrorPage(event.failBean)
            }

            is DynamicViewEvent.CashierMainSuccess -> {
                // Attributes are created when missing so the isBlueTap and origin flags are never
                // lost through the null-safe calls below; cashierPay does the same.
                if (event.paymentCashierMainResult.attributes == null) {
                    event.paymentCashierMainResult.attributes = CashierAttribute()
                }
                event.paymentCashierMainResult.attributes?.isBlueTap = true
                event.paymentCashierMainResult.attributes?.nfcFromOutSide = nfcFromOutSide
                scanDynamicQrViewModel.cashierMainConfirm(
                    PaymentType.DUITNOW_QR,
                    false,
                    event.paymentCashierMainResult
                )
            }

            is DynamicViewEvent.CashierMainCancel -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
            }

            //cashier queryStatus
            is DynamicViewEvent.CashierPayQueryPending -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
                navigationToPendingPage(event.paymentResult)
            }

            is DynamicViewEvent.PaymentSuccess -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
                // After the success page opens, the host activity is finished so that going back
                // cannot return to this payment.
                event.paymentResult.isPaymentLink = true
                provider<IMerchantPaymentNavigator>().startScanMerchantSuccessResultActivity(
                    requireActivity(),
                    event.paymentResult,
                    PaymentScenario.DUITNOW_SME_OFF_US
                )
                requireActivity().finish()
            }

            is DynamicViewEvent.ErrorPage -> {
                actVm.addAction(HomeConsolidatedPageLoading(false))
                handleErrorPage(event.failBean)
            }

            else -> {}
        }
    }

    private fun getNfcFromOutSide() {
        val nfcValue = NfcModel.getNfcCache()
        // An empty cache returns early and leaves nfcFromOutSide unchanged, so an earlier internal
        // token keeps its value.
        if (nfcValue.isEmpty()) {
            return
        }
        nfcFromOutSide = true
        blueTapViewModel.handlerNfcLinkToken(nfcValue)
    }

    /**
     * Marks the result as coming from this screen, with the given origin, before starting payment,
     * so the same object carries these flags into startCashierPay.
     */
    private fun cashierPay(paymentCashierMainResult: PaymentCashierMainResult, fromOutSide: Boolean) {
        if (paymentCashierMainResult.attributes == null) {
            paymentCashierMainResult.attributes = CashierAttribute()
        }
        paymentCashierMainResult.attributes?.isBlueTap = true
        paymentCashierMainResult.attributes?.nfcFromOutSide = fromOutSide
        scanDynamicQrViewModel.startCashierPay(
            PaymentType.DUITNOW_QR,
            false,
            paymentCashierMainResult
        )
    }

    private fun onRetry() {
        // Replays the last token rather than starting a new scan.
        blueTapViewModel.tryAgainHandlerNfcLinkToken()
    }

    private fun handleCustomError(customError: BizError.CustomError<BlueTapError>) {
        blueTapTracker.blueTapErrorTracker(customError.errorState)
        // Expired gets its own drawer and returns early, so errorExecutor never sees that state.
        // Try-again only records a tracking event, while close also finishes the activity.
        if (customError.errorState == BlueTapError.Expired) {
            blueTapTracker.blueTapViewOrderExpired(nfcFromOutSide)
            ExpiredPaymentDrawer.newInstance().apply {
                addTryAgainClick {
                    blueTapTracker.blueTapClickOrderExpired("tryagain")
                }
                addCloseClick {
                    blueTapTracker.blueTapClickOrderExpired("close")
                    this@HomeBlueTapFragment.requireActivity().finish()
                }
            }.show(childFragmentManager, ExpiredPaymentDrawer::class.java.simpleName)
            return
        }
        // If the fragment is already detached, the elvis return leaves the method without showing
        // anything. The two callbacks let the executor roll back the parent or open the NFC
        // settings page.
        errorExecutor.handleError(
            context ?: return,
            customError.errorState,
            "",
            cancelEvent = { cancelEvent() },
            settingsEvent = { onSettingsClick() }
        )

    }

    private fun handleCustomErrorUI(action: BizError.CustomError<BlueTapError>) {
        // Only NfcNotSupported changes the page itself, by replacing the tip text and the NFC
        // image; other errors leave the layout as it is.
        if (action.errorState == BlueTapError.NfcNotSupported) {
            binding.apply {
                tpaBlueTapTips.text = i18n.mainPageTipsNotSupported()
                imgNfcEnableBg.setImageResource(my.com.dorrevia.payment.R.drawable.img_nfc_disable)
            }
        }
    }

    private fun showFastPaymentConfirmDialog(paymentCashierMainResult: PaymentCashierMainResult) {
        // With no attributes, the toggle counts as off in tracking.
        val toggle = paymentCashierMainResult.attributes?.showNFCFastPaymentToggle ?: false
        blueTapTracker.blueTapView(nfcFromOutSide, toggle)
        val dialog = FastPaymentDrawer.newInstance(
            bizType = "DNW_QR_DYNAMIC_TNGD",
            result = paymentCashierMainResult
        ).apply {
            addConfirmClick {
                // needVerify writes the risk securityId into the result before returning true, so
                // startRiskVerify reads an up-to-date paymentCashierMainResult.securityId. Calling
                // it after that read would pass the old value.
                if (needVerify(paymentCashierMainResult)) {
                    blueTapTracker.blueTapViewPin(nfcFromOutSide)
                    fastPaymentViewModel.startRiskVerify(
                        this@HomeBlueTapFragment.requireActivity(),
                        paymentCashierMainResult.securityId,
                        paymentCashierMainResult
                    )
                } else {
                    cashierPay(paymentCashierMainResult, nfcFromOutSide)
                }
                blueTapTracker.blueTapClickConfirmPayment()
            }
            addCancelClick {
                actVm.addAction(HomeConsolidatedPageLoading(false))
            }
            // The toggle state is stored on the same result object that confirm later passes on,
            // so the last position at confirm time is the one sent.
            addToggleListener { isChecked ->
                if (paymentCashierMainResult.attributes == null) {
                    paymentCashierMainResult.attributes = CashierAttribute()
                }
                paymentCashierMainResult.attributes?.toggleState = isChecked
            }
        }
        dialog.show(
            childFragmentManager,
            FastPaymentDrawer::class.java.simpleName
        )
    }


    private fun handleErrorPage(failBean: PayFailBean) {
        // The kick-out check runs only when the contingency switch is off. Then a matching
        // paymentErrorCode, with null treated as empty, closes the activity without any result
        // page.
        if (!isPaymentModuleEnhanceContingency) {
            val paySucceedErrorCodes = NetWorkCodeStatus.isKickOutErrorCode(
                failBean.paymentErrorCode ?: ""
            )
            if (paySucceedErrorCodes) {
                requireActivity().finish()
                return
            }
        }
        val list1 =
            ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_limit_code).toList()
        // The per-transaction limit list is checked before the daily list, so a code in both opens
        // "pre_limit". These limit pages leave this activity open, while the generic failure page
        // below finishes it.
        if (userLimitSwitch() && list1.contains(failBean.paymentErrorCode)) {
            CommonPerLimitErrorActivity.startCommonLimitPage(requireActivity(), "pre_limit")
        } else {
            val list2 =
                ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_pre_daily_limit_code).toList()
            if (userLimitSwitch() && list2.contains(failBean.paymentErrorCode)) {
                CommonPerLimitErrorActivity.startCommonLimitPage(
                    requireActivity(),
                    "daily_limit"
                )
            } else {
                provider<IMerchantPaymentNavigator>().paymentFailure(
                    requireActivity(),
                    failBean.apply {
                        // The fail bean gets the bizType that onQrDecodeResult saved, so the
                        // failure page knows which kind of code was paid.
                        bizType = scanDynamicQrViewModel.bizType
                    }
                )
                requireActivity().finish()
            }
        }
    }

    private fun navigationToPendingPage(paySuccess: PaySuccess) {
        // As with success and failure, the activity is finished right after the result page opens.
        provider<IMerchantPaymentNavigator>().paymentPending(requireActivity(), paySuccess)
        requireActivity().finish()
    }

    /**
     * 需要risk验证
     */
    private fun needVerify(cashierMainResult: PaymentCashierMainResult): Boolean {
        // Returns true only when some channel is enabled, has a non-empty channelIndex, and the
        // risk challenge has a non-empty securityId. For example, channels [disabled, enabled with
        // index "1"] and securityId "abc" copy "abc" into the result and return true. With no
        // attributes, an empty securityId, or all channels disabled, it returns false, and any
        // exception is logged and also gives false.
        try {
            val securityId = cashierMainResult.attributes?.riskChallengeView?.securityId
            cashierMainResult.attributes?.channels?.forEach {
                if (!it.disable && !TextUtils.isEmpty(it.channelIndex)) {
                    if (securityId != null && securityId.isNotEmpty()) {
                        cashierMainResult.securityId = securityId
                        return true
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e(e)
        }
        return false
    }
}
