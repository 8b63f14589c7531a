/*
 * The Compose switches collect the presenter's flows, and onToggle only reports the tap, so the
 * presenter decides what each switch shows. A tap builds a VisaCardControlInfo and starts
 * verification. The presenter's view callbacks then show toasts, the limit dialog or the limit
 * screen. The limit row first queries the current limit, and a later intent to this running screen
 * can carry the new limit.
 */
package my.com.dorrevia.funding.visa.settings

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import my.com.dorrevia.funding.databinding.FundActivityCardSecuritySettingsBinding
import my.com.dorrevia.funding.visa.VISA_CARD_PURPOSE
import my.com.dorrevia.funding.visa.VISA_IS_ISSUED_LIMITED
import my.com.dorrevia.funding.visa.VISA_SETTING_SHOW_SUCCESS_TOAST
import my.com.dorrevia.funding.visa.VISA_TOGGLE_SETTING_FROM_BANNER
import my.com.dorrevia.funding.visa.dashboard.PREPAID_CARD_CHANNEL_SETTING_UPDATE
import my.com.dorrevia.funding.visa.dashboard.VISA_CARD_AUTOBILLING_UPDATE
import my.com.dorrevia.funding.visa.dashboard.VISA_CARD_INTERNATIONAL_UPDATE
import my.com.dorrevia.funding.visa.dashboard.VisaCardSettingSwitchBtn
import my.com.dorrevia.funding.visa.dashboard.VisaClickToPay
import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessInfo

/**
 * The card's security settings: one switch per control (ATM, online purchases, recurring payments,
 * overseas spending, contactless, Visa Click to Pay), each change verified and sent; the
 * contactless limit; and the card PIN update. The VisaCardSettingInfo comes in "visaCardPurpose";
 * "toggleSettingFromBanner" names the control a dashboard banner asked to turn on;
 * "visaCardLessLimit" is the limit just set.
 */
@AndroidEntryPoint
class VisaCardSecuritySettingsActivity : Hilt_VisaCardSecuritySettingsActivity(),
    IVisaCardSecuritySettingsView {

    @Inject
    lateinit var navigator: VisaCardNavigator

    @Inject
    lateinit var provider: VisaCardDashBordFlowI18nProvider

    @Inject
    lateinit var presenter: VisaCardSecuritySettingsPresenter

    private lateinit var binding: FundActivityCardSecuritySettingsBinding

    private lateinit var tracker: VisaCardSecurityTracker

    /**
     * Null when the extra is missing; the presenter is then never initialised and the banner
     * toggle is skipped.
     */
    private var settingInfo: VisaCardSettingInfo? = null

    /**
     * Whether a change requested by a banner may show its success toast.
     */
    private var showSuccessToast = false

    /**
     * The transaction type the banner asked to turn on, compared with each successful update.
     */
    private var bannerSetting: String? = null

    /**
     * Calls receive an empty string rather than null when there is no setting info.
     */
    private val cardId: String
        get() = settingInfo?.cardId.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityCardSecuritySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        providePresenter(presenter)
        tracker = VisaCardSecurityTracker(this)

        settingInfo = intent.getSerializableExtra(VISA_CARD_PURPOSE) as? VisaCardSettingInfo
        showSuccessToast = intent.getBooleanExtra(VISA_SETTING_SHOW_SUCCESS_TOAST, false)
        // The local val lets the isNullOrEmpty check below smart-cast it to String for onToggle,
        // which a mutable property would not allow.
        val bannerSetting = intent.getStringExtra(VISA_TOGGLE_SETTING_FROM_BANNER)
        this.bannerSetting = bannerSetting

        binding.ctvTitleLayout.setTitleVisibleDefault(provider.getSecurityTitle())
        binding.ctvTitleLayout.setOnLeftClick { finish() }
        binding.apply {
            provider.setting(
                ftvAtmTitle, ftvAtmContent, ftvPurchasesTitle, ftvPurchasesContent,
                ftvBillingTitle, ftvBillingContent, ftvOverseasTitle, ftvOverseasTitleNote,
                ftvOverseasContent, ftvContactlessTitle, ftvContactlessContent, ftvLimitTitle,
                ftvUpdatePinContent
            )
        }
        // The update-PIN row is hidden for cards flagged as issued-limited.
        binding.rlCardUpdatePinLyt.isVisible = !intent.getBooleanExtra(VISA_IS_ISSUED_LIMITED, false)
        binding.rlCardUpdatePinLyt.setOnClickListener {
            tracker.updatePinClick()
            navigator.navigateToUpdatePin(this, cardId)
        }
        binding.rlLimitLayout.setOnClickListener {
            tracker.setLimitBtnClick()
            presenter.queryLimit(cardId)
        }

        initSwitch(binding.switchAtm, presenter.atmCashWithdrawalsState, VISA_SETTING_ATM)
        initSwitch(binding.switchPurchases, presenter.onlinePurchasesState, VISA_ONLINE_PURCHASES)
        initSwitch(binding.switchBilling, presenter.recurringPaymentState, VISA_SETTING_RECURRING_PAYMENT)
        initSwitch(binding.switchOverseas, presenter.overseasSpendingState, VISA_SETTING_OVERSEAS_SPENDING)
        initSwitch(binding.switchContactless, presenter.contactlessPaymentState, VISA_SETTING_CONTACTLESS)
        // Click to Pay has its own composable but sends its taps through the same onToggle path.
        binding.cvClickToPay.setContent {
            val checked by presenter.visaClickToPayState.collectAsState()
            VisaClickToPay(
                checked = checked,
                title = provider.getVisaClickToPayBannerTitle(),
                body = provider.getVisaClickToPayBannerBody(),
                securityTips = provider.getVisaClickToPaySecurityTips(),
                onToggleChange = { onToggle(VISA_CLICK_TO_PAY, it) },
                onTextLinkClick = { navigator.navigateInApp(this, it) }
            )
        }

        settingInfo?.let { info ->
            presenter.setInitSettingInfo(info)
            presenter.queryInitSettingStatus(bannerSetting)
            info.info?.let { provider.setLimitValue(binding.ftvLimitContent, it.contactLessLimit) }
            tracker.cardSecurityExpose(
                presenter.atmCashWithdrawalsState.value.toString(),
                presenter.onlinePurchasesState.value.toString(),
                presenter.recurringPaymentState.value.toString(),
                presenter.overseasSpendingState.value.toString(),
                presenter.contactlessPaymentState.value.toString(),
                presenter.visaClickToPayState.value.toString()
            )
        }
        // A numeric limit from the extra overrides the value the setting info showed just above.
        showLimit(intent)
        // Runs only on first creation, so recreating the screen does not repeat the banner's
        // request. It marks the control checked and starts verification as if the user had
        // switched it on.
        if (savedInstanceState == null && !bannerSetting.isNullOrEmpty() && settingInfo != null) {
            presenter.setItemChecked(bannerSetting)
            onToggle(bannerSetting, true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the limit label follows the new intent; the other extras keep their first values.
        showLimit(intent)
    }

    private fun showLimit(intent: Intent) {
        // Missing or non-numeric values leave the label as it is: "250" shows 250, while "abc"
        // changes nothing.
        intent.getStringExtra("visaCardLessLimit")?.toIntOrNull()?.let {
            provider.setLimitValue(binding.ftvLimitContent, it)
        }
    }

    private fun initSwitch(view: ComposeView, state: StateFlow<Boolean>, transactionType: String) {
        view.setContent {
            val checked by state.collectAsState()
            VisaCardSettingSwitchBtn(checked) { onToggle(transactionType, it) }
        }
    }

    private fun onToggle(transactionType: String, checked: Boolean) {
        when (transactionType) {
            VISA_SETTING_ATM -> tracker.atmWithdrawalClick(checked)
            VISA_ONLINE_PURCHASES -> tracker.onlinePurchaseClick(checked)
            VISA_SETTING_RECURRING_PAYMENT -> tracker.autoBillingClick(checked)
            VISA_SETTING_OVERSEAS_SPENDING -> tracker.overseaSpendingClick(checked)
            VISA_SETTING_CONTACTLESS -> tracker.contactlessPaymentClick(checked)
            VISA_CLICK_TO_PAY -> tracker.onClickToPayToggleClick(checked)
        }
        // Overseas spending and recurring payments each have their own verification scene, and
        // every other control uses the channel-setting scene.
        val sceneType = when (transactionType) {
            VISA_SETTING_OVERSEAS_SPENDING -> VISA_CARD_INTERNATIONAL_UPDATE
            VISA_SETTING_RECURRING_PAYMENT -> VISA_CARD_AUTOBILLING_UPDATE
            else -> PREPAID_CARD_CHANNEL_SETTING_UPDATE
        }
        val info = VisaCardControlInfo().apply {
            this.transactionType = transactionType
            this.active = checked
        }
        presenter.startVerify(sceneType, cardId, info, transactionType == VISA_CLICK_TO_PAY)
    }

    override fun onQueryLessLimitSuccess(info: VisaCardContactLessInfo) {
        navigator.navigateToContactLessLimit(this, info)
    }

    override fun onQueryLessLimitFailed(code: String, message: String) {
        showToast(message)
    }

    override fun onUpdateCardSettingsSuccess(securityControlInfo: VisaCardControlInfo) {
        // Only turning a control on can show a toast, and only overseas spending and recurring
        // payments have one. For example, a banner-requested overseas change stays silent unless
        // showSuccessToast is true.
        if (!securityControlInfo.active) return
        // The change a dashboard banner asked for shows its toast only when the banner said so.
        if (securityControlInfo.transactionType == bannerSetting && !showSuccessToast) return
        when (securityControlInfo.transactionType) {
            VISA_SETTING_OVERSEAS_SPENDING -> showToast(provider.getOverseaSpendingToastSuccess())
            VISA_SETTING_RECURRING_PAYMENT -> showToast(provider.getRecurringPaymentToastSuccess())
        }
    }

    override fun onUpdateCardSettingsFailed(transactionType: String, code: String?, message: String?) {
        // Code 1002 shows the limit dialog, as the limit screen does; any other failure toasts the
        // message, which may be null.
        if ("1002" == code) {
            showLimitDialog()
        } else {
            showToast(message)
        }
    }

    override fun verifyFailed(code: String, message: String) {
        showToast(message)
    }
}
