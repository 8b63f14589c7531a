/*
 * Hosts the RFID tag list as a two-tab pager, with the tag fragment at one position and the order
 * fragment at the other. onCreate reads the termination switch, sets the title, drops the stored
 * quotation when arriving from an order payment, builds the pager, fills the no-data views and
 * picks the starting tab. The fragments call back through RfidListListener: showContentTag and
 * showContentOrder switch between the pager and the no-data view, but only for the tab currently
 * shown. Every navigation except terminate and order summary goes through the injected
 * rfidNavigator.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.amcs.transportationRfidTagTerminationSwitch
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity
import my.com.dorrevia.transportation.common.data.model.Order
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryActivity
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidListBinding
import my.com.dorrevia.transportation.rfid.IRfidNavigator
import my.com.dorrevia.transportation.rfid.data.model.RfidTag
import my.com.dorrevia.transportation.rfid.ui.list.order.RfidListOrderFragment
import my.com.dorrevia.transportation.rfid.ui.list.tag.RfidListTagFragment
import my.com.dorrevia.transportation.rfid.ui.terminal.RfidTerminalActivity

/**
 * RFID tag list page with two tabs, the tags (RfidListTagFragment) and the orders
 * (RfidListOrderFragment); both call back into it as their RfidListListener. Opened by
 * RfidNavigator.navigateToHome (showConsent asks the tag tab for the TNG+ consent popup) and after an
 * order is paid (isFromOrderPay opens the order tab and drops the stored quotation).
 */
@AndroidEntryPoint
class RfidListActivity : Hilt_RfidListActivity(), RfidListListener, RfidListContract.View {

    companion object {
        private const val EXTRA_SHOW_CONSENT = "showConsent"
        /**
         * getStartIntent always writes both extras, so onCreate's false defaults only apply to
         * intents built some other way.
         */
        private const val EXTRA_IS_FROM_ORDER_PAY = "isFromOrderPay"

        /**
         * Pager positions that must match the order of the fragment list handed to
         * RfidListAdapter; reordering that list means changing these.
         */
        private const val TAB_TAG = 0
        private const val TAB_ORDER = 1

        /** The TNG+ consent terms the tag tab's consent popup links to. */
        val urlTngPlusConsentTnc: String = Ev2CardListActivity.URL_TNG_PLUS_CONSENT

        /** Whether active tags offer termination; read from the AMCS switch when the page opens. */
        var terminationSwitch: Boolean = false

        fun getStartIntent(
            context: Context,
            showConsent: Boolean = false,
            isFromOrderPay: Boolean = false,
        ): Intent = Intent(context, RfidListActivity::class.java).apply {
            putExtra(EXTRA_SHOW_CONSENT, showConsent)
            putExtra(EXTRA_IS_FROM_ORDER_PAY, isFromOrderPay)
        }
    }

    /**
     * Hilt fills this in during super.onCreate, so it can be used from the rest of onCreate
     * onward.
     */
    @Inject
    lateinit var rfidNavigator: IRfidNavigator

    private lateinit var binding: TransportationActivityRfidListBinding

    private val presenter: RfidListContract.Presenter by lazy { providePresenter(RfidListPresenter()) }

    private val tracker by lazy { RfidListTracker(this) }

    private val i18n by lazy { RfidListI18n() }

    private val myTukarI18n by lazy { RfidMyTukarI18n() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityRfidListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This lives in the companion, so it holds the value read by whichever list page opened
        // most recently, for any code that reads it later.
        terminationSwitch = transportationRfidTagTerminationSwitch()
        binding.layoutCommonTitleView.setTitleVisibleDefault(i18n.title)
        binding.layoutCommonTitleView.setOnLeftClick {
            tracker.onBackBtnClick()
            finish()
        }

        val isFromOrderPay = intent.getBooleanExtra(EXTRA_IS_FROM_ORDER_PAY, false)
        if (isFromOrderPay) {
            // Only a page reached from an order payment removes the stored quotation id; a normal
            // open leaves it alone.
            presenter.storageRemoveQuotationId()
        }
        // The fragment order here is what TAB_TAG and TAB_ORDER index into. The showConsent extra
        // is passed only to the tag fragment.
        binding.content.adapter = RfidListAdapter(
            supportFragmentManager,
            listOf(
                RfidListTagFragment.newInstance(intent.getBooleanExtra(EXTRA_SHOW_CONSENT, false)),
                RfidListOrderFragment.newInstance(),
            ),
            listOf(i18n.tagTitle, i18n.orderTitle),
        )
        binding.tvTag.text = i18n.tagTitle
        binding.tvOrderTag.text = i18n.orderTitle
        i18n.setEmptyInfo(binding.viewNoData.tvInfo)
        i18n.setBtnOrderTag(binding.viewNoData.tvOrderTagEmpty)
        i18n.setBtnClose(binding.viewNoData.tvOk)
        // Buttons of the plain no-data view: one leads to ordering a tag, the other only closes
        // the page.
        binding.viewNoData.btOrderTagEmpty.setOnClickListener {
            tracker.onOrderBtnClick()
            rfidNavigator.navigateToOrder(this)
        }
        binding.viewNoData.btOk.setOnClickListener { finish() }
        // This only fills in the texts and clicks of the revamped no-data layout; its visibility
        // is not set in this class.
        with(binding.viewNoDataRevamp) {
            title.txtFaq.text = i18n.subTitle
            i18n.setActivateNow(received.btnActivateNow)
            i18n.setReceiveYourTag(received.txtReceivedRfidTag)
            i18n.setWhyUseTag(whyUseTng.txtUseRfidTag)
            i18n.setAdvantageA(whyUseTng.txtAdvantageA)
            i18n.setAdvantageB(whyUseTng.txtAdvantageB)
            i18n.setAdvantageC(whyUseTng.txtAdvantageC)
            i18n.setAdvantageD(whyUseTng.txtAdvantageD)
            i18n.setSmartTag(whyUseTng.txtSmartTag)
            i18n.setSmartTagAmount(whyUseTng.txtSmartTagAmount)
            i18n.setRfidTag(whyUseTng.txtRfidTag)
            i18n.setRfidTagAmount(whyUseTng.txtRfidTagAmount)
            i18n.setOrderRfid(whyUseTng.tvOrderRfidTag)
            i18n.setHowInstallTag(howInstall.txtHowInstallRfid)
            i18n.setHowInstallTagStepA(howInstall.txtHowInstallStepA)
            i18n.setHowInstallTagStepB(howInstall.txtHowInstallStepB)
            i18n.setHowInstallTagStepC(howInstall.txtHowInstallStepC)
            i18n.setStickTheTag(howInstall.txtStickTag)
            i18n.setOr(howInstall.txtOr)
            received.btnActivateNow.setOnClickListener {
                tracker.onActivateBtnClick()
                rfidNavigator.navigateToTagActivation(this@RfidListActivity)
            }
            whyUseTng.btOrderTagInRevamp.setOnClickListener {
                tracker.onOrderRfidTagClick()
                rfidNavigator.navigateToOrder(this@RfidListActivity)
            }
        }
        binding.btTag.setOnClickListener {
            tracker.onOrderListTagTabClick()
            selectTab(TAB_TAG)
        }
        binding.btOrderTag.setOnClickListener {
            tracker.onOrderListOrderTabClick()
            selectTab(TAB_ORDER)
        }
        // A page reached from an order payment opens on the order tab, and any other opens on the
        // tag tab.
        selectTab(if (isFromOrderPay) TAB_ORDER else TAB_TAG)
    }

    /**
     * Keeps the pager and both tab buttons in step. For example, position 0 gives btTag selected
     * and btOrderTag unselected, and position 1 gives the reverse.
     */
    private fun selectTab(position: Int) {
        binding.content.currentItem = position
        binding.btTag.isSelected = position == TAB_TAG
        binding.btOrderTag.isSelected = position == TAB_ORDER
    }

    /**
     * A report from the tag fragment is ignored while the order tab is shown, and showContentOrder
     * mirrors this, so a hidden tab cannot swap the visible content.
     */
    override fun showContentTag(show: Boolean) {
        if (binding.content.currentItem == TAB_TAG) showContent(show)
    }

    override fun showContentOrder(show: Boolean) {
        if (binding.content.currentItem == TAB_ORDER) showContent(show)
    }

    /**
     * The pager and the no-data view are always opposites: one is VISIBLE while the other is GONE.
     */
    private fun showContent(show: Boolean) {
        binding.content.visibility = if (show) View.VISIBLE else View.GONE
        binding.viewNoData.root.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * The row's button: an active tag's "Terminate now" opens its terminate page (a pending
     * termination is only a label); any other status shown with it is a draft to continue activating.
     */
    override fun onClickTag(model: RfidTag) {
        if (model.rfidTagStatus == RfidTag.TAG_STATUS_ACTIVE) {
            // A tag with a termination already pending gets no action and no tracking.
            if (model.pendingTermination) return
            tracker.onTerminateBtnClick()
            startActivity(RfidTerminalActivity.getStartIntent(this, model.rfidTagID))
        } else {
            tracker.onDraftPageClick()
            rfidNavigator.navigateToTagActivation(this)
        }
    }

    override fun onClickOrder(model: Order) {
        // A null merchantRef is tracked as an empty orderId rather than being left out.
        tracker.onOrderListSelectOrderBtnClick(mapOf("orderId" to model.merchantRef.orEmpty()))
        startActivity(OrderSummaryActivity.getStartIntent(this, OrderFlow.SERVICE_PROVIDER_CODE_RFID, model))
    }

    override fun showErrorRateLimit() {
        // Rate-limit screen shown on top through the fragment manager when a tab's request is
        // throttled.
        UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
    }

    override fun onClickMyTukarCtaBanner() {
        tracker.onMyTukarCtaBannerClick()
        // Opens the MyTukar banner link in the web view container.
        WebViewMicroApp.splicingContainerTitleColorParameters(this, myTukarI18n.bannerCtaLink)
    }

    override fun onClickMyTukarDisclaimer() {
        tracker.onMyTukarDisclaimerClick()
        // The dialog's title and message are set in the callback once its binding exists.
        RfidMyTukarDisclaimerBottomSheetDialogFragment.show(this) { dialogBinding ->
            dialogBinding.tvDisclaimerTitle.text = myTukarI18n.disclaimerTitle
            dialogBinding.tvDisclaimerMessage.text = myTukarI18n.disclaimerMessage
        }
    }

    /**
     * All three flags are ignored here, so every MGM link leads to the same referral page.
     */
    override fun onClickMgmLink(isOrderEntry: Boolean, isRfidUser: Boolean, isDuringCampaign: Boolean) {
        rfidNavigator.navigateToRfidMgm(this)
    }

    /**
     * Callers get this page's own lazy tracker instance, not a new one.
     */
    override fun provideTracker(): RfidListTracker = tracker
}
