/*
 * Fills the post-payment promotion area of a page. queryPromotions takes one of two paths. The
 * newer path runs pre-checks, starts observers on the activity-scoped view model and then sends a
 * query. The older path observes a LiveData result. Both paths end in handleCampaigns, which sends
 * each PromoCampaign to a handler that fills one of the page's views. The zero-point, auto-apply,
 * recommend and multiplier handlers each call setContent on the view that
 * page.getBannerComposeView() returns, so the order of the campaigns matters. The delegate also
 * passes the page's lifecycle, enroll banner view and tracker on to direct-enroll code.
 */
package my.com.dorrevia.promo.ui

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.autoApplyVoucherSwitch
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.PromotionStorageImpl
import my.com.dorrevia.promo.LoyaltyErrorRedeemType
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromoCampaign
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromotionScenario
import my.com.dorrevia.promo.error.LoyaltyRedeemErrorManager
import my.com.dorrevia.promo.error.LoyaltyRedeemViewErrorManager
import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker
import my.com.dorrevia.promo.ui.i18n.PaymentSuccessPromoI18n
import my.com.dorrevia.promo.ui.view.BaseLoyaltyEnrollBannerView
import my.com.dorrevia.promo.ui.view.LoyaltyAutoApplyVoucherCompose
import my.com.dorrevia.promo.ui.view.LoyaltyMerchantBanner
import my.com.dorrevia.promo.ui.view.LoyaltyRecommendVoucherBanner
import my.com.dorrevia.promo.ui.view.LoyaltyVoucherAttributes
import my.com.dorrevia.promo.ui.view.LoyaltyZeroPointBanner
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.R as UikitR
import my.com.dorrevia.common.R as CommonR

/**
 * It implements IDirectEnrollLoyaltyPage, so it can pass itself to DirectEnrollLoyaltyPageDelegate
 * and act as the LifecycleOwner for lifecycleScope and fragment result listeners.
 */
internal class PaymentSuccessPromoPageDelegate(
    private val page: IPaymentSuccessPromoPage,
    private val activity: ComponentActivity,
    internal val paymentPromoPage: IPaymentPromoPage,
) :
    IDirectEnrollLoyaltyPage {
    /**
     * Created lazily from the activity's ViewModelStore, so every activity-scoped user of this
     * type shares it. It must not be read before the activity is attached.
     */
    internal val viewModel: PaymentSuccessPromoViewModel by activity.viewModels()
    private val i18n = PaymentSuccessPromoI18n()
    /**
     * Read from the page once, when the delegate is built.
     */
    private val tracker = page.loyaltyEnrollBannerTracker
    /**
     * Makes sure handleCampaigns reports the query result to the tracker at most once for each
     * delegate; oldPromotion sets it first so that report is not made twice.
     */
    private var isPromoTracked = false

    private fun buildBannerContentWithLinkText(
        content: String,
        linkText: String,
        listener: View.OnClickListener,
    ): SpannableString? {
        // indexOf finds only the first match. For example, content "Get cashback. View" with
        // linkText "View" gives linkStart 14 and linkEnd 18. An empty linkText would give 0, which
        // is why the empty check comes next.
        val linkStart = content.indexOf(linkText)
        // A mismatch is logged and returns null instead of throwing; callers then skip the setup,
        // so the banner just does not appear.
        if (content.isEmpty() || linkText.isEmpty() || linkStart == -1) {
            LogUtils.e(
                IllegalArgumentException(
                    "$content and $linkText not match"
                ),
                true
            )
            return null
        }
        val linkEnd = linkStart + linkText.length
        val spannableString = SpannableString(content)
        // The color is resolved once and captured by the span.
        val linkColor = ContextCompat.getColor(activity, CommonR.color.tngd_0064FF)
        // Overriding updateDrawState without calling super replaces ClickableSpan's default
        // underline and link color with this color only.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
            }
        }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Only a null config uses the default path. An empty config string yields the bare h5BaseUrl.
     */
    private fun navigatePastCollectionPage() {
        val pastCollectionPageUrl = getStringConfig(
            "go_reward_past_collection_page_url"
        ) ?: "s/loyalty/index.html#/collections?status=PAST"
        val url = ClientHelper.getTngBuildConfig().h5BaseUrl + pastCollectionPageUrl
        WebViewMicroApp.start(
            activity,
            url
        )
    }

    private fun navigateDetailsRewardPage(activityId: String) {
        // Builds a catalogue-detail hash route; activityId is appended as is.
        val url =
            ClientHelper.getTngBuildConfig().h5BaseUrl + ("s/loyalty/index.html#/catalogue-detail?" + "isDeeplink=true" + "&activityId=" + activityId + "&from=payment")
        WebViewMicroApp.start(activity, url)
    }

    private fun navigateCollectionDetailPage(certificateId: String?) {
        // Called only from the auto-apply banner click, after certificateId has been checked to be
        // non-empty.
        val url =
            ClientHelper.getTngBuildConfig().h5BaseUrl + ("s/loyalty/index.html#/collections-detail?" + "certificateId=" + certificateId + "&status=PAST")
        WebViewMicroApp.start(activity, url)
    }

    private fun navigateVoucherListingPage() {
        // Unlike the other routes, this URL comes whole from config and is not prefixed with
        // h5BaseUrl.
        WebViewMicroApp.start(activity, PromotionAmcsCenter.voucherListingUrl)
    }

    /**
     * Used as the CTA of the merchant multiplier banner, so it also reports that click.
     */
    internal fun navigateRewardPage() {
        val url = ClientHelper.getTngBuildConfig().h5BaseUrl + "s/loyalty/index.html#/catalogue"
        WebViewMicroApp.start(activity, url)
        tracker.onMerchantMultiplierBannerClick()
    }

    internal fun navigateLearnMore() {
        WebViewMicroApp.start(
            activity,
            "https://www.wallet.example/consumer/ewallet-features/gorewards/payment-methods/"
        )
        tracker.onZeroPointClick()
    }

    /**
     * Shared by the cashback and certificate banners: both dispatch their configured link and
     * report the same ppu click event.
     */
    private fun onCashbackCertificateBannerClick(link: String) {
        URIDispatcherImp.dispatchURI(activity, link)
        tracker.ppuBannerClick()
    }

    /**
     * Fills the cashback/certificate banner view. If that view is null, or the link text is not
     * found in the content, nothing is shown.
     */
    private fun handleCashbackBanner(cashbackBanner: PromoCampaign.CashBackBanner) {
        val content = i18n.cashbackBannerText
        val linkText = i18n.cashbackBannerLinkText
        val spannableString =
            buildBannerContentWithLinkText(content, linkText) {
                onCashbackCertificateBannerClick(
                    cashbackBanner.bannerConfig.link
                )
            }
        spannableString?.let {
            page.getCashbackCertificateBannerView()?.setup(
                toValidString(cashbackBanner.bannerConfig.iconURL),
                it
            )
        }
    }

    /**
     * Same as the cashback banner, but the text includes awardValue and it writes into the same
     * banner view, so a later banner in the list replaces an earlier one.
     */
    private fun handleCertificateBanner(certificateBanner: PromoCampaign.CertificateBanner) {
        val content = i18n.getCertificateBannerText(certificateBanner.awardValue)
        val linkText = i18n.certificateBannerLinkText
        val spannableString = buildBannerContentWithLinkText(
            content,
            linkText
        ) { onCashbackCertificateBannerClick(certificateBanner.bannerConfig.link) }
        spannableString?.let {
            page.getCashbackCertificateBannerView()?.setup(
                toValidString(certificateBanner.bannerConfig.iconURL),
                it
            )
        }
    }

    private fun handlePpuBanner() {
        // The exposure is reported only when the page has a ppu banner view.
        page.getPpuBannerView()?.let {
            it.setUp()
            tracker.ppuBannerExpose()
        }
    }

    private fun handleLoyaltyCampaign(it: PromoCampaign.LoyaltyCampaign) {
        when (it) {
            is PromoCampaign.LoyaltyEnrollBanner -> {
                page.getLoyaltyEnrollBannerView()
                // Passes this delegate in, so the enroll code reaches the page's view, tracker and
                // lifecycle through the overrides at the bottom.
                DirectEnrollLoyaltyPageDelegate().init(this, activity)
            }

            is PromoCampaign.LoyaltyPoints -> {
                // In order: the points label, then the multiplier icon, then the multiplier
                // banner.
                setPointsLabel(it.points.toString())
                setMultiplierLabel(it.multiplierImage)
                setMultiplierBanner(it)
            }
        }
    }

    private fun handleZeroPoint() {
        // Reuses the points label but restyles it as an alert with the zero-point text.
        val tv = page.getLoyaltyPointsView()
        tv.text = i18n.zeroPointEarned
        tv.setBackgroundResource(CommonR.drawable.bg_alert_light_corner_4)
        tv.setTextColor(ContextCompat.getColor(tv.context, UikitR.color.tngd_default_text_alert_dark))
        tv.visibility = View.VISIBLE
        val composeView = page.getBannerComposeView()
        composeView.setContent {
            LoyaltyZeroPointBanner(
                i18n.earnPointBannerTitle,
                i18n.earnPointBannerMsg,
                i18n.earnPointBannerCta
            ) { navigateLearnMore() }
            // Because these run inside the composable content, they fire when the content composes
            // and again on any recomposition, not when setContent is called.
            tracker.onZeroPointExpose()
            composeView.visibility = View.VISIBLE
        }
    }

    private fun handleAutoApplyVoucher(campaign: PromoCampaign.AutoApplyVoucherBanner) {
        // When the switch is off, nothing is shown and no click handler is attached.
        if (!autoApplyVoucherSwitch) {
            return
        }
        val attr = campaign.attributes
        // Sets the click handler on the campaign's own attributes object before it goes to the
        // composable. A null or empty certificateId opens the past-collections list; any other
        // value opens that certificate's detail.
        attr.onBannerClick = {
            if (attr.certificateId.isNullOrEmpty()) {
                navigatePastCollectionPage()
            } else {
                navigateCollectionDetailPage(attr.certificateId)
            }
            tracker.trackAutoApplyVoucherClick(attr.certificateId)
        }
        val composeView = page.getBannerComposeView()
        // The horizontal margins are cleared so this banner spans the full width. They stay
        // cleared for any later content set on the same view. Assigning layoutParams again makes
        // the view lay out anew.
        val params = composeView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 0
        params.marginEnd = 0
        composeView.layoutParams = params
        composeView.setContent {
            LoyaltyAutoApplyVoucherCompose(attr)
        }
        composeView.visibility = View.VISIBLE
    }

    private fun handleRecommendBanner(banner: PromoCampaign.RecommendBanner) {
        // When the contingency flag is on, the banner is skipped entirely.
        if (PromotionAmcsCenter.isLoyaltyRecommendBannerContingencyOn) {
            return
        }
        val composeView = page.getBannerComposeView()
        composeView.setContent {
            // Built inside composition, so it is rebuilt on each recomposition.
            val attr = LoyaltyVoucherAttributes(
                banner.logoUrl,
                banner.voucherStartDate,
                banner.voucherEndDate,
                banner.voucherDays,
                banner.title,
                banner.pointCost,
                i18n,
                tracker,
                banner.activityId,
                banner.state
            )
            // Three callbacks, in order: view the details, open the listing for a voucher already
            // redeemed, and redeem. Redeem failures come back through viewModel.errorState, which
            // observePromoCampaigns handles.
            LoyaltyRecommendVoucherBanner(attr,
                {
                    navigateDetailsRewardPage(banner.activityId)
                    tracker.onRecommendVoucherViewClick(banner.activityId)
                },
                {
                    navigateVoucherListingPage()
                    tracker.onRecommendVoucherRedeemedViewClick(banner.activityId)
                },
                {
                    viewModel.redeemVoucherView(banner.activityId)
                    tracker.onRecommendVoucherRedeemClick(banner.activityId)
                })
            // Unlike the other banners, visibility here follows banner.visible.
            composeView.visibility = if (banner.visible) View.VISIBLE else View.GONE
        }
    }

    private fun loadMultiplierImage(im: ImageView, multiplierImage: String) {
        // Returning false from both callbacks lets Glide go on with its normal handling of the
        // target. The listener only toggles the view's visibility based on the load result.
        ImageLoader.load(activity, multiplierImage)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    im.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    im.visibility = View.VISIBLE
                    return false
                }
            })
            .into(im)
    }

    private fun setMultiplierBanner(it: PromoCampaign.LoyaltyPoints) {
        val annotateText: AnnotatedString? = i18n.getMerchantBannerFullAnnotateText(it.multiplier)
        // Nothing is shown when the text is null or empty, or when the multiplier banner
        // contingency is on.
        if (annotateText == null || annotateText.isEmpty() || PromotionAmcsCenter.isPostPaymentMultiplierBannerContingency()) {
            return
        }
        val composeView = page.getBannerComposeView()
        composeView.setContent {
            LoyaltyMerchantBanner(
                i18n.merchantBannerCta,
                annotateText,
                it.merchantImage
            ) { navigateRewardPage() }
        }
        // Placed outside setContent, so the exposure is reported once per call, unlike the
        // zero-point banner.
        tracker.onMerchantMultiplierBannerExpose()
        composeView.visibility = View.VISIBLE
    }

    internal fun setPointsLabel(points: String) {
        val tv = page.getLoyaltyPointsView()
        // The raw points string is formatted for display before it goes into the label text.
        tv.text = i18n.getLoyaltyPointsEarned(TngMoneyUtils.formatDisplayInteger(points))
        tv.visibility = View.VISIBLE
    }

    internal fun setMultiplierLabel(iconUrl: String?) {
        // With a null or blank URL, or the icon contingency on, the image view is left as it is.
        if (iconUrl == null || iconUrl.isBlank() || PromotionAmcsCenter.isPostPaymentMultiplierIconContingency()) {
            return
        }
        val im = page.getLoyaltyMultiplierView()
        loadMultiplierImage(im, iconUrl)
    }

    internal fun handleCampaigns(it: List<PromoCampaign>) {
        // Campaigns are handled in list order, and several handlers write the same views, so later
        // entries can replace earlier ones.
        for (campaign in it) {
            when (campaign) {
                is PromoCampaign.LoyaltyCampaign -> {
                    handleLoyaltyCampaign(campaign)
                }

                is PromoCampaign.CashBackBanner -> {
                    handleCashbackBanner(campaign)
                }

                is PromoCampaign.PpuBanner -> {
                    handlePpuBanner()
                }

                is PromoCampaign.CertificateBanner -> {
                    handleCertificateBanner(campaign)
                }

                is PromoCampaign.ZeroPoint -> {
                    handleZeroPoint()
                }

                is PromoCampaign.RecommendBanner -> {
                    handleRecommendBanner(campaign)
                }

                is PromoCampaign.AutoApplyVoucherBanner -> {
                    handleAutoApplyVoucher(campaign)
                }
            }
        }
        // Runs after all the handlers. The zero-point pre-check also comes through here, so that
        // path counts as the tracked result too.
        if (!isPromoTracked) {
            isPromoTracked = true
            tracker.onPromoQueryResult(it)
        }
    }

    private fun observePromoCampaigns() {
        // lifecycleScope and lifecycle belong to this delegate, which returns the page's
        // lifecycle. The block is cancelled on stop and started again on each start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The page's state is watched three ways at once: its campaign, its loading flag
                // and its loyalty label.
                observePromoCampaigns(this@PaymentSuccessPromoPageDelegate)
            }
        }
        // Observed with the activity as owner. Each error emission registers the result listener
        // again, and FragmentManager replaces the previous listener for the same key.
        viewModel.errorState.observe(activity) {
            val fm: FragmentManager = paymentPromoPage.getSupportFragmentManager()
            // The listener is tied to this delegate's lifecycle, so FragmentManager removes it
            // when the page is destroyed.
            fm.setFragmentResultListener(
                "ES_REQUEST_KEY",
                this
            ) { _: String, result: Bundle ->
                val state: ErrorScreenEventStates? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and later, the typed getSerializable is used. Older APIs use
                        // the untyped call with a safe cast, which yields null if the key is
                        // missing or holds another type.
                        result.getSerializable(
                            "ES_STATE", ErrorScreenEventStates::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        result.getSerializable("ES_STATE") as? ErrorScreenEventStates
                    }
                // Only a real state clears the listener and dismisses the error dialog, which is
                // looked up by tag; a missing dialog is skipped.
                if (state != null) {
                    fm.clearFragmentResultListener("ES_REQUEST_KEY")
                    (paymentPromoPage.getSupportFragmentManager().findFragmentByTag("UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG") as DialogFragment?)?.dismiss()
                }
            }
            // Redeem-view errors go to their own manager; every other error type goes to the
            // general redeem manager.
            if (it is LoyaltyErrorRedeemType.LoyaltyErrorRedeemView) {
                LoyaltyRedeemViewErrorManager(fm, this, i18n).handleError(it.errorCode)
            } else {
                LoyaltyRedeemErrorManager(fm, this, i18n).handleError(it.errorCode)
            }
        }
    }

    /**
     * Each call wraps this delegate in a new observer.
     */
    internal suspend fun observeFirstPromoCampaign() = CampaignObserver(this).observe()

    internal suspend fun observeSecondPromoCampaign() = LoadingStateObserver(this).observe()

    /**
     * loyaltyPoints may be null when storage has none.
     */
    private fun queryPromo(requestId: String, loyaltyPoints: Int?) {
        viewModel.queryPromotion(requestId, loyaltyPoints)
    }

    private fun oldPromotion(requestId: String) {
        // The when has no else branch, so it compiles only because these two interfaces cover
        // every page type.
        val scenario = when (page) {
            is IAllPromoPage -> {
                if (page.supportLoyalty()) PromotionScenario.ALL else PromotionScenario.LOYALTY_EXCEPT
            }

            is ILoyaltyOnlyPromoPage -> PromotionScenario.LOYALTY_ONLY
        }
        val result = viewModel.oldQueryPromotions(
            requestId, scenario, page.canShowPpuBanner(),
            page.providBizType()
        )
        // Observed with the page as owner. Every emission is tracked, including empty ones.
        // Exceptions are logged and swallowed, so one failing handler stops the rest of that list
        // but not later emissions.
        result.observe(page) {
            try {
                isPromoTracked = true
                tracker.onPromoQueryResult(it)
                if (it.isNotEmpty()) {
                    handleCampaigns(it)
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    /**
     * @return true：need query promo config，false: do nothing
     * */
    private fun preCheckForPromoQuery(): Boolean {
        // Only an explicit false shows the enroll banner; null goes on to the next check. No query
        // is sent in this case.
        if (PromotionStorageImpl.getAmcsIsLoyaltyUserFlag() == false) {
            val loyaltyEnrollBanner = PromoCampaign.LoyaltyEnrollBanner(
                PromotionAmcsCenter.getLoyaltyProgramLandingUrl()
            )
            handleLoyaltyCampaign(loyaltyEnrollBanner)
            return false
        }
        // Pages that need the yellow banner get the zero-point state instead of a query.
        if (PromotionAmcsCenter.isYellowBannerNeedShow(page.providBizType())) {
            handleCampaigns(listOf(PromoCampaign.ZeroPoint))
            return false
        }
        return true
    }

    /**
     * The public entry point. An empty requestId is logged and nothing else happens. On the newer
     * path, the observers are started before the query is sent.
     */
    fun queryPromotions() {
        val requestId = page.getRequestId()
        if (requestId.isEmpty()) {
            LogUtils.e(IllegalArgumentException("requestId in $page should not be empty"))
            return
        }

        if (PromotionAmcsCenter.isPostPaymentPromoEnhanceOn) {
            if (preCheckForPromoQuery()) {
                observePromoCampaigns()
                queryPromo(
                    requestId,
                    PromotionStorageImpl.getLoyaltyPoints()
                )
            }
        } else {
            oldPromotion(requestId)
        }
    }

    /**
     * Passes on the page's lifecycle, which lifecycleScope, repeatOnLifecycle and the fragment
     * result listener all follow.
     */
    override val lifecycle: Lifecycle get() {
        return page.lifecycle
    }

    override fun getLoyaltyEnrollBannerView(): BaseLoyaltyEnrollBannerView {
        return page.getLoyaltyEnrollBannerView()
    }

    /**
     * Returns the tracker captured from the page at construction.
     */
    override fun getLoyaltyEnrollBannerTracker(): PaymentSuccessPromoPageTracker = tracker

}
