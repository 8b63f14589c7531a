/*
 * Reads the card and the outcome from the intent and hands them to the presenter; presenter.init
 * then calls onInit, where the flow draws content and footer and reports button taps back to this
 * listener. Card number and name are re-read from the intent on each access. Each button is logged
 * through the tracker before it acts, and the check-balance and try-again paths open another card
 * page and finish this one.
 */
package my.com.dorrevia.transportation.card.ui.reload.status

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.transportation.card.ICardNavigator
import my.com.dorrevia.transportation.databinding.TransportationActivityCardReloadStatusBinding

/**
 * The outcome of a card reload (success, pending or fail), opened by the reload home screen with
 * the card and the CardReloadStatusFlow of that outcome; the flow fills the page and wires its
 * buttons to this screen as its Listener.
 */
@AndroidEntryPoint
internal class CardReloadStatusActivity : Hilt_CardReloadStatusActivity(), CardReloadStatusContract.View,
    CardReloadStatusFlow.Listener {

    companion object {
        private const val EXTRA_CARD_MFG_NUMBER = "cardMfgNumber"
        private const val EXTRA_CARD_NAME = "cardName"
        private const val EXTRA_FLOW = "flow"

        fun getStartIntent(
            context: Context,
            cardMfgNumber: String,
            cardName: String?,
            flow: CardReloadStatusFlow,
        ): Intent = Intent(context, CardReloadStatusActivity::class.java).apply {
            putExtra(EXTRA_CARD_MFG_NUMBER, cardMfgNumber)
            putExtra(EXTRA_CARD_NAME, cardName)
            // The flow travels as a Parcelable extra and is read back with getParcelableExtra in
            // onCreate.
            putExtra(EXTRA_FLOW, flow)
        }
    }

    @Inject
    lateinit var cardNavigator: ICardNavigator

    private lateinit var binding: TransportationActivityCardReloadStatusBinding

    private lateinit var presenter: CardReloadStatusContract.Presenter

    private lateinit var tracker: CardReloadStatusTracker

    /**
     * Re-read from the intent on each access; a missing extra becomes an empty string.
     */
    private val cardMfgNumber: String
        get() = intent.getStringExtra(EXTRA_CARD_MFG_NUMBER).orEmpty()

    private val cardName: String?
        get() = intent.getStringExtra(EXTRA_CARD_NAME)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardReloadStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        val flow = intent.getParcelableExtra<CardReloadStatusFlow>(EXTRA_FLOW)
        // Without a flow the page ends before the presenter and tracker are set; no button is
        // wired, so those lateinit fields are never read.
        if (flow == null) {
            finish()
            return
        }
        presenter = providePresenter(CardReloadStatusPresenter(cardMfgNumber, cardName, flow))
        lifecycle.addObserver(presenter.provideI18n())
        // Set before presenter.init, because init leads to onInit, which wires the buttons whose
        // handlers use the tracker.
        tracker = presenter.provideTracker(this)
        pageTrackerObserver.add(tracker)
        presenter.init()
    }

    override fun onInit(flow: CardReloadStatusFlow) {
        flow.showContent(binding, this)
        flow.showFooter(binding, this)
    }

    override fun onShowCardTapBalanceScreen(cardMfgNumber: String, cardName: String?) {
        cardNavigator.navigateToBalance(this, cardMfgNumber, cardName)
        finish()
    }

    override fun onClickCheckBalance() {
        tracker.onClickBtnCheckBalance()
        // Goes through the presenter, which calls back onShowCardTapBalanceScreen with the card it
        // holds.
        presenter.navigateToCardTapBalance()
    }

    override fun onClickTryAgain() {
        tracker.onClickBtnTryAgain()
        // Opens a new reload page for the same card and closes this one, so back does not return
        // to the failed status.
        cardNavigator.navigateToReload(this, cardMfgNumber, cardName)
        finish()
    }

    override fun onClickClose() {
        tracker.onClickBtnClose()
        finish()
    }

    override fun onClickSpan(url: String?) {
        // The URL from the span is passed on as given, including null.
        WebViewMicroApp.splicingContainerTitleColorParameters(this, url)
    }
}
