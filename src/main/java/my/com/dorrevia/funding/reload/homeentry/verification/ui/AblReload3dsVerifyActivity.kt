package my.com.dorrevia.funding.reload.homeentry.verification.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.verify3ds.Base3dsVerifyViewModel
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.BaseReloadResultActivity
import my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel

/**
 * The 3DS page of an online-banking (ABL) reload: posts the bank form built from the pay
 * response's ipayRequest, and when the bank sends the user back queries the reload and opens its
 * result page. Quitting cancels the reload.
 */
@AndroidEntryPoint
class AblReload3dsVerifyActivity : Hilt_AblReload3dsVerifyActivity() {

    companion object {
        private const val EXTRA_RESULT_JSON = "resultJson"

        /** [resultJson] is the ABL pay response as JSON (UiEvent.Redirect3dsAbl). */
        fun getStartIntent(context: Context, resultJson: String): Intent =
            Intent(context, AblReload3dsVerifyActivity::class.java)
                .putExtra(EXTRA_RESULT_JSON, resultJson)
    }

    private val viewModel: AblReload3dsVerifyViewModel by viewModels()

    /** The web client can report more than once; the reload is queried once. */
    private var isQueried = false

    override val verifyViewModel: Base3dsVerifyViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resultJson = intent.getStringExtra(EXTRA_RESULT_JSON)
        if (resultJson == null) {
            finish()
            return
        }
        setUpPage(translate("reload.label.reload", R.string.verify_3ds_payment_title))
        viewModel.payQueryLiveData.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> showResult(state.data)
                is CommonState.Failure -> {
                    LogUtils.w(state.throwable.toString())
                    showResult(AbsResultModel.FailureModel(null))
                }
            }
        }
        try {
            viewModel.loadUrl(webView, resultJson)
        } catch (e: Exception) {
            LogUtils.w(e.toString())
            showResult(AbsResultModel.FailureModel(null))
        }
    }

    /**
     * The bank's answer, a network error or a certificate error all end the web part; the reload's
     * state is then what the pay query says.
     */
    override fun onVerifyStatus(status: Base3dsVerifyViewModel.Status) {
        if (status is Base3dsVerifyViewModel.Status.CertificationError) {
            status.handler.cancel()
        }
        if (isQueried) return
        isQueried = true
        viewModel.payQuery()
    }

    override fun onUserQuit() {
        viewModel.reloadCancel()
        finish()
    }

    private fun showResult(resultModel: AbsResultModel) {
        hideLoading()
        BaseReloadResultActivity.launch(this, resultModel)
        finish()
    }
}
