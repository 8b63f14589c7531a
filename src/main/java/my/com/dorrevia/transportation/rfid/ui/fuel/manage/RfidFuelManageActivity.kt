/*
 * Acts as the passive view of an MVP pair. onCreate wires the update button, then presenter.init
 * calls back the init methods to build the title, denomination input, loyalty field, consent box
 * and texts for the FuelTag from the intent. User input flows back as presenter calls: the
 * denomination through RfidFuelManageDenomViewManager and the DenomViewListener methods, the
 * loyalty number on focus loss, and consent on checkbox change. The confirm dialogs lead to
 * rpcFuelUpdate or rpcFuelOptOut, and the presenter ends the flow with navigateToList or
 * navigateToStatus.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.view.DenomViewListener
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidFuelManageBinding
import my.com.dorrevia.transportation.databinding.TransportationLayoutRfidFuelDenomWithInputBinding
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.ui.fuel.list.RfidFuelActivity
import my.com.dorrevia.transportation.rfid.ui.fuel.managestatus.RfidFuelManageStatusActivity
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

/**
 * Manage page of one fuel tag, opened from the fuel tag list (RfidFuelTagFragment). A tag that is
 * not active is activated here (denomination, loyalty number, consent); an active one has its
 * denomination or loyalty number updated, or is stopped through the title's right button. The
 * presenter decides; the page shows what it asks for.
 */
class RfidFuelManageActivity : BaseActivity(), RfidFuelManageContract.View, DenomViewListener {

    companion object {
        private const val EXTRA_FUEL_TAG = "fuelTag"

        /**
         * The tag travels as a Serializable extra, which is how fuelTag reads it back.
         */
        fun getStartIntent(context: Context, fuelTag: FuelTag): Intent =
            Intent(context, RfidFuelManageActivity::class.java).putExtra(EXTRA_FUEL_TAG, fuelTag)
    }

    private lateinit var binding: TransportationActivityRfidFuelManageBinding

    private lateinit var denomBinding: TransportationLayoutRfidFuelDenomWithInputBinding

    private lateinit var denomViewManager: RfidFuelManageDenomViewManager

    /**
     * The tag is read on first use. A start without this extra fails at the cast, so the page must
     * be opened through getStartIntent.
     */
    private val fuelTag by lazy { intent.getSerializableExtra(EXTRA_FUEL_TAG) as FuelTag }

    /**
     * The presenter is also lazy, so it is created with the tag at its first call in onCreate.
     */
    private val presenter: RfidFuelManageContract.Presenter by lazy {
        providePresenter(RfidFuelManagePresenter(fuelTag))
    }

    private val i18n by lazy { RfidFuelManageI18n() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityRfidFuelManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(i18n)
        initButton()
        presenter.init()
        presenter.trackPageStart()
    }

    /**
     * For example, an active, usable tag gets getTitle(false) with the remove icon. An active but
     * disabled tag gets getTitle(false) with no right button, and a tag not yet active gets
     * getTitle(true).
     */
    override fun initCommonTitleView(isActive: Boolean, isDisable: Boolean) {
        // An active tag that can still be used offers to stop using it from the title's right button.
        if (isActive && !isDisable) {
            binding.commonTitleView.setTitleVisible(i18n.getTitle(false), R.drawable.ic_remove)
            binding.commonTitleView.setOnRightClick { showConfirmRemoveDialog() }
        } else {
            binding.commonTitleView.setTitleVisibleDefault(i18n.getTitle(!isActive))
        }
        binding.commonTitleView.setOnLeftClick { finish() }
    }

    override fun initDenominationView(isDisable: Boolean, denomAmount: Int) {
        // The container is a stub inflated here, and a stub can be inflated only once, so the
        // presenter must call this method a single time.
        binding.containerDenomination.layoutResource = R.layout.transportation_layout_rfid_fuel_denom_with_input
        denomBinding = TransportationLayoutRfidFuelDenomWithInputBinding.bind(binding.containerDenomination.inflate())
        // The manager gets the start amount, the disabled flag and this activity as its
        // DenomViewListener. The input view is given the manager before initView runs.
        denomViewManager = RfidFuelManageDenomViewManager(denomAmount, isDisable, this)
        denomBinding.tdvDenomInput.denomViewManager = denomViewManager
        denomBinding.tdvDenomInput.initView()
    }

    override fun initLoyaltyNumber(isDisable: Boolean, loyaltyNumber: String?) {
        with(binding.inputLoyalty) {
            // A null or empty number leaves the field as it is.
            if (!loyaltyNumber.isNullOrEmpty()) setInputText(loyaltyNumber)
            // This only disables the field; nothing here enables it again.
            if (isDisable) {
                disable = true
                showDisable()
            }
            // A number is checked when the user leaves the field; clearing it drops the number.
            setOnFocusChangeListener { hasFocus ->
                if (!hasFocus) {
                    // A non-empty number goes to rpcFuelLoyaltyVerification each time the field
                    // loses focus, even if it has not changed.
                    val number = inputText
                    if (number.isEmpty()) {
                        presenter.updateLoyaltyNumber(null)
                        showInputLoyaltyStatus()
                    } else {
                        presenter.rpcFuelLoyaltyVerification(number)
                    }
                }
            }
        }
    }

    override fun initCustomerConsent(isActive: Boolean) {
        // Consent is asked only when activating; the presenter starts with it given.
        binding.checkboxCustomerConsent.visibility = if (isActive) View.GONE else View.VISIBLE
        // The box is checked before the listener is attached, so this initial check does not call
        // updateCustomerConsent.
        binding.checkboxCustomerConsent.isChecked = true
        binding.checkboxCustomerConsent.setOnCheckedChangeListener { _, checked ->
            presenter.updateCustomerConsent(checked)
        }
    }

    override fun initButton() {
        binding.btnUpdate.setOnClickListener { presenter.onClickBtnUpdate() }
    }

    /**
     * This reads denomBinding, so it must come after initDenominationView, or the lateinit access
     * throws.
     */
    override fun initI18n(isActive: Boolean, denomination: Int) {
        i18n.setDenominationNote(denomBinding.tvDenominationNote)
        i18n.setLoyaltyLabel(binding.tvLoyaltyLabel)
        i18n.setLoyaltySubLabel(binding.tvLoyaltySublabel)
        i18n.setLoyaltyNote(binding.tvLoyaltyNote)
        i18n.setWarning(binding.tvWarning)
        // The i18n's flag means "activating", i.e. a tag that is not active yet.
        i18n.setBtnUpdate(binding.btnUpdate, !isActive, denomination)
        if (!isActive) {
            val openUrl = { url: String? -> url?.let { WebViewMicroApp.start(this, it) } }
            i18n.setCheckboxCustomerConsent(
                binding.checkboxCustomerConsent,
                object : SpanStringUtils.Listener() {
                    override fun onSpanClick(view: View) {
                        openUrl(url)
                    }
                },
                object : SpanStringUtils.Listener() {
                    override fun onSpanClick(view: View) {
                        openUrl(url)
                    }
                }
            )
        }
    }

    override fun showRpcError(message: String?) {
        showToast(message)
    }

    /**
     * For example, showButton(true, 50) enables the button with the activation label for 50.
     * showButton(false, null) disables it with the update label and 0.
     */
    override fun showButton(enable: Boolean, denomination: Int?) {
        binding.btnUpdate.isEnabled = enable
        // The presenter passes the amount only for an activation, whose label shows it.
        i18n.setBtnUpdate(binding.btnUpdate, denomination != null, denomination ?: 0)
    }

    override fun navigateToAuthorisation(activateFuelTag: FuelTag) {
        // The fuel authorisation page is in no file of the tree; nothing is opened.
    }

    override fun showRateLimitDialog() {
        UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
    }

    /**
     * CLEAR_TOP returns to an existing fuel list in the task by clearing what is above it. The
     * null navigateTo keeps that list from opening the activation form.
     */
    override fun navigateToList() {
        startActivity(
            RfidFuelActivity.getStartIntent(this, null).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }

    /**
     * The status page replaces this one, so back from it skips the manage page.
     */
    override fun navigateToStatus(manageFuelTag: FuelTag) {
        startActivity(RfidFuelManageStatusActivity.getStartIntent(this, manageFuelTag))
        finish()
    }

    override fun trackActivateBtnClick(denomination: Int, loyaltyNumber: String?) {
        // No tracker of this page is in the tree.
    }

    override fun trackUpdateBtnClick(denomination: Int) {
        // No tracker of this page is in the tree.
    }

    override fun trackPageStart(isActive: Boolean) {
        // No tracker of this page is in the tree.
    }

    /** The update's popup has a title and no message, which showStandardizeDialog shows as the generic error. */
    override fun showConfirmUpdateDialog() {
        // A custom popup in dialog layout, with a title and yes and no buttons.
        val dialog = buildErrorScreenDialogFragment(ErrorScreenTypes.POP_CUSTOM, ErrorScreenLayoutMode.DIALOG,
            title = i18n.getUpdateDialogTitle(), positiveBtnText = i18n.getDialogBtnYes(), negativeBtnText = i18n.getDialogBtnNo())
        // The listener is registered with this activity as lifecycle owner under the error
        // screen's request key, and a later registration for the same key replaces it. Every
        // result dismisses the dialog, and only CUSTOM_POSITIVE starts rpcFuelUpdate.
        supportFragmentManager.setFragmentResultListener(ErrorScreenDialogFragment.EXTRA_ES_REQUEST_KEY, this) { _, result ->
            dialog.dismissAllowingStateLoss()
            if (result.getSerializable(ErrorScreenDialogFragment.EXTRA_ES_STATE) == ErrorScreenEventStates.CUSTOM_POSITIVE) presenter.rpcFuelUpdate()
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * The stop-using button runs rpcFuelOptOut; no action is passed for keep-using.
     */
    override fun showConfirmRemoveDialog() {
        showStandardizeDialog(
            i18n.getStopUsingDialogTitle(), i18n.getStopUsingDialogSubTitle(),
            i18n.getDialogBtnStopUsing(),
            { presenter.rpcFuelOptOut() },
            i18n.getDialogBtnKeepUsing()
        )
    }

    /**
     * The toast reuses the disable dialog title as its text.
     */
    override fun showDisableToast() {
        showToast(i18n.getDisableDialogTitle())
    }

    /**
     * There are three states: null clears both error and message, true shows the valid message,
     * and false shows the error style with the invalid message.
     */
    override fun showInputLoyaltyStatus(success: Boolean?) {
        with(binding.inputLoyalty) {
            when (success) {
                null -> {
                    hideError()
                    setMessage(null)
                }
                true -> {
                    hideError()
                    setMessage(i18n.getLoyaltyValid())
                }
                false -> {
                    showError()
                    setMessage(i18n.getLoyaltyInvalid())
                }
            }
        }
    }

    override fun showWeakNetwork() {
        UiKitErrorScreenWrapper.showNetworkWeakScreen(supportFragmentManager)
    }

    //region DenomViewListener

    override fun showKeyboard() {
        // The keyboard is opened for the centre edit text of the denomination input.
        showKeyboard(denomBinding.tdvDenomInput.amountInput.centerEditText)
    }

    override fun closeKeyboard() {
        closeKeyboard(null)
    }

    /**
     * Each change of amount from the denomination view goes straight to the presenter.
     */
    override fun updateDenomination(denomAmount: Int) {
        presenter.updateDenomination(denomAmount)
    }

    /**
     * The manager validates the amount input itself and reports inputHasError. The presenter
     * receives that value twice: first as the input state, then with the amount to check every
     * field, and it answers through showButton.
     */
    override fun validationResult(denomAmount: Int, hasError: Boolean) {
        denomViewManager.validateFields(denomBinding.tdvDenomInput.amountInput) { inputHasError ->
            presenter.updateInputState(inputHasError)
            presenter.validateAllFields(denomAmount, inputHasError, ::showButton)
        }
    }

    //endregion
}
