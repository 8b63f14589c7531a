/*
 * Drives the email OTP screen from a view model's state. initData builds the views and sends each
 * typed code or resend request to the view model. It observes state, and render maps each state to
 * a dialog, an inline error, the resend countdown or the final result. EotpProduct places the
 * caller's callback and product on the companion before launch. doResult answers that callback and
 * finishes. onDestroy clears them once the screen really ends.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alipay.mobile.verifyidentity.base.message.VIRespone
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.ProductActivity
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpProductViewModel.EotpVerificationState
import my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog.EmailInvalidDialog
import my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog.EmailTakenDialog
import my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog.UnableSendOtpDialog

/**
 * Email OTP step of a verification: shows where the code was sent, takes the code, lets it be
 * sent again after the countdown, and hands the engine's answer back to the product's callback.
 */
class EotpActivity : ProductActivity() {

    private lateinit var viewModel: EotpProductViewModel
    private val i18n: IEmailOtpI18n = EotpI18n()
    /**
     * Only one countdown runs at a time; it is cancelled on restart and in onDestroy.
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * The failed answer kept while its dialog is up; leaving the screen reports it instead of a
     * cancel.
     */
    private var pendingResult: VIRespone? = null

    private lateinit var errorText: TextView
    private lateinit var resendText: TextView

    override fun initData() {
        // Without the step's message there is nothing to verify. The callback is answered and the
        // screen closes before any layout or view model exists.
        if (intent.getSerializableExtra("message") == null) {
            callback?.onResult(eotpProduct, VIRespone(1003))
            finish()
            return
        }
        setContentView(R.layout.common_activity_eotp)
        viewModel = ViewModelProvider(this)[EotpProductViewModel::class.java]

        findViewById<TextView>(R.id.tv_eotp_title).text = i18n.title
        findViewById<TextView>(R.id.tv_eotp_desc).text = "${i18n.desc} ${viewModel.maskedEmail}"
        errorText = findViewById(R.id.tv_eotp_error)
        resendText = findViewById(R.id.tv_eotp_resend)
        val codeInput = findViewById<EditText>(R.id.et_eotp_code)
        findViewById<Button>(R.id.btn_eotp_confirm).setOnClickListener {
            val otp = codeInput.text?.toString().orEmpty()
            // An empty code is ignored, with no request and no spinner.
            if (otp.isNotEmpty()) {
                errorText.visibility = View.GONE
                showSubmittingDialog()
                viewModel.verifyEotp(otp, this)
            }
        }
        resendText.setOnClickListener { viewModel.resendEotp(this) }

        // Every view-model result reaches the screen only through render.
        viewModel.state.observe(this) { state -> render(state) }
    }

    private fun render(state: EotpVerificationState) {
        // Each branch closes the submitting dialog, except Loading, which shows or hides it as
        // told.
        when (state) {
            is EotpVerificationState.Loading -> if (state.show) showSubmittingDialog() else hideSubmittingDialog()
            is EotpVerificationState.SendOtpSuccess -> {
                hideSubmittingDialog()
                startResendCountdown()
            }
            is EotpVerificationState.VerificationSuccess -> doResult(state.response)
            is EotpVerificationState.OtpInvalid -> showError("${i18n.invalidOtpText} ${i18n.remainingAttemptText} ${state.remainAttempt}")
            is EotpVerificationState.OtpExpired -> showError(i18n.otpExpiredText)
            is EotpVerificationState.EmailInvalid -> showFailDialog(state.response) { EmailInvalidDialog() }
            is EotpVerificationState.EmailTaken -> showFailDialog(state.response) { EmailTakenDialog.newInstance(viewModel.maskedEmail) }
            is EotpVerificationState.ExceedDailyLimit -> showFailDialog(state.response) { UnableSendOtpDialog() }
            is EotpVerificationState.FallbackFailed -> {
                hideSubmittingDialog()
                Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                // With no response the toast shows but the screen stays open.
                state.response?.let { doResult(it) }
            }
        }
    }

    private fun showError(text: String) {
        hideSubmittingDialog()
        errorText.text = text
        errorText.visibility = View.VISIBLE
    }

    private fun showFailDialog(response: VIRespone, dialog: () -> androidx.fragment.app.DialogFragment) {
        hideSubmittingDialog()
        // Kept so that leaving while the dialog is up reports this failure through onBack.
        pendingResult = response
        dialog().show(supportFragmentManager, null)
    }

    private fun startResendCountdown() {
        // A second send success restarts the countdown instead of running two timers that
        // overwrite the same text.
        resendTimer?.cancel()
        resendText.isEnabled = false
        // For example, 60 seconds runs 60000 ms with a tick each second. Each tick shows the whole
        // seconds left, e.g. "… 59s". Resend stays disabled until onFinish.
        resendTimer = object : CountDownTimer(viewModel.resendCountdownSecond * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                resendText.text = "${i18n.otpResendCountdownText} ${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                resendText.isEnabled = true
                resendText.text = i18n.otpResendCtaText
            }
        }.start()
    }

    override fun onBack() {
        // A failure shown in a dialog takes precedence over a plain cancel.
        doResult(pendingResult ?: viewModel.buildCancelResponse())
    }

    private fun doResult(viResponse: VIRespone) {
        hideSubmittingDialog()
        callback?.onResult(eotpProduct, viResponse)
        finish()
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        // On a configuration change isFinishing is false, so the statics survive for the recreated
        // screen.
        if (isFinishing) {
            callback = null
            eotpProduct = null
        }
        super.onDestroy()
    }

    companion object {
        var callback: IProduct.ICallback? = null

        var eotpProduct: EotpProduct? = null
    }
}
