/*
 * Runs the card-tap screen for an OTA product pre-check or purchase and reports the result to the
 * page that started it. The companion builds the start intent. onCreate reads the mode back, tells
 * NFCScanViewModel which flow to show, and renders NFCScanScreen from the view model's screen
 * state and countdown. It then starts the timer and the validation. Results arrive through the
 * view model's uiState LiveData and, like the cancel button, leave through finishWith.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.transportation.card.bridge.common.ErrorResponse
import my.com.dorrevia.transportation.card.data.model.Ev2SuccessState
import my.com.dorrevia.transportation.card.data.model.Ev2UiState
import my.com.dorrevia.transportation.card.data.model.ProductPurchase
import my.com.dorrevia.transportation.card.data.model.TransitCard
import my.com.dorrevia.transportation.card.ui.tap.CardTapEvent
import my.com.dorrevia.transportation.card.ui.tap.CardTapTracker
import my.com.dorrevia.transportation.card.ui.tap.NFCError

import org.greenrobot.eventbus.EventBus

/**
 * Mode flag for a purchase; when choosing the screen event, any other mode value is treated as a
 * pre-check.
 */
const val FLAG_OTA_PRODUCT_PURCHASE = 5

/**
 * Mode flag for a pre-check, also used as the fallback when the intent carries no mode.
 */
const val FLAG_OTA_PRODUCT_PRE_CHECK = 4

/**
 * Card tap page of the OTA product bridges: NFCProductPrecheckBridge opens it with
 * FLAG_OTA_PRODUCT_PRE_CHECK, NFCProductPurchaseBridge with FLAG_OTA_PRODUCT_PURCHASE and the
 * product. The outcome goes back to the bridge as a CardTapEvent on EventBus.
 */
@AndroidEntryPoint
class NFCScanActivity : Hilt_NFCScanActivity() {

    companion object {
        private const val EXTRA_SCAN_MODE = "scanMode"
        private const val EXTRA_MFG_NUMBER = "mfgNumber"
        private const val EXTRA_PRODUCT_PURCHASE = "productPurchase"

        /**
         * mfgNumber is stored even when null, while the purchase extra is added only when a
         * purchase is given, so pre-check launches read it back as null.
         */
        fun getStartIntent(
            context: Context?,
            scanMode: Int,
            mfgNumber: String?,
            purchase: ProductPurchase? = null
        ): Intent = Intent(context, NFCScanActivity::class.java).apply {
            putExtra(EXTRA_SCAN_MODE, scanMode)
            putExtra(EXTRA_MFG_NUMBER, mfgNumber)
            purchase?.let { putExtra(EXTRA_PRODUCT_PURCHASE, it) }
        }
    }

    private val viewModel: NFCScanViewModel by viewModels()

    /**
     * Created on first use, once the activity exists, because it takes the activity as its
     * argument.
     */
    private val tracker by lazy { CardTapTracker(this) }

    /**
     * Holds the mode for the tracker calls and the validation; it is set from the intent in
     * onCreate.
     */
    private var pageFlag = FLAG_OTA_PRODUCT_PRE_CHECK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageFlag = intent.getIntExtra(EXTRA_SCAN_MODE, FLAG_OTA_PRODUCT_PRE_CHECK)
        // Picks the flow from the mode: 5 gives StartProductPurchase, and anything else, including
        // a missing extra, gives StartProductPreCheck.
        viewModel.onEvent(
            if (pageFlag == FLAG_OTA_PRODUCT_PURCHASE) NFCScreenEvent.StartProductPurchase
            else NFCScreenEvent.StartProductPreCheck
        )
        val i18n = NFCScanI18n()
        setContent {
            val state by viewModel.screenState.collectAsState()
            val seconds by viewModel.remainingTime.collectAsState()
            // The cancel callback logs the tap with the page mode, stops the view model's NFC
            // wait, then finishes with the view model's userCancelled event.
            NFCScanScreen(
                state = state,
                seconds = seconds,
                i18n = i18n,
                onCancelClick = {
                    tracker.onCardTapCancelBtnClick(pageFlag)
                    viewModel.cancelNfcWait()
                    finishWith(viewModel.userCancelled)
                },
                tracker = tracker
            )
        }
        // Most result states close the page. StopAnimation only stops the countdown, and success
        // kinds other than TransitScanSuccess mark the screen successful but keep it open.
        // Unlisted states close with userClose.
        viewModel.uiState.observe(this) { uiState ->
            when (uiState) {
                is Ev2UiState.Success -> {
                    viewModel.onEvent(NFCScreenEvent.ShowSuccess)
                    val success = uiState.successState
                    if (success is Ev2SuccessState.TransitScanSuccess) {
                        finishWith(CardTapEvent(success.transitCard))
                    }
                }
                is Ev2UiState.ProductPurchaseFailed -> finishWith(
                    CardTapEvent(TransitCard(), ErrorResponse().apply {
                        // A purchase failure carries an empty TransitCard and the fixed
                        // PURCHASE_FAILED code and message, not SDK details.
                        errorCode = NFCError.PURCHASE_FAILED.code
                        errorMessage = NFCError.PURCHASE_FAILED.message
                    })
                )
                is Ev2UiState.Failed -> finishWith(
                    CardTapEvent(TransitCard(), ErrorResponse().apply {
                        // The SDK code may be null, in which case errorCode stays null rather than
                        // becoming a string.
                        errorCode = uiState.sdkError.code?.toString()
                        errorMessage = uiState.sdkError.message
                    })
                )
                is Ev2UiState.StopAnimation -> viewModel.cancelTimer()
                else -> finishWith(viewModel.userClose)
            }
        }
        // Tracking, countdown and validation start only after the result observer is attached.
        tracker.onCardTapPageShow(pageFlag)
        viewModel.startTimer()
        // Passes the raw mode together with the mfgNumber and purchase extras, either of which can
        // be null.
        viewModel.otaValidation(
            pageFlag,
            intent.getStringExtra(EXTRA_MFG_NUMBER),
            intent.getSerializableExtra(EXTRA_PRODUCT_PURCHASE) as ProductPurchase?
        )
    }

    /**
     * Posts the outcome on the default EventBus before closing, so the waiting bridge receives it.
     */
    private fun finishWith(event: CardTapEvent) {
        EventBus.getDefault().post(event)
        finish()
    }
}
