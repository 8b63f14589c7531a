package my.com.dorrevia.payment.wear.ui

import android.os.Bundle

import androidx.lifecycle.Observer

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.payment.wear.common.PaymentWearErrorEvent
import my.com.dorrevia.payment.wear.common.showPaymentWearErrorFragment

/**
 * Shown when risk control rejects the watch flow (PaymentWearNavigator.navigateToRiskReject): the
 * account-locked message, closing with it.
 */
@AndroidEntryPoint
class PaymentWearRiskRejectActivity : Hilt_PaymentWearRiskRejectActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPaymentWearErrorFragment(this, PaymentWearErrorEvent.RISK_ACCOUNT_LOCK, Observer { finish() })
    }
}
