/*
 * Starts the add-card reload page with the amount in its intent, then runs that page. The page
 * lays out the title and card form, watches two event streams from its view model, and turns each
 * event into a loading state, a 3DS redirect, a dialog, a toast, the result page or the login
 * page. The form talks back through IAddCardReloadHost: it hands its filled parameters to
 * onReloadSubmit and its clicks to the shared tracker. onCreate runs super.onCreate first, then
 * setUpContent, then the observers, and it starts the top-up request only on a fresh start.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.common.verify3ds.view.Verify3dsExecutor
import my.com.dorrevia.common.view.contingency.SingleButtonImgActivity
import my.com.dorrevia.funding.databinding.FundActivityReloadAddCardBinding
import my.com.dorrevia.funding.reload.ReloadConstants
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.NewCardReloadParameters
import my.com.dorrevia.funding.reload.homeentry.addcard.tracker.ReloadAddCardActivityTracker
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel.RateLimitState
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel.TntLimitEvent
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel.ToastState
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel.UiEvent
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog.NoChannelAvailableDialog
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadListI18n
import my.com.dorrevia.funding.reload.homeentry.bank.view.IReloadContainer
import my.com.dorrevia.funding.reload.homeentry.bank.view.InternationalReloadAdminFeeFragment
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadAdminFeeCreditCardFragment
import my.com.dorrevia.funding.reload.homeentry.result.ui.BaseReloadResultActivity
import my.com.dorrevia.funding.reload.homeentry.verification.ui.AblReload3dsVerifyActivity

/**
 * Opens the page that reloads [topUpAmount] (ringgit, e.g. "50.00") with a new card.
 */
fun startReloadAddCardActivity(activity: Activity, topUpAmount: String) {
    // The amount goes as a String extra under ReloadConstants.RELOAD_AMOUNT. Nothing here checks
    // that it parses as a number.
    activity.startActivity(
        Intent(activity, ReloadAddCardActivity::class.java)
            .putExtra(ReloadConstants.RELOAD_AMOUNT, topUpAmount)
    )
}

/**
 * Reload with a new card: hosts [ReloadAddCardFragment] and pays what it submits through
 * [ReloadAddCardActivityViewModel], then follows the view model's events (admin fee sheet, 3DS,
 * rate limit, result page). The reload list page extends it to pay with saved cards and online
 * banking through the same events.
 */
@AndroidEntryPoint
open class ReloadAddCardActivity : Hilt_ReloadAddCardActivity(), IAddCardReloadHost,
    IReloadContainer {

    /**
     * The view model is activity-scoped and comes through the Hilt-wrapped default factory, so it
     * outlives configuration changes. A subclass can override this to supply its own view model.
     */
    open val viewModel: ReloadAddCardActivityViewModel by viewModels()

    /**
     * NONE mode does no locking, so this must only be read on the main thread. The first read is
     * in setUpContent, and the tracker keeps the amount it read at that moment.
     */
    private val tracker by lazy(LazyThreadSafetyMode.NONE) {
        ReloadAddCardActivityTracker(this, viewModel.getTopUpAmount())
    }

    /** Created with the page: the executor registers for the 3DS page's result on construction. */
    private val verify3dsExecutor = Verify3dsExecutor(
        this,
        { cashierOrderId -> viewModel.on3dsVerificationFinish(cashierOrderId, true) },
        { cashierOrderId, _ -> viewModel.on3dsVerificationFinish(cashierOrderId, false) }
    )

    /**
     * Each read goes to the view model and nothing is cached here.
     */
    override val topUpAmount: String?
        get() = viewModel.getTopUpAmount()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpContent(savedInstanceState)
        // LiveData hands events to these observers only while the page is at least started. After
        // recreation they get the retained last value again.
        viewModel.topUpEvent.observe(this) { onUiEvent(it) }
        viewModel.tntLimitEvent.observe(this) { onTntLimitEvent(it) }
        // The view model survives recreation, so calling topUpMain again after a rotation would
        // repeat the request.
        if (savedInstanceState == null) {
            viewModel.topUpMain()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, including returns from the 3DS and ABL
        // pages this class opens.
        viewModel.onResume()
    }

    /** Lays out the page; the add-card page shows the card form under the title. */
    protected open fun setUpContent(savedInstanceState: Bundle?) {
        val binding = FundActivityReloadAddCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is the first use of tracker, so the lazy value is built here.
        pageTrackerObserver.add(tracker)
        binding.titleView.setTitleVisibleDefault(ReloadListI18n().getTitle())
        binding.titleView.setOnLeftClick {
            tracker.onBackClicked()
            finish()
        }
        // After recreation the FragmentManager restores the form itself. Adding it again would put
        // a second form in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, ReloadAddCardFragment())
                .commit()
        }
    }

    /**
     * This is a when over UiEvent, and a subclass can override it. Most branches hide the loading
     * state before they move to another screen or dialog.
     */
    protected open fun onUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.Loading -> if (event.showLoading) showLoading() else hideLoading()
            is UiEvent.Redirect3ds -> {
                hideLoading()
                val bean = event.reload3dsVerifyBean
                // A null cashierOrderId is sent as an empty string. The executor passes the id
                // back to on3dsVerificationFinish, with true on success and false on failure.
                verify3dsExecutor.startPpu3ds(
                    Verify3dsBean(bean.redirectUrlInfo, bean.cashierOrderId.orEmpty(), title = bean.title)
                )
            }
            is UiEvent.Redirect3dsAbl -> {
                hideLoading()
                startActivity(AblReload3dsVerifyActivity.getStartIntent(this, event.resultJson))
            }
            is UiEvent.NoChannelAvailable -> {
                hideLoading()
                NoChannelAvailableDialog().show(
                    supportFragmentManager, NoChannelAvailableDialog::class.java.simpleName
                )
            }
            is UiEvent.RateLimit -> showLimitDialog(listener = {
                when (event.rateLimitState) {
                    RateLimitState.REFRESH_API -> viewModel.topUpMain()
                    RateLimitState.FINISH_ACTIVITY -> finish()
                    RateLimitState.JUST_STAY -> Unit
                }
            })
            is UiEvent.Toast -> {
                hideLoading()
                if (event.state == ToastState.FINISH_ACTIVITY) {
                    // finish() is passed as the toast's callback, so the page closes through the
                    // toast instead of at once.
                    showToast(event.msg, null) { finish() }
                } else {
                    showToast(event.msg)
                }
            }
            is UiEvent.JumpToResult -> {
                hideLoading()
                BaseReloadResultActivity.launch(this, event.resultModel)
                // The page finishes once the result page is launched, so Back does not return to
                // the filled form.
                finish()
            }
            is UiEvent.ReloadRiskLimit -> {
                hideLoading()
                // The risk-limit page opens on top, and this page stays open under it.
                startActivity(SingleButtonImgActivity.newIntent(this, event.manager))
            }
            // KickOut is a single object, so it is matched by equality and not by type.
            UiEvent.KickOut -> {
                hideLoading()
                DeepLinkHelper.navigateToLoginSuspend(this)
            }
        }
    }

    private fun onTntLimitEvent(event: TntLimitEvent) {
        // Each branch opens a bottom sheet and hands it the event itself as its data.
        when (event) {
            is TntLimitEvent.SelectTntAdminFee ->
                ReloadAdminFeeCreditCardFragment().show(supportFragmentManager, event)
            is TntLimitEvent.ChargeAdminFeeIntl ->
                InternationalReloadAdminFeeFragment().show(supportFragmentManager, event)
        }
    }

    /**
     * Subclasses can override this because the class is open. Here it is always true.
     */
    override fun isNewCardScreen(): Boolean = true

    /**
     * The fragment gets the same lazy tracker the page registered in setUpContent.
     */
    override fun getTracker(): IAddCardReloadHost.ITracker = tracker

    override fun onReloadSubmit(parameters: NewCardReloadParameters) {
        viewModel.onNewCardReloadSubmit(this, parameters)
    }

    /** The form already points a permanent denial to the app settings; nothing more to do here. */
    override fun onOcrCameraPermissionDenied(permanentlyDenied: Boolean) {}

    /** DuitNow reload is a tab of the reload list page, which this page was opened from. */
    override fun navigateToDuitnowReload() {
        finish()
    }
}
