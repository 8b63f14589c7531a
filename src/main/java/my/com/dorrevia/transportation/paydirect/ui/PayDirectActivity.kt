package my.com.dorrevia.transportation.paydirect.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.paydirect.PayDirectNavigator
import my.com.dorrevia.transportation.paydirect.i18n.IPayDirectI18n
import my.com.dorrevia.transportation.paydirect.i18n.PayDirectI18n
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * PayDirect settings of one transit card: a switch that lets tolls be paid from the wallet. A tap
 * on the switch passes the risk challenge first, then asks the backend to turn PayDirect on or off;
 * on success the new status is shown in a bottom sheet and returned to the caller under
 * [PayDirectNavigator.EXTRA_PAYDIRECT_STATUS_LATEST].
 */
class PayDirectActivity : BaseActivity() {

    private val viewModel: PayDirectViewModel by viewModels()

    private val i18n: IPayDirectI18n by lazy { PayDirectI18n() }

    private val tracker by lazy { PayDirectTracker(this) }

    private val isChecked = mutableStateOf(false)

    private var mfgNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isChecked.value = intent.getBooleanExtra(PayDirectNavigator.EXTRA_PAYDIRECT_STATUS, false)
        mfgNo = intent.getStringExtra(PayDirectNavigator.EXTRA_CARD_NUMBER)
        lifecycle.addObserver(i18n as PayDirectI18n)
        observeStates()
        tracker.onPageStart()
        setContent {
            PayDirectScreen(
                isChecked = isChecked.value,
                i18n = i18n,
                onBackClick = { finish() },
                onToggleClick = {
                    tracker.onToggleClick()
                    viewModel.rpcRiskInitVerify()
                }
            )
        }
    }

    private fun observeStates() {
        viewModel.riskInitVerifyState.observe(this) { state ->
            when (state) {
                is RiskInitVerifyState.Loading -> showLoading()
                // The challenge passed: the switch is turned to the other state.
                is RiskInitVerifyState.Success -> viewModel.rpcManagePayDirect(mfgNo, !isChecked.value)
                is RiskInitVerifyState.Failure -> {
                    hideLoading()
                    showToast(state.msg)
                }
                is RiskInitVerifyState.Exception -> hideLoading()
            }
        }
        viewModel.payDirectManageState.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    hideLoading()
                    isChecked.value = !isChecked.value
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(PayDirectNavigator.EXTRA_PAYDIRECT_STATUS_LATEST, isChecked.value)
                    )
                    PayDirectBottomSheetFragment.newInstance(isChecked.value).apply {
                        setI18n(i18n)
                    }.show(supportFragmentManager, PayDirectBottomSheetFragment.TAG)
                }
                is CommonState.Failure -> {
                    hideLoading()
                    showToast(state.throwable.message)
                }
            }
        }
    }
}
