/*
 * Shows a bottom-sheet dialog that breaks the user's balance into wallet, GoPlus, GoCredit and
 * partner credit rows, with per-row masking, a global hide-balance eye, wallet safe shield entry
 * points and a DuitNow account ID card. onCreate restores three per-row reveal flags from
 * SecurityStoreProvider, and onCreateView registers the HideBalanceViewModel observers before
 * initView binds the views, wires the handlers and calls refreshUiData. refreshUiData sets section
 * visibility from the bean, then initBalance writes the amounts (or masks them through
 * initHideBalance), and updateBalanceVisibility masks hidden rows last. Eye status changes reload
 * balances from StorageHelper in refreshBalance and pass a new bean to setData. On dismiss, the
 * flags are tracked and written back if any were toggled.
 */
package my.com.dorrevia.home.dialogs.assets

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.PartnerCreditAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.isAiaWalletSafeShieldIconSwitch
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator
import my.com.dorrevia.funding.balance.HideBalanceHelper
import my.com.dorrevia.funding.balance.HideBalanceViewModel
import my.com.dorrevia.funding.balance.HideBalanceRefreshHelper
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.home.dialogs.assets.bean.DetailBalanceAccountBeanOld
import my.com.dorrevia.home.dialogs.assets.i18n.DetailBalanceLanguageProvider
import my.com.dorrevia.home.dialogs.assets.trackers.DetailBalancePopupTracker
import my.com.dorrevia.home.dialogs.assets.viewmodel.DuitNowAccountIdViewModel
import my.com.dorrevia.home.fragment.crossbord.getCbBalance
import my.com.dorrevia.home.fragment.crossbord.getCbCurrency
import my.com.dorrevia.home.fragment.crossbord.getCbGoCreditBalanceWithStatus
import my.com.dorrevia.home.fragment.crossbord.getCbTotalBalance
import my.com.dorrevia.home.fragment.crossbord.getHideBalanceTotal
import my.com.dorrevia.home.insurance.config.InsuranceAmcsCenter
import my.com.dorrevia.home.utils.WalletSafeShieldBean
import my.com.dorrevia.home.utils.WalletSafeShieldIconHelper
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState
import java.util.HashMap

/**
 * Balance-changing handlers flip state and then call refreshUiData, which recomputes every section
 * from the bean rather than patching single views. The bean, listener and setData that this class
 * uses come through Hilt_DetailBalancePopupFragment.
 */
@AndroidEntryPoint
open class DetailBalancePopupFragment : Hilt_DetailBalancePopupFragment() {

    /**
     * Created in onCreate; onResume, onPause and the click handlers use it, so it must exist
     * before the view is built.
     */
    private lateinit var tracker: DetailBalancePopupTracker

    /**
     * Each view is looked up once in initView. They are nullable, so every access uses a safe call
     * and a view missing from the layout just skips that update.
     */
    private var ivBalanceEye: ImageView? = null
    private var ivGoPlusEye: ImageView? = null
    private var ivGoPlusBalanceIcon: ImageView? = null
    private var ivWalletBalanceIcon: ImageView? = null
    private var ivTotalBalanceEye: ImageView? = null
    private var tvEWalletBalance: FontTextView? = null
    private var tvGoBalance: FontTextView? = null
    private var tvGoBalanceNew: FontTextView? = null
    private var ivWalletSafeShieldIcon: ImageView? = null
    private var ivWalletSafeShieldIcon1: ImageView? = null
    private var txtTransferableBalance: FontTextView? = null
    private var tvTotalBalance: FontTextView? = null
    private var txtTotalBalance: FontTextView? = null
    private var txtTotalBalanceMys: FontTextView? = null
    private var txtWalletBalance: FontTextView? = null
    private var txtWalletBalanceMys: FontTextView? = null
    private var txtGoPlusBalance: FontTextView? = null
    private var txtGoPlusBalanceMys: FontTextView? = null
    private var txtDailyReturn: FontTextView? = null
    private var txtEmptyReturn: FontTextView? = null
    private var txtGoPlusBonus: FontTextView? = null
    private var lytGoPlusBonus: ViewGroup? = null
    private var txtGoPlusNote1: FontTextView? = null
    private var txtGoPlusNote2: FontTextView? = null
    private var grpGoPlusUpgrade: Group? = null
    private var btnGoPlusUpgrade: TButton? = null
    private var viewGoPlusDivider: View? = null
    private var viewGoCreditDivider: View? = null
    private var txtGoPlusExplanation: FontTextView? = null
    private var tvProtectWalletSafe: FontTextView? = null
    private var tvWalletSafeAutoPayment: FontTextView? = null
    private var ivGoCredit: ImageView? = null
    private var tvGoCredit: FontTextView? = null
    private var txtGoCreditBalance: FontTextView? = null
    private var txtGoCreditBalanceMys: FontTextView? = null
    private var ivGoCreditEye: ImageView? = null
    private var txtGoCreditSuspend: FontTextView? = null
    private var lytGoCreditBanner: ViewGroup? = null
    private var txtGoCreditBannerText: FontTextView? = null
    private var tvBalanceRefreshTime: FontTextView? = null

    // Partner Credit views
    private var ftvPartnerCreditTitle: FontTextView? = null
    private var ftvPartnerCreditDesc: FontTextView? = null
    private var ftvPartnerCreditFp: FontTextView? = null
    private var ftvPartnerCreditFpAmount: FontTextView? = null
    private var clPartnerCredit: ConstraintLayout? = null

    private var lytGoCredit: ViewGroup? = null
    private var lytGoPlus: ViewGroup? = null


    /**
     * Per-row reveal flags. onCreate replaces these initial values with stored ones that default
     * to true, so the initializers matter only before onCreate runs.
     */
    private var goPlusBalanceVisible = true
    private var walletBalanceVisible = false
    private var goCreditBalanceVisible = false
    /**
     * Set by the first per-row eye toggle. onDismissHomeBalance writes the flags back only when it
     * is true, so opening and closing the dialog without toggling leaves storage untouched.
     */
    private var visibilityChanged = false
    /**
     * Assigned inside Compose content in initToast, so these stay null until their ComposeView
     * composes; a toast requested before then, or when its feature flag is off, is dropped by the
     * safe call.
     */
    private var toastHostState: ToastHostState? = null
    private var duitNowToastHostState: ToastHostState? = null
    private var toastCompose: ComposeView? = null
    private var duitNowToast: ComposeView? = null
    private var duitNowAccountIdComponent: ComposeView? = null

    /**
     * Copied from the bean on every refreshUiData; the four shield click handlers and onResume
     * read it and do nothing while it is null.
     */
    private var walletSafeShieldBean: WalletSafeShieldBean? = null

    private val languageProvider: DetailBalanceLanguageProvider by lazy { DetailBalanceLanguageProvider() }

    /**
     * Activity-scoped, so eye status and the DuitNow ID are shared with other screens hosted by
     * the same activity.
     */
    private val hideBalanceViewModel: HideBalanceViewModel by activityViewModels()
    private val duitNowAccountIdViewModel: DuitNowAccountIdViewModel by activityViewModels()

    /**
     * Holds the three reveal flags and the GoPlus first-time key across dialog openings.
     */
    val provider = SecurityStoreProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = DetailBalancePopupTracker(this)
        // Each key defaults to true, so on a first visit all three rows start revealed.
        walletBalanceVisible = provider.getBoolean("ewallet_balance_visible", true)
        goPlusBalanceVisible = provider.getBoolean("goplus_balance_visible", true)
        goCreditBalanceVisible = provider.getBoolean("gokredit_balance_visible", true)
    }

    /**
     * When the dialog shows, the sheet is forced fully expanded, and skipCollapsed makes a
     * downward drag hide it instead of stopping at the collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                val bottomSheet =
                    findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(my.com.dorrevia.home.R.layout.dialog_home_balances_details, container, false)
        // Observers are registered before initView so eye status changes and errors are delivered
        // for this view's lifecycle; initView ends with refreshUiData, which fills the view from
        // the current bean.
        initHideBalanceViewModel()
        initView(view)
        return view
    }


    /**
     * Tracking and persisting run first, while the flags still hold their final values; the
     * listener is told only after the dialog itself has been dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissHomeBalance()
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onPause() {
        super.onPause()
        tracker.onPageEnd()
    }

    override fun onResume() {
        super.onResume()
        // The page start event is sent only once refreshUiData has stored a shield bean, which the
        // tracker receives.
        walletSafeShieldBean?.let {
            tracker.onPageStart(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        duitNowAccountIdViewModel.duitNowAccountId
    }

    private fun createShareMessage(duitNowId: String): String {
        // The share text combines the stored "name" value with the given ID through the language
        // provider.
        val userName = StorageHelper.getString("name")
        return languageProvider.getDuitNowShareMessage(userName, duitNowId)
    }

    /**
     * One shared instance turns the view a full circle around its center every 1000 ms, forever;
     * updateEyeStatus cancels this same instance when the status leaves LOADING.
     */
    private val rotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        fillAfter = true
    }

    private fun initHideBalanceViewModel() {
        // Each eye status emission runs refreshBalance, which reloads the amounts from storage.
        hideBalanceViewModel.observeEyeStatus(viewLifecycleOwner, ::refreshBalance)
        hideBalanceViewModel.observeErrorData(viewLifecycleOwner) {
            // A toast appears only when the event yields content; toastHostState is null when hide
            // balance is off for this source, so the error is then not shown.
            if (it.getContentIfNotHandled() != null) {
                toastHostState?.showToast(
                    translate(
                        "homepage.hide.balance.error",
                        my.com.dorrevia.home.R.string.home_hide_balance_error
                    ),
                    CToastState.Error
                )
            }
        }
    }

    private fun updateEyeStatus() {
        // Nothing to update when the total eye view is absent from the layout.
        val ivEye = ivTotalBalanceEye ?: return
        val eyeStatus = HideBalanceHelper.eyeStatus
        val color = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.tngd_0064FF)
        )
        when (eyeStatus) {
            // ON and OFF stop the spinner and reapply the tint; LOADING keeps whatever tint was
            // applied last and starts spinning the loading icon.
            EyeStatus.ON -> {
                rotateAnimation.cancel()
                ImageViewCompat.setImageTintList(ivEye, color)
                ivEye.setImageResource(my.com.dorrevia.home.R.drawable.home_ic_eye_on)
            }

            EyeStatus.OFF -> {
                rotateAnimation.cancel()
                ImageViewCompat.setImageTintList(ivEye, color)
                ivEye.setImageResource(my.com.dorrevia.home.R.drawable.home_ic_eye_off)
            }

            EyeStatus.LOADING -> {
                ivEye.setImageResource(my.com.dorrevia.home.R.drawable.home_ic_eye_loading_blue)
                ivEye.startAnimation(rotateAnimation)
            }
        }
    }


    /**
     * Static labels are set once here. The transferable text comes from the bean, and later
     * masking in initHideBalance or updateBalanceVisibility may overwrite it.
     */
    private fun initLanguage() {
        tvEWalletBalance?.text = languageProvider.walletBalanceText
        tvGoBalance?.text = languageProvider.goPlusBalanceText
        tvGoCredit?.text = languageProvider.goCreditText
        tvTotalBalance?.text = languageProvider.totalBalanceText
        txtEmptyReturn?.text = languageProvider.emptyReturnText
        tvProtectWalletSafe?.text = languageProvider.protectBalanceText
        tvWalletSafeAutoPayment?.text = languageProvider.protectAutoPaymentText
        txtGoCreditBannerText?.text = languageProvider.goCreditBannerText
        txtGoPlusNote1?.text = languageProvider.getNote1Text(bean?.goplusYield)
        txtGoPlusNote2?.text = languageProvider.note2Text
        btnGoPlusUpgrade?.text = languageProvider.goPlusUpgradeText
        languageProvider.setTransferableBalance(txtTransferableBalance, getMaxTransferAmount())
        languageProvider.setGoPlusExplanationText(
            requireContext(),
            txtGoPlusExplanation,
            object : SpanStringUtils.Listener() {
                // Clicking the span inside the explanation text both forwards to the listener and
                // records the click.
                override fun onSpanClick(view: View) {
                    listener?.onGoPlusLearnMoreClick()
                    tracker.onLearnMoreClick()
                }
            })
    }


    /**
     * Binds views, attaches handlers and Compose content, then calls initToast and refreshUiData
     * in that order, so the first drawing happens with every handler already in place.
     */
    private fun initView(view: View) {
        txtTotalBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_total_balance_value)
        txtTotalBalanceMys = view.findViewById(my.com.dorrevia.home.R.id.txt_total_balance_value_mys)
        txtWalletBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_wallet_balance_value)
        txtWalletBalanceMys = view.findViewById(my.com.dorrevia.home.R.id.txt_wallet_balance_value_mys)
        tvEWalletBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_wallet_balance)
        tvGoBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_balance)
        tvGoBalanceNew = view.findViewById(my.com.dorrevia.home.R.id.tv_goplus_new)
        tvTotalBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_total_balance)
        txtGoPlusBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_balance_value)
        txtGoPlusBalanceMys = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_balance_value_mys)
        txtDailyReturn = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_returndaily)
        txtEmptyReturn = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_return_empty)
        lytGoPlusBonus = view.findViewById(my.com.dorrevia.home.R.id.lyt_goplus_bonus)
        txtGoPlusBonus = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_bonus)
        ivBalanceEye = view.findViewById(my.com.dorrevia.home.R.id.iv_balance_eye)
        ivGoPlusEye = view.findViewById(my.com.dorrevia.home.R.id.iv_goplus_eye)
        txtGoPlusNote1 = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_note1)
        txtGoPlusNote2 = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_note2)
        grpGoPlusUpgrade = view.findViewById(my.com.dorrevia.home.R.id.group_goplus_upgrade)
        btnGoPlusUpgrade = view.findViewById(my.com.dorrevia.home.R.id.btn_goplus_upgrade)
        viewGoPlusDivider = view.findViewById(my.com.dorrevia.home.R.id.view_horizontal_divider)
        txtTransferableBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_transferable_balance)
        txtGoPlusExplanation = view.findViewById(my.com.dorrevia.home.R.id.txt_goplus_explanation)
        ivWalletSafeShieldIcon = view.findViewById(my.com.dorrevia.home.R.id.iv_wallet_safe_shield_icon)
        ivWalletSafeShieldIcon1 = view.findViewById(my.com.dorrevia.home.R.id.iv_wallet_safe_shield_icon1)
        tvProtectWalletSafe = view.findViewById(my.com.dorrevia.home.R.id.tv_union_project_balance)
        tvWalletSafeAutoPayment = view.findViewById(my.com.dorrevia.home.R.id.tv_union_auto_payment)
        ivGoPlusBalanceIcon = view.findViewById(my.com.dorrevia.home.R.id.iv_goplus_balance)
        ivWalletBalanceIcon = view.findViewById(my.com.dorrevia.home.R.id.iv_wallet_balance)
        ftvPartnerCreditFp = view.findViewById(my.com.dorrevia.home.R.id.ftv_foodpanda)
        ftvPartnerCreditDesc = view.findViewById(my.com.dorrevia.home.R.id.partner_credit_description)
        ftvPartnerCreditTitle = view.findViewById(my.com.dorrevia.home.R.id.partner_credit_title)
        ftvPartnerCreditFpAmount = view.findViewById(my.com.dorrevia.home.R.id.ftv_foodpanda_amount)
        clPartnerCredit = view.findViewById(my.com.dorrevia.home.R.id.cl_partner_credit)

        lytGoCredit = view.findViewById(my.com.dorrevia.home.R.id.ll_go_credit)
        ivGoCredit = view.findViewById(my.com.dorrevia.home.R.id.iv_go_credit)
        tvGoCredit = view.findViewById(my.com.dorrevia.home.R.id.txt_go_credit)
        txtGoCreditBalance = view.findViewById(my.com.dorrevia.home.R.id.txt_go_credit_balance_value)
        txtGoCreditBalanceMys = view.findViewById(my.com.dorrevia.home.R.id.txt_go_credit_balance_value_mys)
        ivGoCreditEye = view.findViewById(my.com.dorrevia.home.R.id.iv_go_credit_eye)
        txtGoCreditSuspend = view.findViewById(my.com.dorrevia.home.R.id.txt_go_credit_suspended)
        lytGoCreditBanner = view.findViewById(my.com.dorrevia.home.R.id.ll_go_credit_banner)
        txtGoCreditBannerText = view.findViewById(my.com.dorrevia.home.R.id.txt_go_credit_banner)
        viewGoCreditDivider = view.findViewById(my.com.dorrevia.home.R.id.view_gocredit_divider)

        lytGoPlus = view.findViewById(my.com.dorrevia.home.R.id.ll_goplus_balance)
        lytGoPlus?.let {
            // Throttled click. Clearing the first-time key makes refreshUiData hide the "new"
            // badge from the next refresh on.
            ViewUtils.onThrottleClick(it) {
                provider.putBoolean("is_goplus_dashboard_first_time", false)
                tracker.onGoPlusBalanceClick()
                listener?.onDetailBalanceGoplusBalanceClick()
            }
        }

        tvBalanceRefreshTime = view.findViewById(my.com.dorrevia.home.R.id.tv_balance_refresh_time)
        ivTotalBalanceEye = view.findViewById(my.com.dorrevia.home.R.id.iv_eye)
        toastCompose = view.findViewById(my.com.dorrevia.home.R.id.toast_compose)
        duitNowToast = view.findViewById(my.com.dorrevia.home.R.id.cv_duitnow_copy_toast)
        duitNowAccountIdComponent =
            view.findViewById(my.com.dorrevia.home.R.id.cv_duitnow_id_component)

        initLanguage()

        // Each per-row eye flips one flag and goes through onBalanceVisibilityChanged, which
        // passes all three flags to the listener and redraws the screen.
        ivBalanceEye?.setOnClickListener {
            walletBalanceVisible = !walletBalanceVisible
            onBalanceVisibilityChanged(
                walletBalanceVisible,
                goPlusBalanceVisible,
                goCreditBalanceVisible
            )
            tracker.onWalletMaskClick()
        }

        ivGoPlusEye?.setOnClickListener {
            goPlusBalanceVisible = !goPlusBalanceVisible
            onBalanceVisibilityChanged(
                walletBalanceVisible,
                goPlusBalanceVisible,
                goCreditBalanceVisible
            )
            tracker.onGoPlusMaskClick()
        }

        // The GoCredit eye gets a handler only if the status is "ACTIVE" when the view is built; a
        // later status change does not attach one.
        if (bean?.goCreditStatus == "ACTIVE") {
            ivGoCreditEye?.setOnClickListener {
                goCreditBalanceVisible = !goCreditBalanceVisible
                onBalanceVisibilityChanged(
                    walletBalanceVisible,
                    goPlusBalanceVisible,
                    goCreditBalanceVisible
                )
            }
        }

        btnGoPlusUpgrade?.let {
            ViewUtils.onThrottleClick(it) {
                listener?.onGoPlusUpgrade()
                tracker.onGoPlusUpgradeClick()
            }
        }

        txtTransferableBalance?.let {
            ViewUtils.onThrottleClick(it) {
                this.listener?.onTransferableBalanceClick()
                tracker.onTntRowClick()
            }
        }

        // All four shield entry points share jumpToWalletSafe and stay inert until refreshUiData
        // has stored a shield bean.
        ivWalletSafeShieldIcon?.setOnClickListener {
            walletSafeShieldBean?.let { bean ->
                jumpToWalletSafe(bean)
            }
        }

        ivWalletSafeShieldIcon1?.setOnClickListener {
            walletSafeShieldBean?.let { bean ->
                jumpToWalletSafe(bean)
            }
        }

        tvProtectWalletSafe?.setOnClickListener {
            walletSafeShieldBean?.let { bean ->
                jumpToWalletSafe(bean)
            }
        }
        tvWalletSafeAutoPayment?.setOnClickListener {
            walletSafeShieldBean?.let { bean ->
                jumpToWalletSafe(bean)
            }
        }

        // The banner navigates and is tracked only when the GoCredit feature check passes;
        // otherwise the click is ignored.
        lytGoCreditBanner?.setOnClickListener {
            if (isGoCreditFeatureEnabled()) {
                val navigator = Hummingbird.provide(IGoCreditNavigator::class.java)
                navigator.navigateToGoCreditFromHome(requireActivity())
                tracker.onBannerClick()
            }
        }

        // The total eye does not toggle anything locally; the view model decides the new status,
        // which comes back through observeEyeStatus into refreshBalance.
        ivTotalBalanceEye?.setOnClickListener {
            hideBalanceViewModel.clickEye("balanceDrawer")
        }

        // The card is shown under the same DuitNow flag that initToast uses to compose its toast
        // host.
        duitNowAccountIdComponent?.apply {
            visibility =
                if (DuitnowAmcsCenter.isDuitNowIdComponentBalanceDrawerEnabled) View.VISIBLE else View.GONE
            setContent {
                val duitNowAccountId by duitNowAccountIdViewModel.duitNowAccountId.collectAsStateWithLifecycle()
                // Keying remember on the fragment keeps one lambda instance across recompositions
                // instead of allocating a new one each time the ID state changes.
                val onCopyIdClicked: (String, CopyFrom) -> Unit = remember(this@DetailBalancePopupFragment) {
                    { contentToCopy, from ->
                        tracker.onDuitNowIdCopyClick(from)
                        // The success toast shows only when copyToClipboard reports success.
                        if (copyToClipboard(
                                requireActivity(),
                                "Copy DuitNow Account ID",
                                contentToCopy
                            )
                        ) {
                            duitNowToastHostState?.showToast(
                                languageProvider.duitNowSectionCopiedToast,
                                CToastState.Success
                            )
                        }
                    }
                }
                val onShareIdClicked: (String) -> Unit =
                    remember(this@DetailBalancePopupFragment) {
                        { id ->
                            tracker.onDuitNowIdShareIconClick()
                            // The share text is built by createShareMessage from the ID that the
                            // component passes in.
                            ShareUtils.shareText(requireContext(), createShareMessage(id))
                        }
                    }
                DuitNowAccountIdComponent(
                    i18n = languageProvider,
                    duitNowAccountId = duitNowAccountId,
                    onClickCopy = onCopyIdClicked,
                    onClickIconShare = onShareIdClicked
                )
            }
        }

        // Toast hosts are set up before the first refreshUiData call.
        initToast()
        refreshUiData()
    }

    private fun initToast() {
        // Each host is composed only when its feature is on; otherwise its state stays null and
        // toasts aimed at it are skipped.
        if (HideBalanceAmcsCenter.isEnable(getSource())) {
            toastCompose?.setContent {
                toastHostState = rememberToastHost()
                CToastHost(toastHostState!!)
            }
        }
        if (DuitnowAmcsCenter.isDuitNowIdComponentBalanceDrawerEnabled) {
            duitNowToast?.setContent {
                duitNowToastHostState = rememberToastHost()
                CToastHost(duitNowToastHostState!!)
            }
        }
    }

    /**
     * Tracks the click, navigates to the insurance home, then dismisses with state loss allowed,
     * so the dismissal goes through even if the fragment's state has already been saved.
     */
    private fun jumpToWalletSafe(it: WalletSafeShieldBean) {
        trackWalletSafeClick(it)
        Hummingbird.provide(IAIAInsuranceNavigator::class.java).navigateToHome(activity)
        dismissAllowingStateLoss()
    }

    private fun isGoCreditFeatureEnabled(): Boolean {
        val userInfo = userInfoStorage
        // Needs both the global GoCredit flag and a nationality equal to "MYS". It decides whether
        // the GoCredit section shows and whether the banner click does anything.
        return isGoCreditEnable &&
                userInfo.getNationality() == "MYS"
    }

    /**
     * Resolved once, when the fragment is constructed.
     */
    private val userInfoStorage: IPersonalInfoStorage =
        Hummingbird.provide(IPersonalInfoStorage::class.java)

    private fun getGoCreditIcon(goCreditStatus: String?): Int {
        // The icon, text color and suspend text functions treat the same four statuses as
        // disabled; any other status, null included, gets the normal styling.
        return when (goCreditStatus) {
            "LINE_CLOSE_IN_PROGRESS",
            "WRITTEN_OFF",
            "BLOCKED",
            "SUSPENDED" -> R.drawable.balance_go_credit_disabled

            else -> R.drawable.balance_go_credit
        }
    }

    private fun getGoCreditTextColor(goCreditStatus: String?): Int {
        // Returns a resolved color int, not a resource id, so it needs an attached context.
        return ContextCompat.getColor(
            requireContext(), when (goCreditStatus) {
                "LINE_CLOSE_IN_PROGRESS",
                "WRITTEN_OFF",
                "BLOCKED",
                "SUSPENDED" -> R.color.tngd_B4B4B4

                else -> R.color.tngd_282828
            }
        )
    }

    private fun getGoCreditBannerVisibility(goCreditStatus: String?): Int {
        // The banner shows for null, empty, "UNKNOWN" or "CLOSED"; for example "ACTIVE" or
        // "SUSPENDED" hides it.
        return if (goCreditStatus.isNullOrEmpty() ||
            goCreditStatus == "UNKNOWN" ||
            goCreditStatus == "CLOSED"
        ) View.VISIBLE else View.GONE
    }

    private fun getGoCreditSuspendTextVisibility(goCreditStatus: String?): Int {
        // Null gives the same result as the else branch; only the four disabled statuses show the
        // label.
        return when (goCreditStatus) {
            null -> View.GONE
            "LINE_CLOSE_IN_PROGRESS",
            "WRITTEN_OFF",
            "BLOCKED",
            "SUSPENDED" -> View.VISIBLE

            else -> View.GONE
        }
    }

    private fun getGoCreditSuspendText(goCreditStatus: String?): String {
        // "LINE_CLOSE_IN_PROGRESS" gets the pending-close text and the other three disabled
        // statuses the suspended text; every other status gets an empty string, matching the
        // hidden label from the visibility function.
        return when (goCreditStatus) {
            null -> ""
            "LINE_CLOSE_IN_PROGRESS" -> languageProvider.goCreditPendingCloseText
            "WRITTEN_OFF",
            "BLOCKED",
            "SUSPENDED" -> languageProvider.goCreditSuspendedText

            else -> ""
        }
    }

    /**
     * The parameters carry the same values as the fields of the same names, which the click
     * handlers have just updated.
     */
    private fun onBalanceVisibilityChanged(
        walletBalanceVisible: Boolean,
        goPlusBalanceVisible: Boolean,
        goCreditBalanceVisible: Boolean
    ) {
        // Marks the flags for persisting on dismiss, then the whole screen is redrawn with the new
        // flags.
        visibilityChanged = true
        listener?.onBalanceVisibilityChanged(
            walletBalanceVisible,
            goPlusBalanceVisible,
            goCreditBalanceVisible
        )
        refreshUiData()
    }

    @SuppressLint("SetTextI18n")
    private fun updateBalanceVisibility() {
        val drawableEyeOpen =
            ResourcesCompat.getDrawable(resources, my.com.dorrevia.home.R.drawable.eyeopen_icon, null)
        val drawableEyeClose =
            ResourcesCompat.getDrawable(resources, my.com.dorrevia.home.R.drawable.eyeclose_icon, null)
        // Hiding the wallet row also masks the transferable balance text.
        if (!walletBalanceVisible) {
            txtWalletBalance?.text = "RM ****"
            languageProvider.setTransferableBalance(txtTransferableBalance, "****")
        }
        // Hiding the GoPlus row covers its balance, daily return and bonus.
        if (!goPlusBalanceVisible) {
            txtGoPlusBalance?.text = "RM ****"
            txtDailyReturn?.text = "+RM ****"
            txtGoPlusBonus?.text = "+RM ****"
        }
        if (!goCreditBalanceVisible) {
            txtGoCreditBalance?.text = "RM ****"
        }
        ivBalanceEye?.setImageDrawable(
            if (walletBalanceVisible) drawableEyeOpen else drawableEyeClose
        )
        ivGoPlusEye?.setImageDrawable(
            if (goPlusBalanceVisible) drawableEyeOpen else drawableEyeClose
        )
        ivGoCreditEye?.setImageDrawable(
            if (goCreditBalanceVisible) drawableEyeOpen else drawableEyeClose
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initHideBalance(): Boolean {
        if (HideBalanceAmcsCenter.isEnable(getSource())) {
            ivTotalBalanceEye?.visibility = View.VISIBLE
            updateEyeStatus()

            val isLogOut = HideBalanceHelper.eyeStatus != EyeStatus.ON
            if (isLogOut) {
                txtTotalBalance?.text = "RM ****"
                txtGoPlusBalance?.text = "RM ****"
                txtDailyReturn?.text = "+RM ****"
                txtWalletBalance?.text = "RM ****"
                txtGoPlusBonus?.text = "+RM ****"
                languageProvider.setTransferableBalance(txtTransferableBalance, "****")
                txtGoCreditBalance?.text = "RM ****"
                setupPartnerCreditView(hideBalance = true)
            }
            return isLogOut
        } else {
            ivTotalBalanceEye?.visibility = View.GONE
            return false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initBalance(goplusActivated: Boolean, goKreditActivated: Boolean) {
        // Returning early keeps the masked text from being overwritten by real amounts.
        if (initHideBalance()) return
        languageProvider.setTransferableBalance(txtTransferableBalance, getMaxTransferAmount())
        txtDailyReturn?.let {
            it.text = "+" + TngMoneyUtils.getFormattedDailyReturnDisplay(bean?.dailyReturn)
        }
        txtGoPlusBonus?.let {
            it.text = TngMoneyUtils.getFormattedDailyReturnDisplay(bean?.goplusBonusReturn)
        }
        // Placeholders are written into the bean itself before the total is computed, because the
        // total functions check the bean for "----" and return "RM ----".
        if (bean?.goplusBalance.isNullOrEmpty()) {
            bean?.goplusBalance = "----"
        }
        // With status "UNKNOWN" an empty GoCredit balance stays empty; with "CLOSED" the balance
        // is forced to zero, so "CLOSED" with "12.00" shows as zero.
        if (bean?.goCreditStatus != "UNKNOWN") {
            if (bean?.goCreditBalance.isNullOrEmpty()) {
                bean?.goCreditBalance = "----"
            }
        }
        if (bean?.goCreditStatus == "CLOSED") {
            bean?.goCreditBalance = "0"
        }
        // These MYS amounts are shown directly for other sources and reused as the estimate lines
        // under CBH.
        val walletBalance = TngMoneyUtils.getFormattedCurrencyText(bean?.walletBalance)
        val goplusBalance = TngMoneyUtils.getFormattedCurrencyText(bean?.goplusBalance)
        val gocreditBalance = TngMoneyUtils.getFormattedCurrencyText(bean?.goCreditBalance)
        val mysTotalBalance = getMysTotalBalance(goplusActivated, goKreditActivated)

        // For CBH the amounts are read per region and formatted in the region's currency, with a
        // MYS estimate under each row; other sources show the MYS amounts and hide the estimate
        // lines.
        val isCbh = getSource() == Source.CBH
        val currency = if (isCbh) getCbCurrency(bean?.regionBean) else ""
        val cbWalletBalance = getCbBalance(
            "balance",
            bean?.regionBean?.region,
            getSource()
        )
        val cbGoplusBalance = getCbBalance(
            "goplus_balance",
            bean?.regionBean?.region,
            getSource()
        )
        val cbGoCreditBalance = getCbGoCreditBalanceWithStatus(
            bean?.goCreditStatus,
            bean?.regionBean?.region,
            getSource()
        )
        // A missing cross-border amount falls back to "----" before formatting.
        val formatCbWalletBalance =
            TngMoneyUtils.getFormattedCurrencyText(cbWalletBalance?.toString() ?: "----", currency)
        val formatCbGoplusBalance =
            TngMoneyUtils.getFormattedCurrencyText(cbGoplusBalance?.toString() ?: "----", currency)
        val formatGoCreditBalance =
            TngMoneyUtils.getFormattedCurrencyText(
                cbGoCreditBalance?.toString() ?: "----",
                currency
            )
        val totalBalance =
            if (!isCbh)
                mysTotalBalance
            else
                getCbTotalBalance(
                    goplusActivated,
                    goKreditActivated,
                    cbWalletBalance,
                    cbGoplusBalance,
                    cbGoCreditBalance,
                    currency
                )

        txtTotalBalance?.text = totalBalance
        txtWalletBalance?.text = if (!isCbh) walletBalance else formatCbWalletBalance
        txtGoPlusBalance?.text = if (!isCbh) goplusBalance else formatCbGoplusBalance
        txtGoCreditBalance?.text = if (!isCbh) gocreditBalance else formatGoCreditBalance

        // The GoPlus estimate additionally needs GoPlus to be activated.
        txtTotalBalanceMys?.visibility = if (!isCbh) View.GONE else View.VISIBLE
        txtWalletBalanceMys?.visibility = if (!isCbh) View.GONE else View.VISIBLE
        txtGoPlusBalanceMys?.visibility =
            if (!isCbh || !goplusActivated) View.GONE else View.VISIBLE
        txtGoCreditBalanceMys?.visibility = if (!isCbh) View.GONE else View.VISIBLE

        // Setup Partner Credit view
        setupPartnerCreditView()

        // Under CBH the total's text size also adapts to its length.
        if (isCbh) {
            setTotalBalanceAutoSize(totalBalance)
            txtTotalBalanceMys?.text = languageProvider.getEstimateBalance(mysTotalBalance)
            txtWalletBalanceMys?.text = languageProvider.getEstimateBalance(walletBalance)
            txtGoPlusBalanceMys?.text = languageProvider.getEstimateBalance(goplusBalance)
            txtGoCreditBalanceMys?.text = languageProvider.getEstimateBalance(gocreditBalance)
        }
    }

    private fun setTotalBalanceAutoSize(totalBalance: String) {
        val defaultSize = txtTotalBalance?.textSize
        // Totals of up to 14 characters use 21f and longer ones 16f; "RM 1,234,567.89" has 15
        // characters and gets 16f. The size is set only when it differs from the current value.
        val autoSize = if (totalBalance.length <= 14) 21f else 16f
        if (defaultSize != autoSize) {
            txtTotalBalance?.textSize = autoSize
        }
    }

    private fun setupPartnerCreditView(hideBalance: Boolean = false) {
        // The section shows only when eligible; with hideBalance the amount becomes the mask while
        // the labels stay readable.
        if (isPartnerCreditEligible()) {
            // The stored fp value goes through convertCentToDollar before being formatted as
            // currency.
            val fpAmount = if (hideBalance) "RM ****" else TngMoneyUtils.getFormattedCurrencyText(
                TngMoneyUtils.convertCentToDollar(bean?.partnerCreditFp)
            )
            ftvPartnerCreditTitle?.text = languageProvider.partnerCreditSectionTitle
            ftvPartnerCreditDesc?.text = languageProvider.partnerCreditSectionDesc
            ftvPartnerCreditFp?.text = languageProvider.partnerCreditSectionFp
            ftvPartnerCreditFpAmount?.text = fpAmount
            clPartnerCredit?.visibility = View.VISIBLE
        } else {
            clPartnerCredit?.visibility = View.GONE
        }
    }

    private fun getMaxTransferAmount(): String? {
        // A null or empty transferable balance is shown as "----".
        return if (bean?.transferableBalance.isNullOrEmpty()) {
            "----"
        } else {
            bean?.transferableBalance
        }
    }

    private fun isEmptyReturn(): Boolean {
        // Empty when the return is missing or not positive; unparseable text becomes 0.0 and
        // counts as empty, so "0.00" is empty and "0.01" is shown.
        return bean?.dailyReturn.isNullOrEmpty() ||
                TypeConversionUtils.stringToDouble(bean?.dailyReturn, 0.0) <= 0.0
    }

    private fun isEmptyBonusReturn(): Boolean {
        // The bonus uses a 0.01 threshold: "0.005" counts as empty, "0.01" is shown.
        return bean?.goplusBonusReturn.isNullOrEmpty() ||
                TypeConversionUtils.stringToDouble(
                    bean?.goplusBonusReturn,
                    0.0
                ) < 0.01
    }

    private fun refreshBalance(unit: Unit) {
        // The current bean's three balances are updated in place, then a new bean is built from
        // StorageHelper keys and handed to setData. goKreditStatus defaults to "UNKNOWN", a
        // missing goplus_activated becomes 0, and goplusEligible (defaulting to true),
        // walletSafeShield and regionBean are carried over from the current bean.
        bean?.walletBalance = StorageHelper.getString("balance")
        bean?.goplusBalance = StorageHelper.getString("goplus_balance")
        bean?.goCreditBalance = StorageHelper.getString("go_kredit_balance")

        setData(
            DetailBalanceAccountBeanOld(
                StorageHelper.getString("goKreditStatus", "UNKNOWN"),
                TypeConversionUtils.stringToInt(StorageHelper.getString("goplus_activated"), 0),
                StorageHelper.getString("total_balance"),
                StorageHelper.getString("balance"),
                StorageHelper.getString("goplus_balance"),
                StorageHelper.getString("goplus_daily_return"),
                StorageHelper.getString("goplus_daily_bonus_return"),
                StorageHelper.getString("goplus_yield"),
                StorageHelper.getString("transferable_balance"),
                StorageHelper.getString("currentCampaignInterestRate"),
                bean?.goplusEligible ?: true,
                bean?.walletSafeShield,
                StorageHelper.getString("go_kredit_balance"),
                getSource(),
                bean?.regionBean,
                StorageHelper.getString("partner_credit_fp")
            )
        )
    }

    private fun getMysTotalBalance(goplusActivated: Boolean, goKreditActivated: Boolean): String {
        // With hide balance on for this source the total comes from getHideBalanceTotal. Otherwise
        // the global GoCredit flag alone, without the nationality check, picks the three-row sum
        // over the two-row one; null balances count as "0".
        if (HideBalanceAmcsCenter.isEnable(getSource())) {
            return getHideBalanceTotal(goplusActivated)
        }
        val mysTotalBalance = if (isGoCreditEnable) {
            val walletBalance = TngAmount.dollar(bean?.walletBalance ?: "0")
            val goPlusBalance = TngAmount.dollar(bean?.goplusBalance ?: "0")
            val gocreditBalance = TngAmount.dollar(bean?.goCreditBalance ?: "0")
            getTotalBalanceDisplay(
                goplusActivated,
                goKreditActivated,
                walletBalance,
                goPlusBalance,
                gocreditBalance
            )
        } else {
            val walletBalance = TngAmount.dollar(bean?.walletBalance ?: "0")
            val goPlusBalance = TngAmount.dollar(bean?.goplusBalance ?: "0")
            getTotalBalanceDisplayOld(
                goplusActivated,
                walletBalance,
                goPlusBalance
            )
        }

        return mysTotalBalance
    }

    private fun getSource(): Source {
        // Falls back to OTHER when the bean or its source is missing.
        return bean?.source ?: Source.OTHER
    }

    private fun getTotalBalanceDisplayOld(
        goPlusActivated: Boolean,
        walletBalance: TngAmount,
        goplusBalance: TngAmount
    ): String {
        // With the fix flag on, the call is fully qualified so it names the package-level
        // getMysTotalBalance, not this class's member of the same name.
        if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
            return my.com.dorrevia.home.fragment.crossbord.getMysTotalBalance()
        }
        // An activated GoPlus row whose balance is still the placeholder makes the whole total a
        // placeholder.
        if (goPlusActivated && bean?.goplusBalance == "----") {
            return "RM ----"
        }
        // Activated: wallet 10.00 plus GoPlus 5.50 gives 15.50; not activated: only the wallet
        // amount is formatted.
        return if (goPlusActivated) {
            val totalBalance = goplusBalance.plus(walletBalance)
            return TngMoneyUtils.getFormattedCurrencyText(totalBalance.toString())
        } else {
            TngMoneyUtils.getFormattedCurrencyText(walletBalance.toString())
        }
    }

    private fun getTotalBalanceDisplay(
        goplusActivated: Boolean,
        goKreditActivated: Boolean,
        walletBalance: TngAmount,
        goplusBalance: TngAmount,
        goKreditBalance: TngAmount
    ): String {
        // A placeholder in any activated row makes the whole total "RM ----".
        if (goplusActivated && bean?.goplusBalance == "----") {
            return "RM ----"
        }
        if (goKreditActivated && bean?.goCreditBalance == "----") {
            return "RM ----"
        }

        // Activated rows are added to the wallet amount; for example wallet 10.00, activated
        // GoPlus 5.50 and inactive GoCredit 2.00 give 15.50.
        var balance = walletBalance

        if (goplusActivated) {
            balance = balance.plus(goplusBalance)
        }
        if (goKreditActivated) {
            balance = balance.plus(goKreditBalance)
        }

        return TngMoneyUtils.getFormattedCurrencyText(balance.toString())
    }

    private fun trackWalletSafeClick(it: WalletSafeShieldBean) {
        // The label is "active" when the shield is on; otherwise it comes from the configured icon
        // color, and any unlisted color maps to "newGreen". The same three values go to both
        // trackers.
        val walletSafeShieldLabelParam =
            if (it.shieldStatus) "active"
            else when (InsuranceAmcsCenter.getWalletSafeShieldIconColor()) {
                "orange" -> "newOrange"
                "blue" -> "newBlue"
                "grey" -> "newGrey"
                else -> "newGreen"
            }

        val trackParam = HashMap<String, String>().apply {
            put("shieldType", it.shieldType)
            put("wsRpStatus", it.wsRpStatus)
            put("status", walletSafeShieldLabelParam)
        }
        EventTrack.spmClick(
            "TOTAL_ASSET_INFO",
            "TNGAPP.HOME.TOTAL_ASSET_INFO.WalletSafeShieldEntry",
            "Click",
            trackParam
        )
        CleverTapTracker.walletSafeShieldEntryPointEvent(
            it.shieldType, it.wsRpStatus, walletSafeShieldLabelParam
        )
    }

    @SuppressLint("SetTextI18n")
    override fun refreshUiData() {
        // This is also reached from the click handlers and initView; without a context, the later
        // resource and color lookups could not run.
        if (context == null) {
            return
        }
        // Eligibility defaults to false here when the bean is missing, and GoPlus counts as
        // activated only when goplusActivated equals 6.
        val goplusEligible = bean?.goplusEligible ?: false
        val goplusActivated = bean?.goplusActivated == 6
        val goKreditActivated = bean?.goCreditStatus == "ACTIVE"
        // Defaults to true, so the "new" badge shows until the GoPlus row is first clicked.
        val goplusNewKey = provider.getBoolean("is_goplus_dashboard_first_time", true)

        txtTotalBalance?.visibility = View.VISIBLE
        tvTotalBalance?.visibility = View.VISIBLE

        // The shield icon position is chosen from hide balance for HOME, not for getSource; with
        // the icon switch open exactly one of the two icons shows.
        val isHideBalanceOpen = HideBalanceAmcsCenter.isEnable(Source.HOME)
        walletSafeShieldBean = bean?.walletSafeShield
        walletSafeShieldBean?.let {
            val shieldStatus = it.shieldStatus
            val isIconSwitchOpen = isAiaWalletSafeShieldIconSwitch
            ivWalletSafeShieldIcon?.visibility =
                if (isIconSwitchOpen && !isHideBalanceOpen) View.VISIBLE else View.GONE
            // The protect-balance text needs the icon switch open and the shield off, while the
            // auto-payment text follows only the bean's showAutoPayment.
            ivWalletSafeShieldIcon1?.visibility =
                if (isIconSwitchOpen && isHideBalanceOpen) View.VISIBLE else View.GONE
            // 展示WS保护余额文案
            tvProtectWalletSafe?.visibility =
                (isIconSwitchOpen && !shieldStatus).toVisibility()
            tvWalletSafeAutoPayment?.visibility = it.showAutoPayment.toVisibility()
            // WS Shield的图标
            val iconResId = WalletSafeShieldIconHelper.getShieldIconRes(it.shieldIconState, true)
            // Both icon views get the same resource, so whichever one is visible shows the current
            // shield state.
            ivWalletSafeShieldIcon?.setImageResource(iconResId)
            ivWalletSafeShieldIcon1?.setImageResource(iconResId)
        }

        // GoCredit Section
        val goCreditEnabled = isGoCreditFeatureEnabled()

        // The GoCredit section and its divider follow the feature check; when it fails, the
        // styling below is skipped and those views keep their previous state.
        lytGoCredit?.visibility = goCreditEnabled.toVisibility()
        viewGoCreditDivider?.visibility = goCreditEnabled.toVisibility()

        if (goCreditEnabled) {
            ivGoCredit?.setImageResource(getGoCreditIcon(bean?.goCreditStatus))
            tvGoCredit?.setTextColor(getGoCreditTextColor(bean?.goCreditStatus))
            txtGoCreditBalance?.setTextColor(getGoCreditTextColor(bean?.goCreditStatus))
            lytGoCreditBanner?.visibility = getGoCreditBannerVisibility(bean?.goCreditStatus)

            // GoCredit 暂停/待还款 用户
            val goCreditSuspendVisible = getGoCreditSuspendTextVisibility(bean?.goCreditStatus)
            // The suspend label's visibility and text come from the same status, so a visible
            // label always has its matching text.
            txtGoCreditSuspend?.visibility = goCreditSuspendVisible
            txtGoCreditSuspend?.text = getGoCreditSuspendText(bean?.goCreditStatus)
            // The GoCredit eye shows only for "ACTIVE" and may be hidden again further down.
            ivGoCreditEye?.visibility = goKreditActivated.toVisibility()
        }

        // GoPlus Section
        lytGoPlus?.visibility = goplusEligible.toVisibility()
        // The GoPlus row follows eligibility, while the "new" badge needs the first-time key and
        // GoPlus not yet activated.
        viewGoPlusDivider?.visibility = goplusEligible.toVisibility()
        tvGoBalanceNew?.visibility = (goplusNewKey && !goplusActivated).toVisibility()

        val emptyReturn = isEmptyReturn()
        val emptyBonusReturn = isEmptyBonusReturn()

        txtGoPlusBalance?.visibility = goplusActivated.toVisibility()
        // When activated, exactly one of the daily return and empty-return texts shows; the bonus
        // text and its layout share one condition.
        txtDailyReturn?.visibility = (goplusActivated && !emptyReturn).toVisibility()
        txtEmptyReturn?.visibility = (goplusActivated && emptyReturn).toVisibility()
        txtGoPlusBonus?.visibility = (goplusActivated && !emptyBonusReturn).toVisibility()
        grpGoPlusUpgrade?.visibility = (!goplusActivated).toVisibility()
        lytGoPlusBonus?.visibility = (goplusActivated && !emptyBonusReturn).toVisibility()
        txtGoPlusExplanation?.visibility = goplusActivated.toVisibility()
        // This flag decides the final visibility of the explanation text, whatever the line above
        // set.
        if (PartnerCreditAmcsCenter.isShowBalanceDrawerGoplusTips()) {
            txtGoPlusExplanation?.visibility = goplusActivated.toVisibility()
        } else {
            txtGoPlusExplanation?.visibility = View.GONE
        }

        // Partner Credit Section
        ftvPartnerCreditTitle?.text = languageProvider.partnerCreditSectionTitle
        // The visibility and amount written here are provisional: initBalance below always reaches
        // setupPartnerCreditView, directly or through initHideBalance, and that call decides the
        // final visibility and amount.
        ftvPartnerCreditDesc?.text = languageProvider.partnerCreditSectionDesc
        ftvPartnerCreditFp?.text = languageProvider.partnerCreditSectionFp
        ftvPartnerCreditFpAmount?.text = TngMoneyUtils.getFormattedCurrencyText(
            TngMoneyUtils.convertCentToDollar(bean?.partnerCreditFp)
        )

        clPartnerCredit?.visibility = View.VISIBLE

        txtTransferableBalance?.visibility = View.VISIBLE
        ivBalanceEye?.visibility = View.VISIBLE
        ivGoPlusEye?.visibility = goplusActivated.toVisibility()
        txtGoPlusNote1?.text = languageProvider.getNote1Text(bean?.goplusYield)
        // initBalance writes the amounts and has to run before updateBalanceVisibility masks
        // hidden rows.
        initBalance(goplusActivated, goKreditActivated)
        tvGoBalanceNew?.text = languageProvider.goPlusBalanceNew

        // With hide balance on or under CBH the per-row eyes are hidden and per-row masking is
        // skipped; only otherwise do the three flags take effect.
        if (HideBalanceAmcsCenter.isEnable(getSource()) || getSource() == Source.CBH) {
            ivBalanceEye?.visibility = View.GONE
            ivGoPlusEye?.visibility = View.GONE
            ivGoCreditEye?.visibility = View.GONE
        } else {
            updateBalanceVisibility()
        }

        if (HideBalanceAmcsCenter.isEnable(getSource()) || getSource() == Source.CBH) {
            // CBH shows the combined cross-border refresh time; other hide-balance sources use
            // HideBalanceRefreshHelper.
            val cbRefreshTime = if (getSource() == Source.CBH) {
                hideBalanceViewModel.balanceSp.getCbCombineRefreshTime()
            } else HideBalanceRefreshHelper.getRefreshTime(hideBalanceViewModel.balanceSp)

            // An empty time hides the label instead of showing the template without a value.
            tvBalanceRefreshTime?.visibility =
                if (cbRefreshTime.isEmpty()) View.GONE else View.VISIBLE
            tvBalanceRefreshTime?.text =
                languageProvider.getBalanceRefreshTime(cbRefreshTime)
        } else {
            tvBalanceRefreshTime?.visibility = View.GONE
        }
    }

    private fun isPartnerCreditEligible(): Boolean {
        // Eligible only when the contingency flag is off, the fp value is not blank and the source
        // is HOME.
        return !PartnerCreditAmcsCenter.isPartnerCreditContingency() &&
                bean?.partnerCreditFp?.isNotBlank() == true && getSource() == Source.HOME
    }

    private fun onDismissHomeBalance() {
        // The four tracking branches look only at the wallet and GoPlus flags; the GoCredit flag
        // does not affect which event is sent.
        if (walletBalanceVisible && goPlusBalanceVisible) {
            tracker.onDismissShowAllBalance()
        } else if (walletBalanceVisible) {
            // only show wallet balance
            tracker.onDismissHideGoPlusBalance()
        } else if (goPlusBalanceVisible) {
            // only show goPlus balance
            tracker.onDismissHideWalletBalance()
        } else {
            // hide all balance
            tracker.onDismissHideAllBalance()
        }
        // All three flags are written together, so untoggled rows keep the values restored in
        // onCreate.
        if (visibilityChanged) {
            provider.putBoolean("ewallet_balance_visible", walletBalanceVisible)
            provider.putBoolean("goplus_balance_visible", goPlusBalanceVisible)
            provider.putBoolean("gokredit_balance_visible", goCreditBalanceVisible)
        }
    }

}
