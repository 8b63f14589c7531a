/*
 * Shows a countdown while a cross-border proxy resolution is queried. A view-model result and the
 * timer's end both go through onResult, which cancels the timer. It then either opens the edit
 * screen with a confirmed bean and finishes, or passes the error to CBRErrorHandleUtils.
 */
package my.com.dorrevia.funding.cbr.page

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.data.CBRErrorHandleUtils
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.data.NetworkPopupEvent
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryResult
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRAnimationViewModel
import my.com.dorrevia.funding.cbr.i18n.CBRAnimationI18n

/**
 * Cross-border proxy resolution animation screen; DuitNowCBRNavigator.navigateToAnimation starts it
 * with the CBRProxySolutionBean under "data". It polls the resolution (CBRAnimationViewModel) while
 * the seconds the gateway allows count down; a quote opens the edit page, an error its dialog.
 */
@AndroidEntryPoint
class CBRAnimationActivity : Hilt_CBRAnimationActivity<CBRAnimationViewModel>() {
    @Inject
    lateinit var i18n: CBRAnimationI18n

    /**
     * Created on first access without locking, so read it only on the main thread.
     */
    val viewModel: CBRAnimationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CBRAnimationViewModel::class.java]
    }

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fund_activity_cbr_animation)
        // A missing or wrongly typed extra makes this cast throw.
        val bean = intent.getSerializableExtra("data") as CBRProxySolutionBean
        viewModel.setResult(bean)
        findViewById<TextView>(R.id.ftv_cbr_animation_message_a).text = i18n.animationContent1
        findViewById<TextView>(R.id.ftv_cbr_animation_message_b).text = i18n.animationContent2
        val time = findViewById<TextView>(R.id.ftv_cbr_animation_time)
        // A timeout of 30 gives 30000 ms, ticking once a second.
        timer = object : CountDownTimer(viewModel.getTimeOut() * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up: 29001 ms left shows 30, while 29000 shows 29.
                time.text = "${(millisUntilFinished + 999) / 1000} ${i18n.timeUnit}"
            }

            override fun onFinish() {
                // Out of time: polling stops and the answer is taken as a failed one.
                viewModel.loopCall = false
                // Uses the same code that onResult falls back to, so a timeout and a failure
                // without a code reach the handler alike.
                onResult(CBRProxyResolutionQueryResult().apply { success = false; errorCode = "4001" })
            }
        }.start()

        // Only the results that getContentIfNotHandled() still hands over reach onResult.
        viewModel.obersverResultQuery(this) { it.getContentIfNotHandled()?.let(::onResult) }
        viewModel.observerPopEvent(this) {
            when (it.popupEvent) {
                NetworkPopupEvent.JUMP_TO_GOREMIT -> navigator.openGoremitMiniProgram(this)
                else -> finish()
            }
        }
        // Starts the query only after setResult, the timer and both observers are in place.
        viewModel.start(bean)
    }

    private fun onResult(result: CBRProxyResolutionQueryResult) {
        timer?.cancel()
        // A failed result skips confirmBean, and a success that confirmBean turns down with null
        // also takes the error path.
        val confirm = if (result.success) viewModel.confirmBean(result, result.limitAmount.isNotEmpty()) else null
        if (confirm != null) {
            navigator.navigateToCBREditActivity(this, confirm)
            finish()
        } else {
            CBRErrorHandleUtils.handleErrorCode(this, viewModel, result.errorCode?.takeIf { it.isNotEmpty() } ?: "4001", result.errorMessage)
        }
    }

    /**
     * Cancelling here keeps onFinish from calling onResult on a destroyed screen.
     */
    override fun onDestroy() {
        timer?.cancel()
        viewModel.loopCall = false
        super.onDestroy()
    }
}
