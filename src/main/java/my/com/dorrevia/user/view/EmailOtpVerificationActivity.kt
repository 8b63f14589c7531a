/*
 * Sends a one-time code to the account's e-mail and checks the code typed into the pin view. The
 * view model exposes three observable states: code generation, code verification and an
 * unexpected-error flag. This activity maps each failure kind to a dialog, an inline error text or
 * a toast. On success it builds a RecoverVerifyResult from the intent's recover request and the
 * view model's current MFA token, opens the next step and finishes.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.torlador.uikitsdk.view.PinCodeView
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpI18n
import my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog.EmailInvalidDialog
import my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog.EmailTakenDialog
import my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog.UnableSendOtpDialog
import my.com.dorrevia.common.databinding.CommonActivityEmailOtpVerificationBinding
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.user.config.EmailOtpVerificationPageTracker
import my.com.dorrevia.user.model.emailotpverification.AccountInfo
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.RecoverVerifyRequest
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel
import my.com.dorrevia.user.viewmodel.RecoverVerifyResult
import my.com.dorrevia.user.viewmodel.state.EmailOtpGenerationException
import my.com.dorrevia.user.viewmodel.state.EmailOtpGenerationFailureState
import my.com.dorrevia.user.viewmodel.state.EmailOtpVerificationException
import my.com.dorrevia.user.viewmodel.state.EmailOtpVerificationFailureState

/**
 * The e-mail OTP step of account recovery, opened with the account info and the recover request:
 * a code is sent to the account's e-mail (EmailOtpVerificationViewModel) and, once the entered code
 * is verified, the ready-for-recovery step opens with the request and the code's token.
 */
@AndroidEntryPoint
class EmailOtpVerificationActivity : Hilt_EmailOtpVerificationActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy { CommonActivityEmailOtpVerificationBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<EmailOtpVerificationViewModel>()
    private val i18n = EotpI18n()
    private val tracker = EmailOtpVerificationPageTracker(this)

    /**
     * Read with the typed API 33 overload where it exists and the deprecated untyped one
     * otherwise. The value is null when the extra is missing; the description line and the
     * e-mail-taken dialog then get an empty string.
     */
    private val accountInfo: AccountInfo? by lazy {
        if (isAtLeastTiramisu()) intent.getParcelableExtra("activity_account_info", AccountInfo::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra<AccountInfo>("activity_account_info")
    }

    /**
     * Read the same way as accountInfo. If it is null, onVerified returns without navigating and
     * the page stays open.
     */
    private val recoverVerifyRequest: RecoverVerifyRequest? by lazy {
        if (isAtLeastTiramisu()) intent.getParcelableExtra("activity_recover_verify_request", RecoverVerifyRequest::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra<RecoverVerifyRequest>("activity_recover_verify_request")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        binding.titleView.setTitleVisible(i18n.header)
        binding.ftvEmailOtpTitle.text = i18n.title
        // With no account info, orEmpty gives "", so the text is the description followed by a
        // single trailing space.
        binding.ftvEmailOtpDesc.text = "${i18n.desc} ${accountInfo?.maskedEmail.orEmpty()}"
        binding.ftvEmailOtpDidntReceiveOtpHint.text = i18n.otpResendReminder
        binding.ftvEmailOtpResend.text = i18n.otpResendCtaText
        // The error line starts hidden. showError shows it, and it is hidden again whenever a full
        // code is entered.
        binding.ftvEmailOtpErrorText.isVisible = false
        // Throttled so that quick repeated taps do not send several requests. Each accepted tap
        // asks for a new code, and the outcome arrives through otpGenerationState.
        ViewUtils.onThrottleClick(binding.ftvEmailOtpResend) {
            tracker.onResendBtnClicked()
            viewModel.generateEmailOtp()
        }
        binding.pcvEmailOtpInput.setCallback(object : PinCodeView.Callback {
            // Called once all digits are in. The old error is hidden before the new check, so a
            // stale message never sits beside a fresh attempt.
            override fun onPinCodeInputFinished(pinCode: String) {
                binding.ftvEmailOtpErrorText.isVisible = false
                viewModel.verifyEmailOtp(pinCode)
            }

            // Left empty on purpose; only the finished input matters here.
            override fun onPinCodeResponse(responsePin: String) {}
        })
        observeStates()
        // Runs on first creation only. After recreation savedInstanceState is non-null, so no
        // second code is sent, and sending again is left to the resend button.
        if (savedInstanceState == null) viewModel.generateEmailOtp()
    }

    private fun observeStates() {
        viewModel.otpGenerationState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> showToast(i18n.otpSentText)
                is CommonState.Failure -> when ((state.throwable as? EmailOtpGenerationException)?.state) {
                    EmailOtpGenerationFailureState.EXCEED_DAILY_LIMIT -> UnableSendOtpDialog().show(supportFragmentManager, null)
                    EmailOtpGenerationFailureState.EMAIL_TAKEN ->
                        EmailTakenDialog.newInstance(accountInfo?.maskedEmail.orEmpty()).show(supportFragmentManager, null)
                    EmailOtpGenerationFailureState.EMAIL_INVALID -> EmailInvalidDialog().show(supportFragmentManager, null)
                    // The toast uses the cause's message first and falls back to the throwable's
                    // own message.
                    null -> showToast(state.throwable.cause?.message ?: state.throwable.message)
                }
                else -> {}
            }
        }
        viewModel.otpVerificationState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> onVerified()
                is CommonState.Failure -> {
                    // Every verification failure clears the entered digits so the user starts the
                    // code again.
                    binding.pcvEmailOtpInput.resetPin()
                    // Unmatched, expired and too-many-attempts each show inline text and send
                    // their own tracker event. E-mail taken and e-mail invalid show dialogs
                    // instead. Any other throwable shows its cause's message, then its own
                    // message, then "".
                    when ((state.throwable as? EmailOtpVerificationException)?.state) {
                        EmailOtpVerificationFailureState.OTP_UNMATCHED -> {
                            tracker.onInvalidOtpEntered()
                            showError(i18n.invalidOtpText)
                        }
                        EmailOtpVerificationFailureState.EXPIRED -> {
                            tracker.onOtpExpired()
                            showError(i18n.otpExpiredText)
                        }
                        EmailOtpVerificationFailureState.TOO_MANY_ATTEMPTS -> {
                            tracker.onOtpMaxRetryReached()
                            showError(i18n.maxRetryReachedText)
                        }
                        EmailOtpVerificationFailureState.EMAIL_TAKEN ->
                            EmailTakenDialog.newInstance(accountInfo?.maskedEmail.orEmpty()).show(supportFragmentManager, null)
                        EmailOtpVerificationFailureState.EMAIL_INVALID -> EmailInvalidDialog().show(supportFragmentManager, null)
                        null -> showError(state.throwable.cause?.message ?: state.throwable.message.orEmpty())
                    }
                }
                else -> {}
            }
        }
        // Hides the loader directly and shows the invalid-OTP text as a toast. The flag is then
        // reset so the same true value is not handled a second time.
        viewModel.unexpectedErrorState.observe(this) { unexpected ->
            if (unexpected) {
                hideLoading()
                showToast(i18n.invalidOtpText)
                viewModel.resetUnexpectedErrorState()
            }
        }
    }

    /**
     * The only place that sets the inline error text and makes it visible.
     */
    private fun showError(text: String) {
        binding.ftvEmailOtpErrorText.text = text
        binding.ftvEmailOtpErrorText.isVisible = true
    }

    private fun onVerified() {
        // Without the recover request there is nothing to pass on, so the method returns and the
        // page stays open.
        val request = recoverVerifyRequest ?: return
        // A null fullEmail or MFA token is passed on as "".
        UserRouter.navigateToReadyForRecoveryForNonEkyc(
            this, RecoverVerifyResult(
                request.phoneNo, request.phoneCountryCode, request.idNo, request.idType, request.accountId,
                request.oldMobileNumber, fullEmail = request.fullEmail.orEmpty(),
                mfaTokenId = viewModel.currentMfaTokenId.orEmpty()
            )
        )
        // Closes this page so that going back from the next step does not land on the OTP entry
        // again.
        finish()
    }
}
