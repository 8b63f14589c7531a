/*
 * Renders the Visa card dashboard and turns its clicks into presenter calls or navigation.
 * onCreate reads the launch extras, wires the title, listeners and Compose banner carousel, and
 * registers fragment-result listeners for the enable drawers and the post-purchase guide. It then
 * shows loading and asks the presenter for the dashboard content. The presenter answers through
 * the IVisaCardDashBoardView callbacks. showDashBoardInfoSuccess stores the card and starts the
 * follow-up queries. cardStatus and cardInfo are the state every action reads, and
 * pendingBannerType records which enable drawer is waiting for an answer.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityDashBoardBinding
import my.com.dorrevia.funding.visa.VISA_CARD_FROM
import my.com.dorrevia.funding.visa.VISA_CARD_PURPOSE
import my.com.dorrevia.funding.visa.VISA_CARD_SHOW_ENABLE_OVERSEA_SPENDING
import my.com.dorrevia.funding.visa.VISA_CARD_SHOW_ENABLE_RECURRING_PAYMENTS
import my.com.dorrevia.funding.visa.VISA_CARD_SHOW_OVERSEA_SPENDING
import my.com.dorrevia.funding.visa.VISA_IS_NAVIGATE_TO_HOMEPAGE
import my.com.dorrevia.funding.visa.VisaCardInfo
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.bannerTypeToSecuritySettingMap
import my.com.dorrevia.funding.visa.dashboard.compose.VisaCardEnableRecurringPaymentBottomDialogFragment
import my.com.dorrevia.funding.visa.dashboard.compose.VisaCardEnableSettingBannerCarousel
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardTracker
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker
import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.funding.visa.settings.VisaCardSettingInfo

/**
 * The Visa card dashboard: the card's status, details (behind a risk verification), lock and
 * unlock, PIN, security settings, replacement, delivery, the enable-setting banners and the more
 * menu (help links). The extras are those VisaCardNavigator puts: "visaCardPurpose" (the card),
 * "from", the drawer flags and "isNavigateToHomepage".
 */
@AndroidEntryPoint
class VisaCardDashBoardActivity : Hilt_VisaCardDashBoardActivity(), IVisaCardDashBoardView {

    @Inject
    lateinit var navigator: VisaCardNavigator

    @Inject
    lateinit var provider: VisaCardDashBoardI18nProvider

    /** Shared with DashBoardMorePopupFragment, which reads it from this activity's store. */
    val presenter: VisaCardDashBoardPresenter by ViewModelLazy(
        VisaCardDashBoardPresenter::class,
        ViewModelStoreProducer(),
        ViewModelFactoryProducer(),
        ViewModelCreationExtrasProducer(null)
    )

    /** The status of the card shown; EMPTY until the dashboard content arrives. */
    var cardStatus: VisaCardStatus = VisaCardStatus.EMPTY
        /**
         * Only this activity changes the status: from loaded card info in showCardInfo, or from a
         * lock update in updateCardLockStatusSuccess.
         */
        private set

    private lateinit var binding: FundActivityDashBoardBinding

    private lateinit var tracker: VisaCardDashBoardPageTracker

    private lateinit var bannerTracker: VisaDashboardBannerTracker

    /**
     * Null until content arrives, either from the intent or from the presenter. Actions that need
     * an id read it through orEmpty, so before loading they pass an empty string.
     */
    private var cardInfo: VisaCardInfo? = null

    /**
     * Backs isCoachMarkActive for the presenter. It is set by showUserGuide and cleared in the
     * coach mark's close callback.
     */
    private var coachMarkActive = false

    /**
     * Read once in onCreate; onBackPressed uses it to decide between the homepage and a normal
     * back.
     */
    private var isNavigateToHomepage = false

    /**
     * The drawer type awaiting the user's answer. It is cleared when the answer arrives and saved
     * in onSaveInstanceState, so a recreated activity still knows which setting the drawer's
     * result refers to.
     */
    private var pendingBannerType: VisaDashboardBannerTrackingConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityDashBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tracker = VisaCardDashBoardPageTracker(this)
        bannerTracker = VisaDashboardBannerTracker(this)
        pageTrackerObserver.add(tracker).add(bannerTracker)
        providePresenter(presenter)

        // When this flag is true, back goes to the homepage instead of the previous screen.
        // navigateToDashBoardAfterActiveSuccess passes true.
        isNavigateToHomepage = intent.getBooleanExtra(VISA_IS_NAVIGATE_TO_HOMEPAGE, false)
        (intent.getSerializableExtra(VISA_CARD_PURPOSE) as? VisaCardInfo)?.let { showCardInfo(it) }

        initTitle()
        initListeners()
        initBanners()

        // The presenter emits URL events. Each is taken through getContentIfNotHandled before this
        // activity navigates to it.
        presenter.observer(this) { event ->
            event.getContentIfNotHandled()?.let { navigator.navigateByUrl(this, it) }
        }
        // The enable drawers report the user's answer here. Both drawers are dismissed whatever
        // the answer was. The pending type is cleared before acting, so a repeated result finds
        // null and cannot start a second verification. Only a yes with a known type goes on: for
        // example, OVERSEAS_SPENDING verifies with VISA_CARD_INTERNATIONAL_UPDATE and the current
        // cardStatus.
        supportFragmentManager.setFragmentResultListener(REQUEST_KEY_ENABLE_NOW, this) { _, result ->
            val enable = result.getBoolean(EXTRA_USER_CLICK_ENABLE_NOW)
            dismissEnableDrawers()
            val type = pendingBannerType
            pendingBannerType = null
            if (enable && type != null) {
                presenter.onShowEnableSettingBottomDrawer(type)
                presenter.startVerify(bannerTypeToSceneType(type), cardStatus)
            }
        }

        // The post-purchase guide's "activate now" (VisaCardPostActivationDialogFragment) starts the activation.
        supportFragmentManager.setFragmentResultListener(REQUEST_KEY_ACTIVATE, this) { _, result ->
            (supportFragmentManager.findFragmentByTag(VisaCardPostActivationDialogFragment::class.java.simpleName) as? DialogFragment)?.dismiss()
            // A yes starts the activation with the delivery's tracking id. With no card info
            // loaded, it passes an empty id.
            if (result.getBoolean(EXTRA_USER_CLICK_ACTIVATE)) {
                navigator.navigateToCardActive(this, cardInfo?.cardDeliveryInfo?.trackingId.orEmpty())
            }
        }

        // On recreation, the fragment manager brings back any open drawer itself, so only its
        // pending type is restored and no second drawer is shown. On a fresh start, the launch
        // flags open at most one drawer. Oversea spending wins when both flags are set.
        if (savedInstanceState != null) {
            pendingBannerType = savedInstanceState.getSerializable(KEY_PENDING_BANNER_TYPE) as? VisaDashboardBannerTrackingConfig
        } else if (intent.getBooleanExtra(VISA_CARD_SHOW_OVERSEA_SPENDING, false) ||
            intent.getBooleanExtra(VISA_CARD_SHOW_ENABLE_OVERSEA_SPENDING, false)
        ) {
            showEnableDrawer(VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING)
        } else if (intent.getBooleanExtra(VISA_CARD_SHOW_ENABLE_RECURRING_PAYMENTS, false)) {
            showEnableDrawer(VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS)
        }

        // Loading is shown before the request. showDashBoardInfoFailed is where it gets hidden.
        showLoading()
        presenter.getDashBoardContent()
    }

    private fun initTitle() {
        // The title's right-hand icon opens the more menu, set up in the listener below.
        binding.ctvTitleLayout.setTitleVisible(provider.getTitle(), R.drawable.tngd_outlined_more_vertical)
        binding.ctvTitleLayout.setOnLeftClick { onBackPressed() }
        binding.ctvTitleLayout.setOnRightClick {
            DashBoardMorePopupFragment.newInstance()
                .show(supportFragmentManager, DashBoardMorePopupFragment.getTAG())
        }
    }

    private fun initListeners() {
        // Every text is set by the i18n provider before any click listener is attached.
        provider.setCardDetails(binding.ftvCardDetailContent)
        provider.setCardSecurity(binding.ftvCardSecurity)
        provider.setCardReplacement(binding.ftvCardReplacement)
        provider.setUpdatePin(binding.ftvCardUpdatePin)
        provider.setUpdatePinHint(binding.ftvCardUpdatePinHint)
        provider.setDashBoardTips(binding.ftvInfoSecureTip)
        provider.setCardActive(binding.ftvCardActive)
        provider.setTrackNow(binding.rlDeliveredLayout.ftvCardTrackNow)
        provider.setDeliveryTips(binding.rlDeliveredLayout.ivNewCardBannerTips)
        provider.setCopyTips(binding.layoutCardArt.viewCardBg.ftvCopy)
        provider.setSwipeUp(binding.layoutCardArt.viewCardBg.swipeHint)
        provider.setBannerContent(binding.clTravelBanner.travelBannerTitle)
        provider.setBannerZeroMark(binding.clTravelBanner.travelBannerTagOne)
        provider.setBannerNoHiddenFee(binding.clTravelBanner.travelBannerTagTwo)
        provider.setBannerGlobalPayment(binding.clTravelBanner.travelBannerTagThree)
        provider.setBannerCoachMark(binding.clTravelBanner.travelCoachMark)
        provider.setDealBannerTitle(binding.clDealOfTheMonthBanner.ftvTitle)
        provider.setDealBannerBody(binding.clDealOfTheMonthBanner.ftvContent)
        provider.setGokBanner(
            binding.layoutCardArt.ftvGokBannerActiveTitle,
            binding.layoutCardArt.ftvGokBannerActiveCta,
            binding.layoutCardArt.ftvGokBannerPowered
        )

        // Pull-to-refresh reruns the same content query as onCreate. The presenter ends the
        // indicator through stopPullToRefresh.
        binding.refreshLayout.setOnRefreshListener { presenter.getDashBoardContent() }
        binding.ftvCardActive.setOnClickListener {
            tracker.onActiveClick()
            navigator.navigateToCardActive(this, cardInfo?.cardDeliveryInfo?.trackingId.orEmpty())
        }
        // Card details appear only after risk verification. The presenter gets the scene together
        // with the current status, and the numbers arrive in queryCardNumberSuccess.
        binding.llCardDetailWrapper.setOnClickListener {
            tracker.onCardDetailClick(true)
            presenter.startVerify(VISA_CARD_DETAILS_SCENE, cardStatus)
        }
        binding.llCardStateWrapper.setOnClickListener { onCardLockClick() }
        binding.ftvCardSecurity.setOnClickListener {
            tracker.onCardSecurityClick()
            presenter.startVerify(VISA_CARD_SECURITY_SCENE, cardStatus)
        }
        binding.rlCardUpdatePinLyt.setOnClickListener {
            tracker.onUpdateCardPinClick()
            // Updating the PIN needs the card id. Before any card is loaded, this passes an empty
            // string.
            navigator.navigateToUpdatePin(this, cardInfo?.cardId.orEmpty())
        }
        binding.ftvCardReplacement.setOnClickListener {
            tracker.onCardReplacementClick()
            navigator.navigateToCardReplacement(this)
        }
        binding.rlDeliveredLayout.ftvCardTrackNow.setOnClickListener {
            // The click does nothing until delivery info has been loaded.
            val delivery = cardInfo?.cardDeliveryInfo ?: return@setOnClickListener
            tracker.onTrackNowClick(delivery.deliveryStatus, delivery.deliveryModifiedTime)
            openUrlByBrowser(delivery.deliveryTrackingUrl)
        }
        binding.layoutCardArt.viewCardBg.clCardDetailNew.clCopy.setOnClickListener {
            // The number is shown grouped with spaces and copied without them: for example, "1234
            // 5678" is copied as "12345678". The toast appears only when copyToClipboard reports
            // success.
            val number = binding.layoutCardArt.viewCardBg.clCardDetailNew.ftvCardNumber.text?.toString()
            if (copyToClipboard(this, "visa_card_number", number?.replace(" ", ""))) {
                showToast(provider.getCardNoCopied())
            }
        }
        binding.layoutCardArt.clGokBannerActive.setOnClickListener {
            tracker.onActiveGokClick()
            navigateToGok()
        }
        // Closing hides the GoK banner here at once and tells the presenter. A later content load
        // sets the banner's visibility again from canShowGok.
        binding.layoutCardArt.ivGokBannerActiveClose.setOnClickListener {
            tracker.onCloseGokClick()
            presenter.onGoKBannerClose()
            binding.layoutCardArt.flGokBanner.isVisible = false
        }
    }

    private fun initBanners() {
        // The carousel recomposes whenever the presenter's banner LiveData changes. A null value
        // is drawn as an empty list.
        binding.bannerLayout.setContent {
            val list by presenter.enableSettingBannerList.observeAsState()
            VisaCardEnableSettingBannerCarousel(
                contentList = list.orEmpty(),
                onEnableClick = { onSettingBannerEnableClick(it) },
                onCloseClick = { onSettingBannerCloseClick(it) },
                onViewExposed = { onSettingBannerExposed(it) }
            )
        }
    }

    /**
     * An exhaustive when over the enum: a new banner type will not compile until it gets a
     * verification scene here.
     */
    private fun bannerTypeToSceneType(type: VisaDashboardBannerTrackingConfig): String = when (type) {
        VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING -> VISA_CARD_INTERNATIONAL_UPDATE
        VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS -> VISA_CARD_AUTOBILLING_UPDATE
    }

    /**
     * The type is recorded before the drawer is shown, so the drawer's fragment result can be
     * matched to it. Each drawer is tagged with its class's simple name, which
     * dismissEnableDrawers uses to find it.
     */
    private fun showEnableDrawer(type: VisaDashboardBannerTrackingConfig) {
        pendingBannerType = type
        when (type) {
            VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING ->
                VisaCardEnableOverseaSpendingBottomFragment()
                    .show(supportFragmentManager, VisaCardEnableOverseaSpendingBottomFragment::class.java.simpleName)

            VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS ->
                VisaCardEnableRecurringPaymentBottomDialogFragment()
                    .show(supportFragmentManager, VisaCardEnableRecurringPaymentBottomDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Looks up both tags, so whichever drawer is open gets closed. dismissAllowingStateLoss avoids
     * the exception a plain dismiss throws once state has been saved.
     */
    private fun dismissEnableDrawers() {
        listOf(
            VisaCardEnableOverseaSpendingBottomFragment::class.java.simpleName,
            VisaCardEnableRecurringPaymentBottomDialogFragment::class.java.simpleName
        ).forEach { tag ->
            (supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)
                ?.dismissAllowingStateLoss()
        }
    }

    private fun onCardLockClick() {
        // Only an ACTIVE card takes the lock path. Any other status goes straight to verification
        // without a confirmation dialog.
        val toLock = cardStatus == VisaCardStatus.ACTIVE
        tracker.onCardLockClick(toLock)
        if (!toLock) {
            presenter.startVerify(VISA_CARD_STATUS_UPDATE_SCENE, cardStatus)
            return
        }
        tracker.onCardLockConfirmPopup()
        // Locking asks for confirmation first. Yes starts the same verification scene as
        // unlocking, and cancel only records the click.
        showDialog(
            provider.getCardLockDialogTitle(), "",
            provider.getCardLockDialogYes(), provider.getCardLockDialogCancel(),
            { _, _ ->
                tracker.onCardLockConfirmYesClick()
                presenter.startVerify(VISA_CARD_STATUS_UPDATE_SCENE, cardStatus)
            },
            { _, _ -> tracker.onCardLockConfirmCancelClick() },
            true
        )
    }

    private fun showCardInfo(info: VisaCardInfo) {
        cardInfo = info
        // The status comes from the loaded info, and the presenter is given the card id.
        cardStatus = info.visaCardStatus
        presenter.initCardId(info.cardId)
        tracker.setActive(cardStatus)
        updateCardStatusViews()
        val delivery = info.cardDeliveryInfo
        // The delivery box shows only for an ISSUED card whose delivery status the presenter does
        // not count as delivered. For example, an ACTIVE card, or an issued card already
        // delivered, hides it. Within the box, the track-now link shows only if the presenter
        // allows that delivery's URL.
        val showDelivery = cardStatus == VisaCardStatus.ISSUED && delivery != null &&
                !presenter.isDelivered(delivery.deliveryStatus)
        binding.rlDeliveredLayout.root.isVisible = showDelivery
        if (showDelivery && delivery != null) {
            provider.setDeliveryStatus(delivery.deliveryStatus, info.allowReplace, binding.rlDeliveredLayout.ftvCardDeliveredStatus)
            provider.setDeliveryStatusTips(delivery.deliveryStatus, info.allowReplace, binding.rlDeliveredLayout.ftvCardDeliveredTips)
            binding.rlDeliveredLayout.ftvCardTrackNow.isVisible = presenter.displayUrlEnable(delivery)
        }
    }

    private fun updateCardStatusViews() {
        // An issued card shows only the activate button, and every other status shows the card
        // control rows. The lock row offers unlock for a LOCKED card and lock for anything else.
        // The locked tip on the card art shows only for LOCKED.
        val issued = cardStatus == VisaCardStatus.ISSUED
        binding.ftvCardActive.isVisible = issued
        binding.llCardControlLayout.isVisible = !issued
        if (cardStatus == VisaCardStatus.LOCKED) {
            provider.setUnlock(binding.ftvCardStateContent)
            provider.setCardLocked(binding.layoutCardArt.viewCardBg.ftvTipsLocked)
        } else {
            provider.setLocked(binding.ftvCardStateContent)
        }
        binding.layoutCardArt.viewCardBg.ftvTipsLocked.isVisible = cardStatus == VisaCardStatus.LOCKED
    }

    /**
     * Only the pending drawer type is stored here. The drawer fragment itself is restored by the
     * fragment manager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_PENDING_BANNER_TYPE, pendingBannerType)
    }

    override fun onBackPressed() {
        // When the flag is set, the previous screen is skipped and the homepage opens instead.
        if (isNavigateToHomepage) {
            navigator.navigateToHome(this)
        } else {
            super.onBackPressed()
        }
    }

    /** Exposure of an enable-setting banner (BannerExposedHandler). */
    fun onSettingBannerExposed(config: VisaDashboardBannerTrackingConfig) {
        bannerTracker.trackBannerExposure(config)
    }

    /** Enable click on a banner: query the settings and open them with that setting on. */
    fun onSettingBannerEnableClick(config: VisaDashboardBannerTrackingConfig) {
        bannerTracker.trackBannerClick(config)
        // The presenter answers through onQueryCardSecurityAndEnableSettingSuccess with this same
        // config, so the settings page knows which control to switch on.
        presenter.queryCardSecurityAndEnableSetting(config, cardStatus)
    }

    fun onSettingBannerCloseClick(config: VisaDashboardBannerTrackingConfig) {
        presenter.closeEnableSettingBanner(config)
    }

    fun onOverseaBannerCloseClick() {
        // Hides the oversea banner by setting the presenter's visibility state, then has the
        // presenter count the close.
        presenter.overseaBannerVisibility.value = false
        presenter.incrementBannerClose()
    }

    override fun showLoadingAnimation() {
        // The lock animation runs over the card art while a lock update is in flight. Both
        // updateCardLockStatusSuccess and updateCardLockStatusFailed end it.
        binding.layoutCardArt.viewCardBg.lavLockAnimation.isVisible = true
        binding.layoutCardArt.viewCardBg.lavLockAnimation.playAnimation()
    }

    override fun stopAnimation() {
        binding.layoutCardArt.viewCardBg.lavLockAnimation.cancelAnimation()
        binding.layoutCardArt.viewCardBg.lavLockAnimation.isVisible = false
    }

    override fun stopPullToRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun showDashBoardInfoSuccess(info: VisaCardInfo?) {
        if (info == null) {
            return
        }
        showCardInfo(info)
        // initOverseaBannerSection runs in the activity's lifecycleScope, so it is cancelled if
        // the page is destroyed before it finishes.
        lifecycleScope.launch { initOverseaBannerSection() }
        presenter.initFxBanner(true)
        presenter.queryClickToPayStatus()
        presenter.queryVisaConfigByCdp(this)
        presenter.queryCdp(this)
        // canShowGok is compared with true, so a null value hides the GoK banner.
        binding.layoutCardArt.flGokBanner.isVisible = presenter.canShowGok == true
        // A card just bought (issued, not yet activated) shows its guide once.
        if (cardStatus == VisaCardStatus.ISSUED && presenter.isFistPurchased()) {
            // The first-purchase flag is written before the guide is shown, so a later
            // pull-to-refresh, which reaches this method again, does not show the guide twice.
            presenter.setFirstPurchased()
            VisaCardPostActivationDialogFragment().show(supportFragmentManager, VisaCardPostActivationDialogFragment::class.java.simpleName)
        }
        // The same show-once rule applies to the first time the card is seen ACTIVE: the coach
        // mark guide opens once.
        if (cardStatus == VisaCardStatus.ACTIVE && presenter.isFirstActivated()) {
            presenter.setFirstActivated()
            showUserGuide()
        }
    }

    override fun showDashBoardInfoFailed(errorCode: String, message: String) {
        hideLoading()
        // Error code 1002 opens the limit dialog. Any other code shows the returned message as a
        // toast.
        if ("1002" == errorCode) {
            showLimitDialog()
        } else {
            showToast(message)
        }
    }

    override fun queryCardNumberSuccess(detail: VisaCardDetailBean) {
        // Reveals the number (with spaces, which the copy button strips), the expiry date and the
        // CVV on the card art.
        binding.layoutCardArt.viewCardBg.clCardDetailNew.apply {
            root.isVisible = true
            ftvCardNumber.text = detail.numberWithSpace
            ftvCardExpDate.text = detail.expireDate
            ftvCardSecurityCode.text = detail.cvv
        }
    }

    override fun queryCardNumberFailed(errorCode: String, message: String) {
        showToast(message)
    }

    /**
     * The new status is written both to cardStatus and to the stored info's raw status, so later
     * reads of either agree. Only an unlock, a new status of ACTIVE, shows a toast.
     */
    override fun updateCardLockStatusSuccess(status: VisaCardStatus) {
        stopAnimation()
        cardStatus = status
        cardInfo?.cardStatus = status.status
        tracker.setActive(status)
        updateCardStatusViews()
        if (status == VisaCardStatus.ACTIVE) {
            showToast(provider.getCardUnlocked())
        }
    }

    override fun updateCardLockStatusFailed(errorCode: String, message: String) {
        stopAnimation()
        showToast(message)
    }

    override fun verifyFailed(errorCode: String, message: String) {
        showToast(message)
    }

    override fun onQueryCardSettingSuccess(result: VisaCardSettingInfo?) {
        // A null result is ignored. Otherwise the settings open with a flag saying whether the
        // card is still ISSUED.
        result ?: return
        navigator.navigateToCardSettings(this, result, cardStatus == VisaCardStatus.ISSUED)
    }

    override fun onQueryCardSettingError(status: String?, message: String?) {
        showToast(message)
    }

    override fun onQueryCardSecurityAndEnableSettingSuccess(
        bannerType: VisaDashboardBannerTrackingConfig,
        result: VisaCardSettingInfo?
    ) {
        // A null result is ignored. The banner's security control is looked up in the map, and a
        // type missing from it passes an empty string.
        result ?: return
        navigator.navigateToCardSettingsWithBannerSettingEnabled(
            this, result, cardStatus == VisaCardStatus.ISSUED,
            bannerTypeToSecuritySettingMap[bannerType].orEmpty(), true
        )
    }

    override fun onQueryCardSecurityAndEnableSettingFail(status: String?, message: String?) {
        showToast(message)
    }

    override fun onEnableOverseaSpendingSuccess() {
        showToast(provider.getToastSuccess())
    }

    override fun onEnableOverseaSpendingFail(status: String?, message: String?) {
        showToast(message)
    }

    override fun onEnableRecurringPaymentSuccess() {
        showToast(provider.getRecurringPaymentToastSuccess())
    }

    override fun onEnableRecurringPaymentFail(status: String?, message: String?) {
        showToast(message)
    }

    override fun showClickToPayBanner() {
        binding.cvClickToPay.isVisible = true
        binding.cvClickToPay.setContent {
            // The toggle follows the presenter's Click to Pay state flow, and each change goes
            // back to the presenter. A failed update is answered by onClickToPayFailUpdate with a
            // try-again toast.
            val checked by presenter.visaClickToPayState.collectAsState()
            VisaClickToPay(
                checked = checked,
                title = provider.getVisaClickToPayBannerTitle(),
                body = provider.getVisaClickToPayBannerBody(),
                securityTips = provider.getVisaClickToPaySecurityTips(),
                onToggleChange = { presenter.updateClickToPayStatus(it) },
                onTextLinkClick = { openUrlInApp(it) }
            )
        }
    }

    /**
     * Rate is the value of one MYR in the currency; the title names the currency only when the
     * user is overseas.
     */
    override fun showFxBanner(rate: String, currencyCode: String, isOversea: Boolean) {
        binding.clFxBanner.root.isVisible = true
        // Example: rate "3.10" with "USD" while overseas gives a title naming USD and a body
        // pairing "MYR 1" with "USD 3.10". At home, the title gets an empty currency.
        binding.clFxBanner.ftvTitle.text = provider.getFxBannerTitle(if (isOversea) currencyCode else "")
        binding.clFxBanner.ftvContent.text = provider.getFxBannerBody("MYR 1", "$currencyCode $rate")
        provider.setFxBannerIndicativeHint(binding.clFxBanner.ftvIndicativeHint)
        binding.clFxBanner.root.setOnClickListener {
            VisaFxRateDashboardTracker(this).onVisaFxRateBannerClicked()
            // The FX rate dashboard opens with the card id, or an empty string before any card is
            // loaded.
            navigator.navigateToFxRateDashboard(this, cardInfo?.cardId.orEmpty())
        }
    }

    override fun trackClickToPayStatusUpdate(status: Boolean) {
        tracker.onClickToPayToggleClick(status)
    }

    override fun onClickToPayFailUpdate(status: String?) {
        showToast(provider.getVisaClickToPayTryAgain())
    }

    override fun onGetVisaConfig(config: VisaTravelConfigBean?) {
        // The upgrade banner shows only when the config has a non-empty deeplink, so a null config
        // hides it. The exposure is tracked each time a config arrives and the banner is visible.
        binding.clTravelBanner.root.isVisible = !config?.upgradeDeeplink.isNullOrEmpty()
        binding.clTravelBanner.root.setOnClickListener {
            tracker.onUpgradeBannerClick()
            config?.upgradeDeeplink?.let { openUrlInApp(it) }
        }
        if (binding.clTravelBanner.root.isVisible) {
            tracker.onUpgradeBannerExpose()
        }
    }

    override fun onGetHighLightItems(items: MutableList<VisaHighlightItem>) {
        // The section is hidden for an empty list. A new adapter is built on each call, and a
        // click hands the item at the tapped position in this list to the presenter.
        binding.layoutHighlight.root.isVisible = items.isNotEmpty()
        provider.setHighlight(binding.layoutHighlight.ftvHighlight)
        val adapter = VisaDashboardHighlightAdapter()
        adapter.setOnItemClickListener { _, _, position -> presenter.handleHighlightAction(items[position]) }
        binding.layoutHighlight.rvHighlight.adapter = adapter
        adapter.setList(items)
    }

    override fun isCoachMarkActive(): Boolean = coachMarkActive

    override fun openUrlInApp(url: String) {
        navigator.navigateInApp(this, url)
    }

    override fun openUrlByBrowser(url: String) {
        navigator.navigateToOpenUrl(this, url)
    }

    override fun navigateToGok() {
        navigator.navigateToCrossToGok(this)
    }

    override fun showUserGuide() {
        // coachMarkActive stays true until the coach mark's close callback runs. That callback
        // then runs the presenter's queued functions over a copy made by toList, so a function
        // that changes the queue does not disturb the loop.
        coachMarkActive = true
        VisaCardActivatedCoachMark(this, binding, provider) {
            coachMarkActive = false
            presenter.blockedFunctionsToExecuteAfterCoachMark.toList().forEach { it() }
        }.show()
    }
}
