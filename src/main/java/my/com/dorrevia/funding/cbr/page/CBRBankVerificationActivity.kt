/*
 * Wires the bank verification screen: onCreate inflates the binding, hands the optional "data"
 * bean to the view model, sets up the bank drop-down and the account field, registers three
 * observers and asks for the bank list last. The done button is gated by viewModel.checkValid,
 * which is re-run whenever the account text changes or a bank is picked, so both inputs feed one
 * gate. Pressing done sends the typed account and the selected bank code to accountEnquiry. Its
 * proxy event either opens the animation page with the resolved bean and closes this one, or hands
 * the failure to CBRErrorHandleUtils.
 */
package my.com.dorrevia.funding.cbr.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseDropDownDialogFragment
import my.com.dorrevia.funding.cbr.common.data.CBRBankVerifyBean
import my.com.dorrevia.funding.cbr.common.data.CBRErrorHandleUtils
import my.com.dorrevia.funding.cbr.common.data.ErrorState
import my.com.dorrevia.funding.cbr.common.data.NetworkPopupEvent
import my.com.dorrevia.funding.cbr.common.viewmodel.BankVerificationViewModel
import my.com.dorrevia.funding.cbr.i18n.CBRBankVeriyI18n
import my.com.dorrevia.funding.cbr.tracker.CBRBankVerificationTracker
import my.com.dorrevia.funding.databinding.FundActivityCbrBankVerificationBinding
import my.com.dorrevia.funding.transfer.model.Bank
import my.com.dorrevia.funding.transfers.pages.main.duitnow.DuitnowBankSelectionFragment

/**
 * Cross-border bank account verification screen (the first-party check of a new sender);
 * DuitNowCBRNavigator.navigateToBankVerify starts it with the entry's CBRBankVerifyBean under
 * "data". The sender picks their bank and enters an account in their own name; once the gateway
 * accepts it the number is resolved again and the animation page polls the quote.
 */
@AndroidEntryPoint
class CBRBankVerificationActivity : Hilt_CBRBankVerificationActivity<BankVerificationViewModel>() {
    @Inject
    lateinit var i18n: CBRBankVeriyI18n

    @Inject
    lateinit var tracker: CBRBankVerificationTracker

    lateinit var binding: FundActivityCbrBankVerificationBinding

    /**
     * Lazy with no synchronisation, because it is only read from onCreate and UI callbacks on the
     * main thread; the provider gives back the same view model across configuration changes.
     */
    val viewModel: BankVerificationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BankVerificationViewModel::class.java]
    }

    /**
     * Filled by the bank list observer and empty until then, so opening the picker before the list
     * arrives passes it an empty list.
     */
    private var banks: List<Bank> = emptyList()

    /**
     * Null until the first pick, and only selectBank sets it.
     */
    var selectedBank: Bank? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityCbrBankVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (intent.getSerializableExtra("data") as? CBRBankVerifyBean)?.let { viewModel.cbrBankVerifyBean = it }

        binding.titleView.setTitleVisibleDefault(i18n.title)
        binding.titleView.setOnLeftClick { finish() }
        binding.text1.text = i18n.cbrValidationInfoTitle
        binding.hintView.text = i18n.cbrValidationDesc
        binding.dropdownBank.setHintText(i18n.cbrValidationSelectorTitle)
        binding.dropdownBank.setOnClickListener { showBankPicker() }
        binding.inputDuitnowAccount.initData(i18n.accountInputTitle, i18n.accountInputTitle, i18n.accountInputError, "")
        binding.inputDuitnowAccount.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onAccountChanged(s.toString())
        })
        binding.btnDone.text = i18n.next
        // Starts disabled; only onAccountChanged and selectBank change it, and both go through
        // viewModel.checkValid.
        binding.btnDone.isEnabled = false
        binding.btnDone.setOnClickListener {
            // Sends the raw field text, and a null selected bank code goes through toValidString
            // before it is passed.
            viewModel.accountEnquiry(
                binding.inputDuitnowAccount.editText.text.toString(),
                selectedBank?.code.toValidString()
            )
        }

        // Replaces banks only when getContentIfNotHandled returns a list.
        viewModel.observeBankList(this) { event -> event.getContentIfNotHandled()?.let { banks = it } }
        viewModel.observeProxyEvent(this) {
            when (it) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    hideLoading()
                    // Opens the animation page with the resolved bean, then closes this page, only
                    // when getContentIfNotHandled yields content.
                    it.data.getContentIfNotHandled()?.let { bean ->
                        navigator.navigateToAnimation(this, bean)
                        finish()
                    }
                }
                is CommonState.Failure -> {
                    hideLoading()
                    val e = it.throwable
                    // A failure that is not an RpcApiException is reported under the code 4001
                    // with its message. The mapper turns ME001105 into BANK_NOT_MATCH and returns
                    // null for every other code.
                    CBRErrorHandleUtils.handleErrorCode(
                        this, viewModel,
                        if (e is RpcApiException) e.status.toValidString() else "4001", e.message
                    ) { code -> if (code == "ME001105") ErrorState.BANK_NOT_MATCH else null }
                }
            }
        }
        viewModel.observerPopEvent(this) {
            // Only the JUMP_TO_GOREMIT popup event has an action here; other popup events are
            // ignored.
            if (it.popupEvent == NetworkPopupEvent.JUMP_TO_GOREMIT) navigator.openGoremitMiniProgram(this)
        }
        // Called after all observers are registered, so the bank list observer is in place when
        // the list comes back.
        viewModel.loadBankList()
    }

    private fun onAccountChanged(account: String) {
        val valid = viewModel.accountNumberValid(account)
        // The error shows only for a non-empty invalid account, so clearing the field hides it.
        // For example, empty text gives isNotEmpty false and therefore no error, whatever
        // accountNumberValid returns.
        binding.inputDuitnowAccount.showError(!valid && account.isNotEmpty())
        // checkValid gets only the selected bank, which may be null, and not the account text.
        binding.btnDone.isEnabled = viewModel.checkValid(selectedBank)
    }

    private fun showBankPicker() {
        // Hands the picker a copy of banks and the current selection; "BANK" serves as both the
        // picker type and the fragment tag.
        DuitnowBankSelectionFragment.newInstance("BANK", ArrayList(banks), selectedBank, i18n.bandListPopupTitle).apply {
            setListener(object : BaseDropDownDialogFragment.Listener<Bank> {
                override fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: Bank) =
                    selectBank(selectedData)

                override fun onCommonDropDownCloseClick(type: String) {}
            })
        }.show(supportFragmentManager, "BANK", true)
    }

    /**
     * Public, so it can be called from outside the picker. It stores the bank, shows its name and
     * re-runs the done gate, in that order.
     */
    fun selectBank(bank: Bank) {
        selectedBank = bank
        binding.dropdownBank.setText(bank.name)
        binding.btnDone.isEnabled = viewModel.checkValid(bank)
    }
}
