/*
 * Shows a card's balance after a tap, with the presenter deciding each step through the View
 * callbacks. onCreate only inflates the page and calls presenter.init(). showScanPage opens the
 * tap page for a result and hands the card it reads, or null, to balanceDataProcessor.
 * fillBalanceInfo shows the balance and then asks the presenter to report it. The two update
 * callbacks clear the loading state, and only success marks this page's result OK.
 */
package my.com.dorrevia.transportation.card.ui.balance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ICardNavigator
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.ui.list.i18n.Ev2CardListTngCardNameI18n
import my.com.dorrevia.transportation.card.ui.tap.CardTapActivity
import my.com.dorrevia.transportation.databinding.TransportationActivityCardBalanceBinding

/**
 * Card balance page, opened by CardNavigator.navigateToBalance with the card's manufacturing number
 * and name. The card is read on the tap page (CardTapActivity, balance flag); its balance is shown
 * and sent to the server (CardBalancePresenter.rpcUpdateBalance). Without a card read the page
 * closes.
 */
@AndroidEntryPoint
class CardBalanceActivity : Hilt_CardBalanceActivity(), CardBalanceContract.View {

    /**
     * getStartIntent and the cardMfgNumber and cardName getters both use these keys, so renaming
     * one of them breaks reading the extras.
     */
    companion object {
        const val EXTRA_CARD_MFG_NUMBER = "cardMfgNumber"
        const val EXTRA_CARD_NAME = "cardName"

        @JvmStatic
        fun getStartIntent(context: Context, cardMfgNumber: String?, cardName: String?): Intent =
            Intent(context, CardBalanceActivity::class.java).apply {
                putExtra(EXTRA_CARD_MFG_NUMBER, cardMfgNumber)
                putExtra(EXTRA_CARD_NAME, cardName)
            }
    }

    @Inject
    lateinit var cardNavigator: ICardNavigator

    lateinit var binding: TransportationActivityCardBalanceBinding

    /**
     * Because this is lazy, providePresenter first runs when onCreate calls presenter.init(),
     * after super.onCreate.
     */
    private val presenter: CardBalanceContract.Presenter by lazy { providePresenter(CardBalancePresenter()) }

    private val tracker by lazy { CardBalanceTracker(this) }

    /**
     * This is read from the intent each time. A missing extra becomes "", so tvCardInfo and
     * rpcUpdateBalance get an empty string rather than null.
     */
    private val cardMfgNumber: String
        get() = intent.getStringExtra(EXTRA_CARD_MFG_NUMBER).orEmpty()

    private val cardName: String?
        get() = intent.getStringExtra(EXTRA_CARD_NAME)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The tracker is registered before presenter.init(), so it is already in place for any
        // callback that init triggers.
        pageTrackerObserver.add(tracker)
        // binding must already be set here, since View callbacks such as initPage write to it.
        presenter.init()
    }

    override fun initPage() {
        binding.title.setTitleVisibleDefault(getString(R.string.transportation_card_balance_title))
        binding.title.setOnLeftClick { finish() }
        // A null or empty name falls back to the default card name, so "" shows the default name
        // followed by the number.
        val name = cardName?.takeIf { it.isNotEmpty() } ?: Ev2CardListTngCardNameI18n().getTngCardDefaultName()
        binding.tvCardInfo.text = "$name $cardMfgNumber"
        binding.tvCardBalanceTitle.text = getString(R.string.transportation_card_balance_balance_title)
        // The history block stays hidden in this page. The balance block stays hidden until
        // fillBalanceInfo shows it.
        binding.containerHistory.root.visibility = View.GONE
        binding.nsvCardBalance.visibility = View.GONE
        binding.btnClose.text = getString(R.string.transportation_card_balance_btn_close)
        binding.btnClose.setOnClickListener {
            tracker.onCloseBtnClick()
            finish()
        }
        binding.btnReload.text = getString(R.string.transportation_card_balance_btn_reload)
        binding.btnReload.setOnClickListener {
            tracker.onReloadBtnClick()
            cardNavigator.navigateToReload(this, cardMfgNumber, cardName)
            // The page closes once the reload page is opened, so Back does not return to a stale
            // balance.
            finish()
        }
    }

    override fun showScanPage() {
        navigateToForResult(
            CardTapActivity.getStartIntent(this, CardTapActivity.PAGE_FLAG_BALANCE, cardMfgNumber)
        ) { resultCode, data ->
            @Suppress("DEPRECATION")
            val card = data?.getSerializableExtra(CardTapActivity.EXTRA_CARD) as? Card
            // Any result other than RESULT_OK gives null, even if data carries a card. An extra
            // that is not a Card also gives null, through as?.
            presenter.balanceDataProcessor(if (resultCode == Activity.RESULT_OK) card else null, cardName)
        }
    }

    override fun closeBalanceScreen() {
        finish()
    }

    override fun fillBalanceInfo(cardInfo: Card, cardName: String?) {
        // balanceInCent is turned into a string, converted from cents to dollars, formatted for
        // display, and placed into the rm_space_param string.
        binding.tvCardBalance.text = getString(
            R.string.rm_space_param,
            TngMoneyUtils.formatDisplay(TngMoneyUtils.convertCentToDollar(cardInfo.balanceInCent.toString()))
        )
        binding.nsvCardBalance.visibility = View.VISIBLE
        // The update is sent only after the balance is on screen. A null expiry date is sent as
        // "".
        presenter.rpcUpdateBalance(cardMfgNumber, cardInfo.balanceInCent, cardInfo.expiryDate.orEmpty())
    }

    override fun onUpdateBalanceSuccess(balance: String) {
        hideLoading()
        // The caller learns that the balance was updated only after the server accepts it.
        setResult(Activity.RESULT_OK)
    }

    override fun onUpdateBalanceError() {
        // On error the result is left unset, so the caller gets the default RESULT_CANCELED.
        hideLoading()
    }
}
