package my.com.dorrevia.payment.wear.ui

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.payment.databinding.ActivityWearUnbindBinding
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceDetail
import my.com.dorrevia.payment.wear.common.PaymentWearErrorAction
import my.com.dorrevia.payment.wear.common.PaymentWearErrorEvent
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator
import my.com.dorrevia.payment.wear.common.showPaymentWearErrorFragment
import my.com.dorrevia.payment.wear.i18n.PaymentWearSettingsI18n
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearUnbindViewModel

/**
 * Settings of a linked watch given under "data" (PaymentWearNavigator.navigateToUnbindWear): its
 * limits and the unlink button, which asks for confirmation, unlinks and opens the success page.
 */
@AndroidEntryPoint
class PaymentWearUnbindActivity : Hilt_PaymentWearUnbindActivity() {

    @Inject
    lateinit var i18n: PaymentWearSettingsI18n

    @Inject
    lateinit var navigate: PaymentWearNavigator

    private val viewModel: PaymentWearUnbindViewModel by viewModels()

    private lateinit var binding: ActivityWearUnbindBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWearUnbindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val detail = intent.getSerializableExtra("data") as PaymentWearDeviceDetail
        viewModel.setData(detail)
        binding.commonTitleView.setTitleVisible(i18n.getTitle())
        binding.commonTitleView.setOnLeftClick { finish() }
        binding.ftvDailyLimitTitle.text = i18n.getDailyLimitTitle()
        binding.ftvDailyLimitDetail.text = detail.dailyTxnLimit.ifEmpty { i18n.getLimitEmpty() }
        binding.ftvPerLimitTitle.text = i18n.getPerLimitTitle()
        binding.ftvPerLimitDetail.text = detail.wearTxnLimit.ifEmpty { i18n.getLimitEmpty() }
        binding.ftvLimitDesc.text = i18n.getUnbindDesc()
        binding.btnWearUnbind.text = i18n.getUnbind()
        binding.btnWearUnbind.setOnClickListener {
            showPaymentWearErrorFragment(this, PaymentWearErrorEvent.UNBIND, Observer { action ->
                if (action != PaymentWearErrorAction.CLOSE && action != PaymentWearErrorAction.NOTHING) {
                    unbind()
                }
            })
        }
    }

    private fun unbind() {
        lifecycleScope.launch {
            viewModel.unbind().collect { state ->
                when (state) {
                    is CommonState.Loading -> showLoading()
                    is CommonState.Success -> {
                        hideLoading()
                        navigate.navigateToUnbindSuccess(this@PaymentWearUnbindActivity)
                        finish()
                    }
                    is CommonState.Failure -> {
                        hideLoading()
                        showPaymentWearErrorFragment(
                            this@PaymentWearUnbindActivity,
                            (state.throwable as? RpcApiException)?.status.orEmpty(),
                            Observer { },
                        )
                    }
                }
            }
        }
    }
}
