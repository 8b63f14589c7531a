package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.core.widget.doAfterTextChanged
import app.dialog.DialogHelper
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout
import my.com.dorrevia.user.databinding.UserActivityRetrieveAccountIdentityBinding
import my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n
import my.com.dorrevia.user.rpc.RecoverVerifyRequest
import my.com.dorrevia.user.view.dialog.IdNotRegisteredBottomSheetDialog
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel.IdNotRegisteredException

/**
 * The identity step of retrieving an account on a new phone (opened with the number, its SMS
 * code's verification token and token id): the ID type and number find the account
 * (RetrieveAccountIdentityViewModel), whose recover request the base then verifies and takes to
 * the next step (face check, its consent, or the e-mail code); an ID no account has offers sign-up
 * with the new number (IdNotRegisteredBottomSheetDialog).
 */
class RetrieveAccountIdentityActivity : BaseRecoverEntryActivity() {

    private val binding by lazy { UserActivityRetrieveAccountIdentityBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<RetrieveAccountIdentityViewModel>()
    private val i18n = RetrieveAccountIdentityI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.text = i18n.title
        binding.tvDesc.text = i18n.content
        binding.selectIdType.setLableInfo(i18n.idTypeLabel)
        binding.selectIdType.setOnClickListener { openIdTypeDialog() }
        binding.etIdNumber.tvHint.text = i18n.idNumberLabel
        binding.etIdNumber.editText.doAfterTextChanged { viewModel.onIdNumberInputChanged(it?.toString().orEmpty()) }
        binding.btnContinue.text = i18n.`continue`
        ViewUtils.onThrottleClick(binding.btnContinue) {
            viewModel.onContinueClicked(binding.etIdNumber.editText.text.toString().trim())
        }
        viewModel.idTypeUiState.observe(this) { state ->
            binding.selectIdType.updateState(CustomTextSelectLayout.LayoutState.SELECTED, state.idType)
            binding.etIdNumber.editText.inputType = state.inputConfig.inputType
            binding.etIdNumber.editText.filters = state.inputConfig.inputFilters
        }
        viewModel.bottomBtnEnable.observe(this) { binding.btnContinue.setCanClick(it) }
        viewModel.retrievalState.observe(this, ::showRetrieval)
    }

    @VisibleForTesting
    fun showRetrieval(state: CommonState<RecoverVerifyRequest>) {
        if (state is CommonState.Loading) showLoading() else hideLoading()
        when (state) {
            is CommonState.Success -> {
                storeVerifyRequest(state.data)
                onStartRecover()
            }
            is CommonState.Failure -> (state.throwable as? IdNotRegisteredException)?.run {
                IdNotRegisteredBottomSheetDialog.newInstance(mobileCountryCode, mobileNo, tokenId).show(supportFragmentManager, null)
            } ?: run {
                binding.etIdNumber.onError()
                showToast(state.throwable.message)
            }
            else -> {}
        }
    }

    private fun openIdTypeDialog() {
        // A second tap while the dialog is open does nothing.
        if (tngDialog?.isShowing == true) return
        val types = viewModel.idTypeList
        tngDialog = DialogHelper.show(this, i18n.selectIdType, i18n.popupOk, i18n.popupCancel, types,
            viewModel.currentSelectIdTypeIndex, { _, _, _, chosen ->
                if (chosen != null) {
                    viewModel.onIdTypeSelect(chosen.toString(), binding.etIdNumber.editText.text.toString().trim())
                }
                false
            }, true)
    }
}
