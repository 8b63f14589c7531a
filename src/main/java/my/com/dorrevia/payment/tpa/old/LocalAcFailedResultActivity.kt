package my.com.dorrevia.payment.tpa.old

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View

import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.gn.CommonResultsDataProcessing
import my.com.dorrevia.payment.tpa.payFail.PaymentCommonPayFailureActivity
import my.com.dorrevia.payment.tpa.utils.closeConsolidatePay
import my.com.dorrevia.payment.tpa.utils.tpaFailureHandler

/**
 * Failure result of an Alipay+ (AC) payment that failed in the app before any cashier result came
 * back (the exchange rate could not be had): the system error, in the current language. Its
 * button, like Back, closes the payment pages and this one.
 */
class LocalAcFailedResultActivity : PaymentCommonPayFailureActivity() {

    companion object {
        fun startFailedResultPage(act: Activity) {
            act.startActivity(Intent(act, LocalAcFailedResultActivity::class.java))
        }
    }

    override fun initData() {
        CommonResultsDataProcessing.refreshLanguage()
        viewModel.payfailLivedata.value = tpaFailureHandler(CommonResultsDataProcessing.systemError)
    }

    override fun initViews() {
        super.initViews()
        viewBinding.alipayLogo.visibility = View.VISIBLE
    }

    override fun clickView(v: View?) {
        if (v?.id == R.id.btn_left || v?.id == R.id.btn_right) {
            pageTracker.closeBtnClicked(this)
            closePage()
        }
    }

    override fun getErrorCode(): String? = viewModel.payfailLivedata.value?.paymentErrorCode

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun closePage() {
        closeConsolidatePay()
        finish()
    }
}
