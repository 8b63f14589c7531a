package my.com.dorrevia.user.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.IRegistrationOtpNavigator
import my.com.dorrevia.user.databinding.UserActivityRetrieveAccountMobileBinding
import my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel.PhoneCheckStatus

/**
 * The mobile-number step of retrieving an account on a new phone: the number entered (prefilled
 * from the caller's PHONE_CODE / PHONE_NUMBER) is checked by RetrieveAccountMobileViewModel; a
 * number no account holds goes on to its SMS code (the OTP page with INTENT_ACCOUNT_RETRIEVE, which
 * opens the identity step), a refused one is said under the input. The country row opens the
 * calling-code list, as the sign-up number page does; the number is checked with the pattern of the
 * picked code in the list recovery takes (getCallingCodeList).
 */
@AndroidEntryPoint
class RetrieveAccountMobileActivity : Hilt_RetrieveAccountMobileActivity() {

    @Inject
    lateinit var i18n: RetrieveAccountMobileI18n

    private val binding by lazy { UserActivityRetrieveAccountMobileBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<RetrieveAccountMobileViewModel>()

    private var callingCodes: List<BottomMenuBean> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.text = i18n.title
        binding.tvDesc.text = i18n.content
        binding.tvError.visibility = View.GONE
        intent.getStringExtra(UserRouter.PHONE_CODE)?.let { viewModel.onCountrySelect(it) }
        binding.layoutCountrySelect.ivCountryFailedFlag.text = "+${viewModel.countryCode}"
        binding.layoutCountrySelect.llCountry.setOnClickListener { pickPhoneCode() }
        viewModel.getCallingCodeList { callingCodes = it }
        intent.getStringExtra(UserRouter.PHONE_NUMBER)?.let { binding.layoutCountrySelect.tngdInputPhone.setInputText(it) }
        binding.cbbContinue.text = i18n.`continue`
        binding.cbbContinue.setOnClickListener { onContinue() }
        viewModel.phoneCheckLiveData.observe(this) { onPhoneCheck(it) }
    }

    /** The calling-code list (UserSearchCallingCodeActivity), opened on the page's code. */
    private fun pickPhoneCode() {
        val picker = Intent(this, UserSearchCallingCodeActivity::class.java).putExtra(UserRouter.SELECT_COUNTRY_KEY, viewModel.countryCode)
        startForResult(picker) { resultCode, data ->
            val code = data?.getStringExtra("selectCountryCode")
            if (resultCode == RESULT_OK && !code.isNullOrEmpty()) {
                viewModel.onCountrySelect(code)
                binding.layoutCountrySelect.ivCountryFailedFlag.text = "+$code"
            }
        }
    }

    private fun onContinue() {
        val phone = binding.layoutCountrySelect.tngdInputPhone.inputText.toString().replace(" ", "")
        val pattern = callingCodes.firstOrNull { it.countryCode == viewModel.countryCode }?.phonePattern
        if (!viewModel.checkPhoneValid(pattern, phone)) {
            showError(i18n.errorMsg)
            return
        }
        binding.tvError.visibility = View.GONE
        binding.layoutCountrySelect.tngdInputPhone.hideError()
        viewModel.rpcPhoneCheck(phone)
    }

    private fun onPhoneCheck(status: PhoneCheckStatus) {
        if (status is PhoneCheckStatus.Loading) {
            showLoading()
            return
        }
        hideLoading()
        when (status) {
            is PhoneCheckStatus.Success -> Hummingbird.provide(IRegistrationOtpNavigator::class.java)
                .navigateToOtpVerificationForAccountRetrieve(this, status.mobileCountryCode, status.mobileNo)
            is PhoneCheckStatus.AlreadyRegistered -> showError(i18n.registeredMobileNumber)
            is PhoneCheckStatus.Failure -> showError(status.msg.ifEmpty { status.defaultMsg })
            else -> showError(i18n.errorMsg)
        }
    }

    private fun showError(message: String) {
        binding.layoutCountrySelect.tngdInputPhone.showError()
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
    }
}
