package my.com.dorrevia.transportation.card.ui.tap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CardReload
import my.com.dorrevia.transportation.card.data.model.Ev2FailedState
import my.com.dorrevia.transportation.card.data.model.Ev2SuccessState
import my.com.dorrevia.transportation.card.data.model.Ev2UiState
import my.com.dorrevia.transportation.card.util.CardDialogHelper
import my.com.dorrevia.transportation.databinding.TransportationActivityCardTapBinding

/**
 * The TNG card tap page: asks the user to hold the card to the phone and reads or writes it over
 * NFC through CardTapViewModel (the Ev2 card SDK). The page flag is CardTapTracker's page
 * identifier: 0 links a card (the card-add screen's scan icon), 1 reads its balance (the balance
 * page), 2 pre-checks and 3 reloads the card (the reload home screen). A card read ends with RESULT_OK and the card (and, for a reload,
 * its last history entry) in EXTRA_CARD / EXTRA_CARD_HISTORY; a cancel, a failure or a timeout
 * ends with RESULT_CANCELED.
 */
@AndroidEntryPoint
class CardTapActivity : Hilt_CardTapActivity() {

    companion object {
        const val PAGE_FLAG_ADD_CARD = 0
        const val PAGE_FLAG_BALANCE = 1
        const val PAGE_FLAG_PRE_CHECK = 2
        const val PAGE_FLAG_RELOAD = 3

        const val EXTRA_CARD = "card"
        const val EXTRA_CARD_HISTORY = "cardHistory"

        private const val EXTRA_PAGE_FLAG = "pageFlag"
        private const val EXTRA_CARD_MFG_NUMBER = "cardMfgNumber"
        private const val EXTRA_CARD_RELOAD = "cardReload"

        /** The SDK call gives up after 60 s (CardTapViewModel's withTimeout); the timer shows the same. */
        private const val TAP_TIMEOUT_MILLIS = 60_000L
        private const val TIMER_INTERVAL_MILLIS = 1_000L

        /** How long the success mark stays before the page closes with the card. */
        private const val SUCCESS_SHOW_MILLIS = 1_000L

        fun getStartIntent(
            context: Context,
            pageFlag: Int,
            cardMfgNumber: String? = null,
            cardReload: CardReload? = null,
        ): Intent = Intent(context, CardTapActivity::class.java).apply {
            putExtra(EXTRA_PAGE_FLAG, pageFlag)
            putExtra(EXTRA_CARD_MFG_NUMBER, cardMfgNumber)
            cardReload?.let { putExtra(EXTRA_CARD_RELOAD, it) }
        }
    }

    private val viewModel: CardTapViewModel by viewModels()

    private val i18n by lazy { CardTapI18n() }

    private val tracker by lazy { CardTapTracker(this) }

    private lateinit var binding: TransportationActivityCardTapBinding

    private val pageFlag: Int
        get() = intent.getIntExtra(EXTRA_PAGE_FLAG, PAGE_FLAG_ADD_CARD)

    private val cardMfgNumber: String
        get() = intent.getStringExtra(EXTRA_CARD_MFG_NUMBER).orEmpty()

    @Suppress("DEPRECATION")
    private val cardReload: CardReload?
        get() = intent.getSerializableExtra(EXTRA_CARD_RELOAD) as? CardReload

    private var countDownTimer: CountDownTimer? = null

    /** The card read has been started (NFC was on); it is started once per page. */
    private var tapStarted = false

    /** A result is set; later states, cancels and back presses are ignored. */
    private var done = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardTapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(i18n)
        pageTrackerObserver.add(tracker)

        binding.title.setTitleVisibleDefault(i18n.getPageTitle())
        binding.title.setOnLeftClick { onClickCancel() }
        onBackPressedDispatcher.addCallback(this) { onClickCancel() }

        i18n.setTitleReady(binding.tvTapTitle)
        if (pageFlag == PAGE_FLAG_ADD_CARD) {
            i18n.setOtaLinkSubtitle(binding.tvTapSubtitle)
        } else {
            i18n.setReloadSubtitlePlaceCard(binding.tvTapSubtitle)
        }
        // Only a reload writes to the card, so only a reload shows the remaining time.
        binding.tvTapTimer.visibility = if (pageFlag == PAGE_FLAG_RELOAD) View.VISIBLE else View.GONE
        binding.ivSuccessCheckmark.visibility = View.GONE
        binding.btnCancel.text = i18n.getButtonCancel()
        binding.btnCancel.setOnClickListener { onClickCancel() }

        viewModel.uiState.observe(this) { onUiState(it) }
        tracker.onCardTapPageShow(pageFlag)
    }

    override fun onResume() {
        super.onResume()
        // Started here rather than in onCreate so that coming back from the NFC settings starts
        // the read.
        if (!tapStarted && !done) startTap()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun startTap() {
        if (!viewModel.isNfcEnabled()) {
            showNfcOffDialog()
            return
        }
        tapStarted = true
        binding.ripple.startRippleAnimation()
        binding.animationView.playAnimation()
        if (pageFlag == PAGE_FLAG_RELOAD) startTimer()
        if (pageFlag == PAGE_FLAG_ADD_CARD) {
            viewModel.otaCardLink()
        } else {
            viewModel.otaValidation(pageFlag, cardMfgNumber, cardReload)
        }
    }

    private fun startTimer() {
        i18n.setTimer(binding.tvTapTimer, TAP_TIMEOUT_MILLIS / TIMER_INTERVAL_MILLIS)
        countDownTimer = object : CountDownTimer(TAP_TIMEOUT_MILLIS, TIMER_INTERVAL_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up, so the first tick still shows the full 60.
                i18n.setTimer(
                    binding.tvTapTimer,
                    (millisUntilFinished + TIMER_INTERVAL_MILLIS - 1) / TIMER_INTERVAL_MILLIS
                )
            }

            override fun onFinish() {
                i18n.setTimer(binding.tvTapTimer, 0)
            }
        }.start()
    }

    private fun stopAnimation() {
        binding.ripple.stopRippleAnimation()
        binding.animationView.cancelAnimation()
        countDownTimer?.cancel()
    }

    private fun showNfcOffDialog() {
        // showStandardizeDialog answers null while its dialog is already up, so a resume with the
        // dialog still open neither stacks a second one nor reports a second show.
        showStandardizeDialog(
            i18n.getDialogNfcDisabledTitle(),
            i18n.getDialogNfcDisabledSubtitle(),
            i18n.getDialogNfcDisabledButtonSettings(),
            {
                tracker.onNfcOffDialogSettingBtnClick(pageFlag)
                navigateTo(Intent(Settings.ACTION_NFC_SETTINGS))
            },
            i18n.getButtonCancel(),
            {
                tracker.onNfcOffDialogCancelBtnClick(pageFlag)
                finishWithoutCard()
            }
        )?.let { tracker.onNfcOffDialogShow(pageFlag) }
    }

    private fun onClickCancel() {
        if (done) return
        tracker.onCardTapCancelBtnClick(pageFlag)
        if (pageFlag != PAGE_FLAG_RELOAD) {
            cancelTap()
            return
        }
        // The reload is paid for already, so leaving the reload tap is confirmed first.
        showStandardizeDialog(
            i18n.getDialogReloadCancelTitle(),
            null,
            i18n.getDialogReloadCancelBtnYes(),
            {
                tracker.onReloadCancelYesBtnClick()
                cancelTap()
            },
            i18n.getDialogReloadCancelBtnNo(),
            { tracker.onReloadCancelNoBtnClick() }
        )?.let { tracker.onReloadCancelDialogShow() }
    }

    private fun cancelTap() {
        if (done) return
        viewModel.cancelNfcWait()
        finishWithoutCard()
    }

    private fun onUiState(state: Ev2UiState) {
        if (done) return
        when (state) {
            is Ev2UiState.StopAnimation -> stopAnimation()
            is Ev2UiState.Success -> onTapSuccess(state.successState)
            is Ev2UiState.Failed -> onTapFailed(state)
            // Timeout, lost network, a reload the card refused (ClosePage): no card read.
            else -> {
                stopAnimation()
                finishWithoutCard()
            }
        }
    }

    private fun onTapSuccess(successState: Ev2SuccessState) {
        when (successState) {
            is Ev2SuccessState.DefaultSuccess -> {
                showSuccess()
                finishWithCard(successState.card, null, true)
            }
            // showSuccess is false for a reload the card left pending: the page closes with the
            // card at once and the reload status query decides.
            is Ev2SuccessState.ReloadSuccess -> {
                if (successState.showSuccess) showSuccess()
                finishWithCard(successState.card, successState.cardHistory, successState.showSuccess)
            }
            is Ev2SuccessState.TransitScanSuccess -> finishWithoutCard()
        }
    }

    private fun showSuccess() {
        stopAnimation()
        binding.rlCenterGraphic.visibility = View.GONE
        binding.ivSuccessCheckmark.visibility = View.VISIBLE
        i18n.setTitleSuccessful(binding.tvTapTitle)
        binding.tvTapSubtitle.visibility = View.GONE
        binding.tvTapTimer.visibility = View.GONE
        binding.buttons.visibility = View.GONE
        tracker.onCardTapSuccessfulPageShow(pageFlag)
    }

    private fun onTapFailed(state: Ev2UiState.Failed) {
        stopAnimation()
        if (state.failedState == Ev2FailedState.CardNotMatch) {
            tracker.onCardMismatchDialogShow(pageFlag)
            CardDialogHelper.showEv2ErrorDialog(
                this,
                setPropertyCallback = {
                    i18n.setDialogNotMatchTitle(it.tvErrorTitle)
                    i18n.setDialogNotMatchSubtitle(it.tvErrorSubtitle)
                    i18n.setDialogButtonOk(it.btnOk)
                },
                positiveBtnCallback = {
                    tracker.onCardMismatchDialogOkBtnClick(pageFlag)
                    finishWithoutCard()
                }
            )
            return
        }
        tracker.onCardInvalidSdkFailed(pageFlag, state.sdkError.code, state.sdkError.message, cardReload?.transactionId)
        tracker.onCardInvalidDialogShow(pageFlag)
        CardDialogHelper.showEv2ErrorDialog(
            this,
            setPropertyCallback = {
                if (state.failedState == Ev2FailedState.SdkError) {
                    i18n.setDialogSdkErrorTitle(it.tvErrorTitle)
                    i18n.setDialogSdkErrorSubtitle(it.tvErrorSubtitle)
                } else {
                    i18n.setDialogInvalidCardTitle(it.tvErrorTitle)
                    i18n.setDialogInvalidCardSubtitle(it.tvErrorSubtitle)
                }
                i18n.setDialogButtonOk(it.btnOk)
            },
            positiveBtnCallback = {
                tracker.onCardInvalidDialogOkBtnClick(pageFlag)
                finishWithoutCard()
            }
        )
    }

    private fun finishWithCard(card: Card, cardHistory: CardHistory?, successShown: Boolean) {
        done = true
        // The card may still lie on the phone: the reader goes idle so the tag is not dispatched
        // elsewhere.
        viewModel.readerSilentMode()
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_CARD, card).putExtra(EXTRA_CARD_HISTORY, cardHistory)
        )
        if (!successShown) {
            finish()
            return
        }
        lifecycleScope.launch {
            delay(SUCCESS_SHOW_MILLIS)
            finish()
        }
    }

    private fun finishWithoutCard() {
        if (done) return
        done = true
        countDownTimer?.cancel()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
