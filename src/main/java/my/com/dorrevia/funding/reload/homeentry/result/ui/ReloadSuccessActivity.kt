/*
 * Fills the page in onCreate from the result model that the base class supplies. The header shows
 * the amount, a card view appears when there is one, a fee breakdown when there is one, and a done
 * button closes the page. The banner comes later: onCreate observes the view model's banner
 * LiveData and then calls init with the model, so the type the view model posts reaches
 * showBanner. The tracker is created lazily because its intl-card flag reads resultModel, which
 * must not be read while the activity is being constructed.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityReloadSuccessBinding
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.i18n.IntlReloadSuccessBreakdownI18n
import my.com.dorrevia.funding.reload.homeentry.result.ui.i18n.ReloadSuccessI18n
import my.com.dorrevia.funding.reload.homeentry.result.ui.tracker.ReloadSuccessTracker
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.AdminFeeResultBreakdownView
import my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.BannerType
import my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModel
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * The "reload successful" page: the amount added, the card used, the admin fee breakdown when a fee
 * was charged, and the Go+ or PPU banner [ReloadSuccessViewModel] picks.
 */
@AndroidEntryPoint
class ReloadSuccessActivity : Hilt_ReloadSuccessActivity<AbsResultModel.SuccessModel>() {

    private val binding by lazy { FundActivityReloadSuccessBinding.inflate(layoutInflater) }
    private val viewModel: ReloadSuccessViewModel by viewModels()
    private val i18n = ReloadSuccessI18n()
    /**
     * NONE skips locking because the tracker is first touched on the main thread in onCreate. The
     * flag is true only when the breakdown exists and has an intlCard.
     */
    private val tracker by lazy(LazyThreadSafetyMode.NONE) {
        ReloadSuccessTracker(this, resultModel.breakdownModel?.intlCard != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        val model = resultModel
        binding.topView.setUp(
            i18n.reloadSuccessMsg(),
            "${model.currency} ${model.amount}",
            R.drawable.common_icon_pay_success
        )
        binding.topView.applySuccess()
        model.bankCardModel?.let { binding.bankCardView.setUp(it) }
        // setUpBreakdown reads breakdownModel again itself. The let only skips the call when there
        // is no breakdown, and the slot is made visible only inside that method.
        model.breakdownModel?.let { setUpBreakdown(model) }
        binding.tvDone.text = i18n.doneBtn()
        binding.tvDone.onThrottleClick { finish() }
        // The observer is registered before init, so the banner type that init leads to is
        // delivered to showBanner once the page is started.
        viewModel.bannerLiveData.observe(this) { showBanner(it) }
        viewModel.init(model)
        // Reports the page's amount and currency to the tracker each time onCreate runs.
        tracker.onCreate(model.amount, model.currency, false)
    }

    /** International cards get the expandable compose breakdown, others the plain fee rows. */
    private fun setUpBreakdown(model: AbsResultModel.SuccessModel) {
        val breakdown = model.breakdownModel ?: return
        val intlCard = breakdown.intlCard
        val slot = binding.flAdminFeeSlot
        // Example: a breakdown with an intlCard goes to the compose view, whose view-more clicks
        // report whether that card is a credit card. Without an intlCard, the plain view gets the
        // same breakdown plus this page's i18n.
        if (intlCard != null) {
            slot.addView(ComposeView(this).apply {
                setContent {
                    TngdTheme(TextStyleVersion.VERSION_1) {
                        IntlAdminFeeResultBreakdownView(
                            IntlReloadSuccessBreakdownI18n(),
                            breakdown,
                            model.currency,
                            FundingAmcsCenter.isIntlReloadBreakDownContingencyOn,
                            onClick = { tracker.onIntlViewMoreClick(intlCard.isCreditCard) }
                        )
                    }
                }
            })
        } else {
            slot.addView(AdminFeeResultBreakdownView(this).apply {
                setup(breakdown, i18n, model.currency)
            })
        }
        slot.visibility = View.VISIBLE
    }

    /**
     * Each banner type is set up on its own view with its own click tracking. PPU also records an
     * exposure as soon as it is shown.
     */
    private fun showBanner(type: BannerType) {
        when (type) {
            BannerType.GO_PLUS -> {
                binding.goPlusBannerView.setUp()
                binding.goPlusBannerView.setOnClickListener { tracker.onGoPlusBannerClick() }
            }
            BannerType.PPU -> {
                binding.ppuBannerView.setUp()
                binding.ppuBannerView.visibility = View.VISIBLE
                binding.ppuBannerView.setOnClickListener { tracker.onPpuBannerClick() }
                tracker.onPpuBannerExposure()
            }
        }
    }
}
