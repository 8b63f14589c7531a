package my.com.dorrevia.user.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.databinding.UserActivityReadyRecoveryBinding
import my.com.dorrevia.user.multilang.ReadyRecoveryI18n
import my.com.dorrevia.user.view.dialog.RecoverSuccessDialog
import my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel

/**
 * The "ready for recovery" step of account recovery, opened with the verify result
 * (EXTRA_VERIFY_RESULT) and INTENT_PURPOSE: it says which number the account moves from and to,
 * and "Recover now" sends the recovery (ReadyRecoveryViewModel.recoverNow). Once the account is
 * recovered RecoverSuccessDialog says so and leads to the login; a refusal is shown as a toast.
 */
@AndroidEntryPoint
class ReadyRecoveryActivity : Hilt_ReadyRecoveryActivity() {

    private val binding by lazy { UserActivityReadyRecoveryBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<ReadyRecoveryViewModel>()

    private val i18n = ReadyRecoveryI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.imageTipsView.setUp(
            i18n.title,
            i18n.getContent(viewModel.mobileCountryCode, viewModel.oldMobileNo, viewModel.mobileNo),
            R.drawable.user_ic_link_device
        )
        binding.btnRecoverNow.text = i18n.btnRecoverNow
        // The e-KYC path's metaInfo is the face engine's device data, which no step here collects;
        // the non-eKYC request does not send it.
        binding.btnRecoverNow.setOnClickListener { viewModel.recoverNow("") }
        binding.btnCancel.text = i18n.btnCancel
        binding.btnCancel.setOnClickListener { finish() }
        viewModel.recoveryState.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    hideLoading()
                    setResult(Activity.RESULT_OK)
                    RecoverSuccessDialog.newInstance(viewModel.idType, viewModel.mobileCountryCode, viewModel.mobileNo)
                        .show(supportFragmentManager, null)
                }
                is CommonState.Failure -> {
                    hideLoading()
                    showToast(
                        if (viewModel.isRecoverBizFailure(state)) i18n.recoverVerifyFailedMsg
                        else state.throwable.message ?: i18n.recoverVerifyFailedMsg
                    )
                }
            }
        }
    }
}
