/*
 * Acts as the presenter's passive view. onCreate wires the reload button and calls presenter.init,
 * after which the presenter drives the page through the View callbacks, while user input returns
 * through the denomination listener and the button. The card tap screen is opened twice through
 * navigateToForResult: first to read the card before a reload, then to write the paid reload. Each
 * result feeds the presenter's balance history and the next RPC. The activity shows loading before
 * the slow presenter calls it starts, and the result callbacks hide it.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View


import java.math.BigDecimal

import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CardReload
import my.com.dorrevia.transportation.card.ui.reload.home.denom.CardReloadDenomViewManager
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusActivity
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusFlow
import my.com.dorrevia.transportation.card.ui.tap.CardTapActivity
import my.com.dorrevia.transportation.card.util.CardDialogHelper
import my.com.dorrevia.transportation.common.ui.order.review.showInsufficientBalanceDialog
import my.com.dorrevia.transportation.common.ui.txn.fail.TxnFailActivity
import my.com.dorrevia.transportation.common.ui.view.DenomViewListener
import my.com.dorrevia.transportation.databinding.TransportationActivityCardReloadHomeBinding
import my.com.dorrevia.transportation.databinding.TransportationLayoutCardReloadDenomViewBinding

/**
 * Reloading a TNG card from the wallet, opened by CardNavigator.navigateToReload with the card's
 * manufacturing number and name. The user picks an amount in the denomination view; the presenter
 * runs pre-check, order, cashier and status queries and tells this screen what to show.
 */
class CardReloadHomeActivity : BaseActivity(), CardReloadHomeContract.View, DenomViewListener {

    companion object {
        private const val EXTRA_CARD_MFG_NUMBER = "cardMfgNumber"
        private const val EXTRA_CARD_NAME = "cardName"

        /** The cashier's top-up scene when the wallet balance is topped up to pay for the reload. */
        private const val TOP_UP_SCENE_RELOAD = "NRM_RELOAD"

        /**
         * The card name may be null; a missing manufacturing number becomes an empty string when
         * the presenter is built.
         */
        @JvmStatic
        fun getStartIntent(context: Context, cardMfgNumber: String?, cardName: String?): Intent =
            Intent(context, CardReloadHomeActivity::class.java).apply {
                putExtra(EXTRA_CARD_MFG_NUMBER, cardMfgNumber)
                putExtra(EXTRA_CARD_NAME, cardName)
            }
    }

    private lateinit var binding: TransportationActivityCardReloadHomeBinding

    /**
     * Built lazily on first use, which is presenter.init at the end of onCreate, so the intent is
     * already available.
     */
    private val presenter: CardReloadHomeContract.Presenter by lazy {
        providePresenter(
            CardReloadHomePresenter(
                intent.getStringExtra(EXTRA_CARD_MFG_NUMBER).orEmpty(),
                intent.getStringExtra(EXTRA_CARD_NAME)
            )
        )
    }

    private val i18n by lazy { CardReloadHomeI18n() }

    private val tracker by lazy { CardReloadHomeTracker(this) }

    private var denomViewManager: CardReloadDenomViewManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardReloadHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(i18n)
        pageTrackerObserver.add(tracker)

        i18n.setBtnReloadNow(binding.btnReloadNow)
        // Stays disabled until the presenter calls onUpdateReloadBtn(true).
        binding.btnReloadNow.isEnabled = false
        binding.btnReloadNow.setOnClickListener {
            tracker.onClickReloadBtn()
            presenter.rpcReloadPreCheck()
        }
        // Called last because the presenter's callbacks write to the binding and the title view,
        // which must already be set.
        presenter.init()
    }

    // region CardReloadHomeContract.View

    override fun initDenom(denomAmount: Int) {
        // vsDenom is a ViewStub, which can be inflated only once, so this must run at most once
        // per page.
        val denomBinding = TransportationLayoutCardReloadDenomViewBinding.bind(binding.vsDenom.inflate())
        // The manager takes this activity as its listener, so amount changes and validation reach
        // the presenter through updateDenomination and validationResult.
        val manager = CardReloadDenomViewManager(listener = this)
        denomViewManager = manager
        denomBinding.tdvDenomInput.denomViewManager = manager
        denomBinding.tdvDenomInput.initView()
    }

    override fun onInitCommonTitleView() {
        binding.commonTitleView.setTitleVisibleDefault(i18n.getTitleBarTitle())
        binding.commonTitleView.setOnLeftClick {
            tracker.onClickBackBtn()
            finish()
        }
    }

    override fun onInitCardInfo(cardMfgNumber: String, cardName: String?) {
        // A null or empty name falls back to the default card name. For example, "My Card" with
        // "123" shows "My Card 123".
        val name = cardName?.takeIf { it.isNotEmpty() } ?: i18n.getTngCardDefaultName()
        binding.tvCardInfo.text = "$name $cardMfgNumber"
    }

    override fun onInitHistory() {
        i18n.setHistoryBalanceTitle(binding.containerHistory.ftvTitle)
        // Hidden until onUpdateHistory has a balance to show.
        binding.containerHistory.root.visibility = View.GONE
    }

    override fun onUpdateReloadBtn(enable: Boolean) {
        binding.btnReloadNow.isEnabled = enable
    }

    override fun onUpdateHistory(balanceCard: BigDecimal) {
        // toPlainString keeps exponent notation out of the formatted amount; for example, a
        // BigDecimal of 1E+1 becomes "10" and not "1E+1".
        binding.containerHistory.ftvContent.text =
            getString(my.com.dorrevia.common.R.string.rm_space_param, TngMoneyUtils.formatDisplay(balanceCard.toPlainString()))
        binding.containerHistory.root.visibility = View.VISIBLE
    }

    override fun onShowEKycScreen() {
        DeepLinkHelper.navigateToEkyc(this)
    }

    /**
     * The card is tapped before a reload can be chosen: its balance is shown and sent to the
     * server. Without a card read (cancelled, failed) there is nothing to reload and the page
     * closes, as the balance page does.
     */
    override fun onShowCardTapPreCheckScreen(cardMfgNumber: String) {
        navigateToForResult(
            CardTapActivity.getStartIntent(this, CardTapActivity.PAGE_FLAG_PRE_CHECK, cardMfgNumber)
        ) { resultCode, data ->
            @Suppress("DEPRECATION")
            val card = data?.getSerializableExtra(CardTapActivity.EXTRA_CARD) as? Card
            // A cancelled tap and an OK result without a Card both close the page, since there is
            // no balance to reload against.
            if (resultCode != Activity.RESULT_OK || card == null) {
                finish()
                return@navigateToForResult
            }
            // The history is updated first and then read back through presenter.balanceCard, so
            // the label shows the presenter's value.
            presenter.updateHistory(TngMoneyUtils.convertCentToDollar(BigDecimal(card.balanceInCent)))
            onUpdateHistory(presenter.balanceCard)
            // A missing expiry date is sent as an empty string.
            presenter.rpcUpdateBalance(cardMfgNumber, card.balanceInCent, card.expiryDate.orEmpty())
        }
    }

    /**
     * The paid reload is written to the card; a card read goes on to the reload status query,
     * anything else ends the reload as failed.
     */
    override fun onShowCardTapReloadScreen(cardMfgNumber: String, cardReload: CardReload) {
        // Cleared before the tap screen opens; the result handler shows it again only when the
        // card was read.
        hideLoading()
        navigateToForResult(
            CardTapActivity.getStartIntent(this, CardTapActivity.PAGE_FLAG_RELOAD, cardMfgNumber, cardReload)
        ) { resultCode, data ->
            @Suppress("DEPRECATION")
            val card = data?.getSerializableExtra(CardTapActivity.EXTRA_CARD) as? Card
            // The page stays open; the presenter decides what to show for a failed write.
            if (resultCode != Activity.RESULT_OK || card == null) {
                presenter.reloadFail()
                return@navigateToForResult
            }
            @Suppress("DEPRECATION")
            val history = data.getSerializableExtra(CardTapActivity.EXTRA_CARD_HISTORY) as? CardHistory
            presenter.updateHistory(TngMoneyUtils.convertCentToDollar(BigDecimal(card.balanceInCent)), history)
            // Stays shown until the status query's result reaches a callback that hides it, such
            // as onShowCardReloadStatusScreen.
            showLoading()
            presenter.rpcQueryReloadStatus()
        }
    }

    override fun onShowCardReloadStatusScreen(cardMfgNumber: String, cardName: String?, flow: CardReloadStatusFlow) {
        hideLoading()
        startActivity(CardReloadStatusActivity.getStartIntent(this, cardMfgNumber, cardName, flow))
        // Finishing makes the status page replace this one, so back does not return to a completed
        // reload.
        finish()
    }

    override fun onShowCardReloadPayFailScreen(disableType: String, title: String?, message: String?, errorCode: String?) {
        hideLoading()
        // The fail page opens on top and this page stays beneath it, so the user can come back and
        // try again.
        startActivity(TxnFailActivity.getStartIntent(this, disableType, title, message))
    }

    override fun onShowCardReloadPpuDisabledFailScreen(disableType: String, errorCode: String?) {
        hideLoading()
        startActivity(
            TxnFailActivity.getStartIntent(
                this,
                disableType,
                i18n.getPpuDisabledErrorTitle(),
                i18n.getPpuDisabledErrorContent()
            )
        )
    }

    override fun onShowInsufficientBalanceDialog(
        acquirementId: String,
        orderAmount: String,
        reloadBalance: String,
        eWalletBalance: String,
        isEBelia: Boolean
    ) {
        // Confirming the dialog shows loading and opens the cashier with the reload top-up scene.
        showInsufficientBalanceDialog(this, i18n, eWalletBalance, isEBelia) {
            showLoading()
            presenter.rpcCashierMain(TOP_UP_SCENE_RELOAD)
        }
    }

    override fun showWeakNetwork(onClickClose: Boolean) {
        hideLoading()
        UiKitErrorScreenWrapper.showNetworkWeakScreen(supportFragmentManager)
        // With onClickClose true the page closes right after the weak network screen is shown;
        // false keeps the user on the page.
        if (onClickClose) finish()
    }

    override fun onShowRateLimitDialog(onClickClose: Boolean) {
        hideLoading()
        // Closing is tied to the dialog's dismissal, so with onClickClose true the page ends only
        // once the dialog goes away.
        showLimitDialog(listener = null, dismissListener = { if (onClickClose) finish() })
    }

    override fun onShowRpcError(message: String?, onClickClose: Boolean) {
        hideLoading()
        // The subtitle takes the message as given, including null.
        CardDialogHelper.showEv2ErrorDialog(
            this,
            setPropertyCallback = { it.tvErrorSubtitle.text = message },
            positiveBtnCallback = { if (onClickClose) finish() }
        )
    }

    override fun onCoolingOffPeriod() {
        CoolingOffPageImpl.startCoolingOffPage(this)
    }

    override fun onShowCompleteEKycDialog() {
        // The positive button hands the eKYC step to the presenter, and "maybe later" closes the
        // page.
        CardDialogHelper.showEv2ErrorDialog(
            this,
            setPropertyCallback = {
                i18n.setAddCardDialogEkycTitle(it.tvErrorTitle)
                i18n.setAddCardDialogEkycContent(it.tvErrorSubtitle)
                i18n.setAddCardDialogEkycButton(it.btnOk)
                i18n.setAddCardDialogMaybeLater(it.tvErrorMaybeLater)
            },
            positiveBtnCallback = { presenter.updateGoneToEKyc() },
            negativeBtnCallback = { finish() }
        )
    }

    override fun onUpdateBalanceSuccess(updatedBalance: String?) {
        hideLoading()
        // Re-reads the balance from the presenter rather than the returned string, so the label
        // matches presenter.balanceCard.
        onUpdateHistory(presenter.balanceCard)
    }

    override fun onUpdateBalanceError() {
        hideLoading()
    }

    // endregion

    // region DenomViewListener

    override fun showKeyboard() {
        // currentFocus may be null when no view has focus.
        showKeyboard(currentFocus)
    }

    override fun closeKeyboard() {
        closeKeyboard(currentFocus)
    }

    override fun updateDenomination(denomAmount: Int) {
        // Only forwards the amount; the presenter keeps the chosen denomination.
        presenter.updateDenom(denomAmount)
    }

    override fun validationResult(denomAmount: Int, hasError: Boolean) {
        // The presenter uses this result to enable or disable the reload button through
        // onUpdateReloadBtn.
        presenter.validateAllFields(denomAmount, hasError)
    }

    // endregion
}
