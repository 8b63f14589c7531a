/*
 * Hilt injects the texts, navigator and tracker while super.onCreate runs, so onCreate can use
 * them right after that call. onCreate starts collecting the view model's bind events, hands it
 * the watch info and starts the bind. Each event then goes through onBindEvent, which either ends
 * the flow on a verified bind or maps the failure to an error event and shows the watch error
 * page. The button tapped on that page comes back as an action that either retries or closes and
 * finishes.
 */
package my.com.dorrevia.payment.wear.ui

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.payment.databinding.ActivityWearBindingBinding
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceBindingInfo
import my.com.dorrevia.payment.wear.common.PaymentWearBindEvent
import my.com.dorrevia.payment.wear.common.PaymentWearErrorAction
import my.com.dorrevia.payment.wear.common.PaymentWearErrorEvent
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator
import my.com.dorrevia.payment.wear.common.showPaymentWearErrorFragment
import my.com.dorrevia.payment.wear.i18n.PaymentWearBindingI18n
import my.com.dorrevia.payment.wear.tracker.PaymentWearBindingTracker
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel

/**
 * Links the watch given under "data" (PaymentWearNavigator.navigateToBinding): the view model binds
 * it over Bluetooth and verifies the bind; a failure offers a retry, a verified bind goes back to
 * the watch list.
 */
@AndroidEntryPoint
class PaymentWearBindingActivity : Hilt_PaymentWearBindingActivity() {

    @Inject
    lateinit var i18n: PaymentWearBindingI18n

    @Inject
    lateinit var navigator: PaymentWearNavigator

    @Inject
    lateinit var tracker: PaymentWearBindingTracker

    private val viewModel: PaymentWearBindingViewModel by viewModels()

    private lateinit var binding: ActivityWearBindingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWearBindingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commonTitleView.text = i18n.title
        binding.ftvWearBindTitle.text = i18n.subTitle
        binding.ftvWearBindMsg.text = i18n.msg
        binding.btnCancel.text = i18n.cancel
        // Cancel records the tap, then closes through the view model before finishing. The error
        // page's close and leave actions run the same close-and-finish pair.
        binding.btnCancel.setOnClickListener {
            tracker.onCancelClick()
            viewModel.close()
            finish()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getFlow().collect { event -> onBindEvent(event) }
            }
        }
        // The extra must be a PaymentWearDeviceBindingInfo. A missing or other-typed value makes
        // this cast throw before bind starts.
        viewModel.setInfo(intent.getSerializableExtra("data") as PaymentWearDeviceBindingInfo)
        viewModel.bind()
    }

    private fun onBindEvent(event: PaymentWearBindEvent) {
        // Only the six events listed lead anywhere. Any other bind event falls to else and returns
        // with nothing shown.
        val error = when (event) {
            PaymentWearBindEvent.VERIFY_SUCCESS -> {
                showToast(i18n.bindSuccess)
                navigator.navigateToList(this, true)
                finish()
                return
            }
            PaymentWearBindEvent.WEAK_CONNECTION -> PaymentWearErrorEvent.WEAK_CONNECTION
            PaymentWearBindEvent.FAIL_LIMIT -> PaymentWearErrorEvent.LIMIT
            PaymentWearBindEvent.INIT_FAIL -> PaymentWearErrorEvent.RPC_FAIL
            PaymentWearBindEvent.BIND_FAIL -> PaymentWearErrorEvent.BLUETOOTH_CONNECT_FAIL
            PaymentWearBindEvent.VERIFY_FAIL -> PaymentWearErrorEvent.VERIFY_FAIL
            else -> return
        }
        // The primary button depends on the event. BIND_FAIL maps to BLUETOOTH_CONNECT_FAIL, whose
        // primary action is RETRY, so the bind is retried. FAIL_LIMIT maps to LIMIT, whose primary
        // action is CLOSE, so the page closes and finishes. Any other action is ignored.
        showPaymentWearErrorFragment(this, error, Observer { action ->
            when (action) {
                PaymentWearErrorAction.RETRY -> viewModel.retry()
                PaymentWearErrorAction.CLOSE, PaymentWearErrorAction.LEAVE -> {
                    viewModel.close()
                    finish()
                }
                else -> Unit
            }
        })
    }
}
