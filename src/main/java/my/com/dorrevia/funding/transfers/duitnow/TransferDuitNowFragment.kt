/*
 * Drives the local DuitNow transfer form. onViewCreated loads the "transfer to" options and
 * account types, wires clicks on the pickers and Next, and preselects the first option. Picker
 * choices set selectedType, selectedBank and selectedAccountType, and changes to these or to
 * either text field rerun validateAllInputs, which enables or disables Next. Next asks
 * TransferDuitnowViewModel for an account enquiry or a proxy resolution. The view model's LiveData
 * events come back through observeViewModel and open the amount activity, the bank picker or an
 * error. The bank picker's listener and the balance text updater are both given this fragment.
 */
package my.com.dorrevia.funding.transfers.duitnow

import activityresult.ActivityResultHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.torlador.uikitsdk.view.DropDown
import com.torlador.uikitsdk.view.FontTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseDropDownDialogFragment
import my.com.dorrevia.common.view.CommonDropDownDialogFragment
import my.com.dorrevia.common.widget.CommonStringAdapter
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator
import my.com.dorrevia.funding.cbr.common.rpc.bean.RecipentBean
import my.com.dorrevia.funding.cbr.common.showRecipentCountrySelectionFragment
import my.com.dorrevia.funding.cbr.common.ui.DuitNowCBREntryPage
import my.com.dorrevia.funding.cbr.common.viewmodel.CBREntryViewModel
import my.com.dorrevia.funding.cbr.i18n.CBREntryI18n
import my.com.dorrevia.funding.cbr.page.DuitNowCBRManager
import my.com.dorrevia.funding.cbr.tracker.CBREntryTracker
import my.com.dorrevia.funding.databinding.TransferListDuitnowBinding
import my.com.dorrevia.funding.storage.IBalanceObservable
import my.com.dorrevia.funding.transfer.model.Bank
import my.com.dorrevia.funding.transfer.model.DuitNowConfig
import my.com.dorrevia.funding.transfer.model.DuitnowId
import my.com.dorrevia.funding.transfer.model.TransferType
import my.com.dorrevia.funding.transfers.ITransferSubFragment
import my.com.dorrevia.funding.transfers.TransferBalanceHelper
import my.com.dorrevia.funding.transfers.dialogs.DuitnowContingencyDialog
import my.com.dorrevia.funding.transfers.favourite.ErrorData
import my.com.dorrevia.funding.transfers.favourite.model.isTngdBankOption
import my.com.dorrevia.funding.transfers.pages.main.duitnow.DuitnowBankSelectionFragment
import my.com.dorrevia.funding.transfers.pages.main.duitnow.DuitnowTypeSelectionFragment
import my.com.dorrevia.funding.transfers.utils.DuitnowConfigUtil

/**
 * Tags for the three picker dialogs; each one is used both as the dialog's type value and as its
 * fragment tag in childFragmentManager.
 */
private const val DROP_DOWN_TRANSFER_TO = "TRANSFER_TO"
private const val DROP_DOWN_BANK = "BANK"
private const val DROP_DOWN_ACCOUNT_TYPE = "ACCOUNT_TYPE"

/** The account type a transfer to the TNG Digital option always has: its e-wallet. */
private const val TNGD_ACCOUNT_TYPE = "WALL"

/**
 * The DuitNow tab of the transfer page: the user picks what to transfer to (a bank account, or a
 * DuitNow ID such as a mobile number or NRIC), fills it in, and Next looks the recipient up and
 * opens the amount page. A recipient country other than Malaysia turns the tab into the cross-border
 * entry, which DuitNowCBRManager runs over the page's cross-border views.
 */
@AndroidEntryPoint
class TransferDuitNowFragment : Hilt_TransferDuitNowFragment(), ITransferSubFragment, DuitNowCBREntryPage {

    /**
     * Source of the two balance flows that observeBalance chooses between.
     */
    @Inject
    lateinit var balanceObservable: IBalanceObservable

    /**
     * Shared with DuitNowCBRManager, and told of each Next tap that gets past the contingency
     * check.
     */
    @Inject
    lateinit var cbrEntryTracker: CBREntryTracker

    /**
     * Set in onCreateView; any use before the view is created throws.
     */
    private lateinit var binding: TransferListDuitnowBinding
    /**
     * Same view as binding.fundTransferUpTo, held in its own internal field so other code in the
     * module can reach it without the binding.
     */
    internal lateinit var txtTransferUpTo: FontTextView
    internal lateinit var dropdownBank: DropDown
    /**
     * The bank picked for an account transfer. While it is null, validateAllInputs keeps Next
     * disabled for the account option and onNextClick returns before any request.
     */
    internal var selectedBank: Bank? = null

    /**
     * Scoped to this fragment, so its loading state and events belong to this fragment alone.
     */
    private val viewModel: TransferDuitnowViewModel by viewModels()
    /**
     * Activity-scoped, so every fragment of the same activity that asks for it shares one
     * instance.
     */
    private val cbrViewModel: CBREntryViewModel by activityViewModels()
    private val cbrI18n = CBREntryI18n()
    private lateinit var cbrManager: DuitNowCBRManager
    /**
     * Stays empty until onViewCreated reads the config; a null config also leaves it empty, and
     * then no option is preselected.
     */
    private var transferToOptions: List<DuitNowConfig> = emptyList()
    private var accountTypes: List<TransferType> = emptyList()
    /**
     * Null means no option is chosen: validateAllInputs then keeps Next disabled and onNextClick
     * does nothing.
     */
    private var selectedType: DuitNowConfig? = null
    private var selectedAccountType: TransferType? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TransferListDuitnowBinding.inflate(inflater, container, false)
        txtTransferUpTo = binding.fundTransferUpTo
        dropdownBank = binding.dropdownBank
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        transferToOptions = DuitnowConfigUtil.initDuitnowConfig(context).orEmpty()
        accountTypes = DuitnowConfigUtil.initTransferType(context)
        binding.dropdownIdType.setHintText(
            translate("p2p_money.label.transfer_to", R.string.fund_transfer_to)
        )
        dropdownBank.setHintText(translate("transfer_home.duitnow.recipient.bank", R.string.fund_duitnow_select_bank))
        binding.txtBanner.text = translate("transfer_home.duitnow.banner_message", R.string.duitnow_banner_text)
        binding.txtBannerRegister.text = translate("transfer_home.duitnow.banner_button", R.string.duitnow_banner_link)
        ViewUtils.onThrottleClick(binding.dropdownIdType) { showTransferToPicker() }
        // The bank list is requested on each tap; the picker opens only when showBankEvent
        // delivers the list.
        ViewUtils.onThrottleClick(dropdownBank) { viewModel.loadBankList() }
        ViewUtils.onThrottleClick(binding.dropdownTransferType) { showAccountTypePicker() }
        ViewUtils.onThrottleClick(binding.btnNext) { onNextClick() }
        ViewUtils.onThrottleClick(binding.ivClose) { viewModel.closeStaticBanner() }
        ViewUtils.onThrottleClick(binding.fundTransferTntLyt) { onTntDetailClick(requireActivity()) }
        // One watcher serves both fields, because validateAllInputs reads whichever field the
        // chosen option uses.
        val inputWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateAllInputs()
            }
        }
        binding.inputDuitnowAccount.editText.addTextChangedListener(inputWatcher)
        binding.inputDuitnowProxyvalue.editText.addTextChangedListener(inputWatcher)
        // With no options at all, the null config hides the bank, account type, account and ID
        // fields together.
        selectTransferTo(transferToOptions.firstOrNull())
        observeViewModel()
        observeBalance()
        viewModel.initBanner()
        // cbrManager has to exist before selectRecipent below calls setCurrentRecipent on it, and
        // init runs before that call.
        cbrManager = DuitNowCBRManager(cbrViewModel, this, binding.contentCrossBorder, binding.btnCbrNext, cbrI18n,
            DuitNowCBRNavigator(), cbrEntryTracker).apply { init() }
        binding.dropdownRecipientCountry.setHintText(cbrI18n.recipientTitle)
        ViewUtils.onThrottleClick(binding.dropdownRecipientCountry) {
            showRecipentCountrySelectionFragment(requireActivity().supportFragmentManager)
        }
        // The direct call on the next line applies the recipient already held, so the form matches
        // it before any change arrives.
        cbrViewModel.observeRecipent(viewLifecycleOwner) { selectRecipent(it) }
        selectRecipent(cbrViewModel.recipent)
    }

    /** Malaysia keeps the DuitNow fields; another country shows the cross-border ones and their Next. */
    private fun selectRecipent(recipent: RecipentBean) {
        // A true result from setCurrentRecipent keeps the local form. The one flag drives all four
        // visibility switches, so exactly one content area and one Next button are shown at a
        // time.
        val malaysia = cbrManager.setCurrentRecipent(recipent)
        binding.dropdownRecipientCountry.setText(if (malaysia) cbrI18n.defaultRecipient else recipent.showAbleName())
        binding.contentMalaysia.visibility = if (malaysia) View.VISIBLE else View.GONE
        binding.btnNext.visibility = if (malaysia) View.VISIBLE else View.GONE
        binding.contentCrossBorder.root.visibility = if (malaysia) View.GONE else View.VISIBLE
        binding.btnCbrNext.visibility = if (malaysia) View.GONE else View.VISIBLE
    }

    /**
     * Gives the cross-border manager the activity and the view's lifecycle, so its observers are
     * tied to this fragment's view.
     */
    override fun provideActivity(): FragmentActivity = requireActivity()

    override fun provideLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /** The contact picker's phone number goes into the cross-border number field. */
    override fun selectLocalContact() {
        // Limits the contact picker to phone entries, so the returned URI is a phone row whose
        // NUMBER column can be queried.
        val intent = Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        // A cancelled pick has no data and changes nothing; a null cursor or an empty cursor also
        // leaves the number field as it was.
        ActivityResultHelper.from(requireActivity()).startForResult(intent) { _, data ->
            data?.data?.let { uri ->
                requireContext().contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)
                    ?.use { if (it.moveToFirst()) cbrManager.setContactNum(it.getString(0)) }
            }
        }
    }

    private fun observeViewModel() {
        // Any value other than true, including null, hides the loading indicator.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) showLoading() else hideLoading()
        }
        viewModel.showBankEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showBankPicker(it) }
        }
        viewModel.transferEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.receiverInfo?.let {
                // The account check answers the bank's code alone: the picked bank and "transfer to" name them.
                if (selectedType?.id == DuitnowId.ACCOUNT) it.selectedBank?.name = selectedBank?.name
                // The amount page receives the chosen "transfer to" kind along with the receiver
                // info; a null selectedType passes null.
                it.duitnowIdType = selectedType?.id
                TransferDuitnowInputAmountActivity.start(requireActivity(), it)
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showError(it) }
        }
        // The CDP type hides the static banner and gives the CDP wrapper both placement keys. Any
        // other type shows the static banner and passes an empty banner-view key.
        viewModel.bannerType.observe(viewLifecycleOwner) { type ->
            if (type == TransferDuitnowViewModel.BANNER_TYPE_CDP) {
                binding.banner.visibility = View.GONE
                binding.cdpwrapTransferDuitnow.initWithAnnouncementAndBannerView(
                    "DUITNOW_TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT",
                    "DUITNOW_TRANSFER_PAGE_TRANSFER_BANNER_VIEW"
                )
            } else {
                binding.banner.visibility = View.VISIBLE
                binding.cdpwrapTransferDuitnow.initWithAnnouncementAndBannerView(
                    "DUITNOW_TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", ""
                )
            }
        }
    }

    /**
     * The "transfer up to" line follows the balance while the page is resumed; with hidden
     * balances on, the nullable flow tells whether the balance may be shown.
     */
    private fun observeBalance() {
        // The updater writes the text through this fragment, and the observer forwards each
        // balance value to the updater.
        val updater = TransferDuitNowGoPlusTextUpdater(this)
        val observer = TransferDuitNowObserver(updater::update)
        val balanceFlow: Flow<Any?> = if (HideBalanceAmcsCenter.isEnable()) {
            balanceObservable.tBalanceMayNullFlow
        } else {
            balanceObservable.tBalanceFlow
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is resumed: it stops on pause and
            // restarts on resume. Launching in the view's lifecycleScope ends the collection when
            // the view is destroyed.
            balanceFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { observer.onChanged(it) }
        }
    }

    private fun showTransferToPicker() {
        // The picker gets a new list copied from the options, plus the current choice so it can
        // mark it.
        DuitnowTypeSelectionFragment.newInstance(
            DROP_DOWN_TRANSFER_TO,
            ArrayList(transferToOptions),
            selectedType,
            translate("p2p_money.label.transfer_to", R.string.fund_transfer_to)
        ).apply {
            setListener(object : BaseDropDownDialogFragment.Listener<DuitNowConfig> {
                override fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: DuitNowConfig) {
                    // Tapping a disabled option is ignored, and the current choice stays.
                    selectedData.takeIf { !it.disabled }?.let { selectTransferTo(it) }
                }

                override fun onCommonDropDownCloseClick(type: String) {}
            })
        }.show(childFragmentManager, DROP_DOWN_TRANSFER_TO)
    }

    private fun showBankPicker(banks: List<Bank>) {
        DuitnowBankSelectionFragment.newInstance(
            DROP_DOWN_BANK,
            ArrayList(banks),
            selectedBank,
            translate("transfer_home.duitnow.recipient.bank", R.string.fund_duitnow_select_bank)
        ).apply {
            setListener(TransferDuitNowBankPopupListener(banks, this@TransferDuitNowFragment))
        }.show(childFragmentManager, DROP_DOWN_BANK, true)
    }

    private fun showAccountTypePicker() {
        // isAble is false while the TNG Digital option locks the account type, so the picker does
        // not open.
        if (!binding.dropdownTransferType.isAble) {
            return
        }
        CommonDropDownDialogFragment.newInstance(
            DROP_DOWN_ACCOUNT_TYPE,
            ArrayList(accountTypes.map { it.displayText }),
            selectedAccountType?.displayText
        ).apply {
            setListener(object : CommonStringAdapter.Listener {
                override fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: String) {
                    // The picker lists the display texts in accountTypes order, so the position
                    // maps straight back. An out-of-range position gives null and clears the type.
                    selectAccountType(accountTypes.getOrNull(selectedPosition))
                }

                override fun onCommonDropDownCloseClick(type: String) {}
            })
        }.show(childFragmentManager, DROP_DOWN_ACCOUNT_TYPE)
    }

    /**
     * A bank account shows the bank, account type and account number fields; any DuitNow ID shows
     * the one ID field, typed and limited as its config says.
     */
    private fun selectTransferTo(config: DuitNowConfig?) {
        selectedType = config
        // A null config counts as not an account, so the account fields are hidden; the ID layout
        // is hidden too because of the null check below.
        val isAccount = config?.id == DuitnowId.ACCOUNT
        binding.dropdownIdType.setText(config?.displayText)
        dropdownBank.visibility = if (isAccount) View.VISIBLE else View.GONE
        binding.dropdownTransferType.visibility = if (isAccount) View.VISIBLE else View.GONE
        binding.inputDuitnowAccount.visibility = if (isAccount) View.VISIBLE else View.GONE
        binding.lytProxyvalue.visibility = if (config != null && !isAccount) View.VISIBLE else View.GONE
        // With a null config the ID field is still cleared, but it keeps its earlier hint, input
        // type and filters.
        val input = if (isAccount) binding.inputDuitnowAccount else binding.inputDuitnowProxyvalue
        if (config != null) {
            input.setHintText(config.displayText.orEmpty())
            input.editText.inputType = getInputType(config)
            input.editText.filters = viewModel.getFilter(config)
        }
        // The old entry is dropped on every change of option, so text typed for one kind is never
        // checked against another kind's pattern.
        input.editText.setText("")
        validateAllInputs()
    }

    private fun selectAccountType(accountType: TransferType?) {
        // Null clears the dropdown text, and the validation that follows then disables Next for an
        // account transfer.
        selectedAccountType = accountType
        binding.dropdownTransferType.setText(accountType?.displayText)
        validateAllInputs()
    }

    /**
     * The TNG Digital option is a transfer to a TNG eWallet: its account type is fixed to the
     * e-wallet; any other bank lets the user choose the account type again.
     */
    internal fun configureForTngdOption(bank: Bank) {
        // Example: picking the TNG Digital option selects the WALL type and locks the dropdown.
        // Picking another bank afterwards finds the dropdown locked, clears the type so the user
        // must choose one, then unlocks it.
        if (bank.code.isTngdBankOption()) {
            // If no loaded type has code WALL, find gives null and the type is cleared, which
            // leaves Next disabled.
            selectAccountType(accountTypes.find { it.code == TNGD_ACCOUNT_TYPE })
            binding.dropdownTransferType.isAble = false
        } else {
            // Only a type that was locked to the e-wallet is cleared; a type the user chose stays
            // when switching between two other banks.
            if (!binding.dropdownTransferType.isAble) {
                selectAccountType(null)
            }
            binding.dropdownTransferType.isAble = true
        }
    }

    /**
     * Next is enabled once every field the chosen kind of transfer needs is filled, and the
     * number matches the config's pattern (when it has one).
     */
    internal fun validateAllInputs() {
        val config = selectedType
        // Example: with the account option, a bank, a type and a matching number, valid is true;
        // drop any one of these and Next is disabled. For an ID option only the ID field is
        // checked.
        val valid = when {
            config == null -> false
            config.id == DuitnowId.ACCOUNT ->
                selectedBank != null && selectedAccountType != null &&
                    matches(config, binding.inputDuitnowAccount.editText.text.toString())

            else -> matches(config, binding.inputDuitnowProxyvalue.editText.text.toString())
        }
        binding.btnNext.isEnabled = valid
    }

    private fun matches(config: DuitNowConfig, text: String): Boolean {
        // An empty field is never valid, even when the config has no pattern.
        if (text.isEmpty()) {
            return false
        }
        val regex = config.regex ?: return true
        // Regex.matches requires the whole text to match, not just part of it. A pattern that
        // cannot be compiled lets any non-empty text pass.
        return try {
            Regex(regex).matches(text)
        } catch (e: Exception) {
            true
        }
    }

    private fun onNextClick() {
        // Returns at once when no option is chosen; Next is disabled in that state anyway.
        val config = selectedType ?: return
        val isAccount = config.id == DuitnowId.ACCOUNT
        // Account lookups and ID lookups each have their own contingency switch. When the switch
        // for this kind is on, the dialog is shown and no request is sent.
        if (if (isAccount) DuitnowAmcsCenter.isDuitNowAccountContingency else DuitnowAmcsCenter.isDuitNowProxyContingency) {
            DuitnowContingencyDialog.show(activity)
            return
        }
        // Counted only after the contingency check, so taps blocked by the dialog are not tracked.
        cbrEntryTracker.onStartProxyResolutionClick()
        if (isAccount) {
            // Without a bank, the tap stops here after it has already been tracked.
            val bank = selectedBank ?: return
            viewModel.requestAccountEnquiry(
                bank.code.orEmpty(),
                selectedAccountType?.code.orEmpty(),
                binding.inputDuitnowAccount.editText.text.toString().trim()
            )
        } else {
            // The ID lookup sends the option's proxy id and the trimmed ID value, with null as the
            // third argument.
            viewModel.getProxyResolution(
                config.proxy_id.orEmpty(),
                binding.inputDuitnowProxyvalue.editText.text.toString().trim(),
                null
            )
        }
    }

    /**
     * Not-found and service-down errors come with a title and are shown as a dialog; the rate
     * limit gets the limit dialog; anything else is a toast.
     */
    private fun showError(error: ErrorData) {
        // Type 1002 opens the limit dialog and ERR_NORMAL a toast. Every other type, including one
        // without a title, goes to the contingency dialog with an OK button.
        when (error.type) {
            "1002" -> LimitDialogProvider.showLimit(requireContext())
            TransferDuitnowViewModel.ERR_NORMAL -> showToast(error.message)
            else -> DuitnowContingencyDialog.showContingencyDialog(
                context,
                error.title,
                error.message,
                translate("common.button.ok", my.com.dorrevia.common.R.string.common_btn_ok)
            )
        }
    }

    /**
     * The config's keyboard code, as the DuitNow page has always read it: 1 text, 2 text with the
     * flag 8192, 3 text with the variation 16, 4 number, 5 phone; anything else is text.
     */
    private fun getInputType(config: DuitNowConfig): Int = when (config.keyboard) {
        "2" -> InputType.TYPE_CLASS_TEXT or 8192
        "3" -> InputType.TYPE_CLASS_TEXT or 16
        "4" -> InputType.TYPE_CLASS_NUMBER
        "5" -> InputType.TYPE_CLASS_PHONE
        else -> InputType.TYPE_CLASS_TEXT
    }

    /**
     * "Transfer up to" text; the amount is in cents, and a hidden balance shows as "----".
     */
    override fun getTransferBalanceCopyWriting(amount: Int, isExist: Boolean): String =
        TransferBalanceHelper.buildBalanceCopy(this, TngAmount(amount), isExist)

    /**
     * Takes a TngAmount instead of an Int and formats through getTransferBalanceCopyWriting, while
     * the override above goes through buildBalanceCopy.
     */
    internal fun getTransferBalanceCopyWriting(amount: TngAmount, isExist: Boolean): String =
        TransferBalanceHelper.getTransferBalanceCopyWriting(this, amount, isExist)

    override fun onTntDetailClick(activity: Activity) {
        // Opens the details through the helper, passing both this fragment and the activity it was
        // given.
        TransferBalanceHelper.openTntDetails(this, activity)
    }
}
