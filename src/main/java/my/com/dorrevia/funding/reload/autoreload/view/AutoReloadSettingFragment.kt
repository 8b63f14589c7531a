/*
 * Shows a form where the user sets a low-balance threshold, a reload amount and a bank card for
 * automatic reloads, then creates or edits that setting. Lifecycle callbacks build the views and
 * ask the presenter for config and cards. The presenter answers through the View callbacks below,
 * which keep the card flags and selectedBankCard current and update the save button state. User
 * actions flow through checkInputs and onSaveButtonClick. A cardholder check may pause the submit
 * until onCardholderCheckSuccess resumes it, and two child activities return results through
 * onActivityResult.
 */
package my.com.dorrevia.funding.reload.autoreload.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.ewallet.h5.PPUEnterHelper
import com.torlador.uikitsdk.view.TNGDInput
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.TNGTipsView
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.commonui.edittext.inputfilter.AmountInputFilter
import my.com.dorrevia.ewallet.library.utils.KeyboardVisibilityDetector
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentAutoReloadSettingBinding
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum
import my.com.dorrevia.funding.model.requiredCardOwnership
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadSettingFragment
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadSettingPresenter
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadState
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel
import my.com.dorrevia.funding.reload.autoreload.rpc.GetAutoReloadConfigResult
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadEventTrack
import my.com.dorrevia.funding.reload.autoreload.tracker.SettingFragmentMultiLanguageProvider
import my.com.dorrevia.funding.reload.cardholder.genernal.CardholderCheckerDelegate
import my.com.dorrevia.funding.reload.cardholder.genernal.ICardholderCheckerHost
import my.com.dorrevia.funding.reload.common.ui.FundTNGDInputView
import my.com.dorrevia.funding.reload.common.ui.addThousandSeparatorOnInput
import my.com.dorrevia.funding.reload.common.ui.getInputWithoutThousandSeparator
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.BaseReloadResultActivity
import my.com.dorrevia.member.isKycCompletedAndUserTipsGrayscale
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class AutoReloadSettingFragment :
        Hilt_AutoReloadSettingFragment(R.layout.fund_fragment_auto_reload_setting),
        IAutoReloadSettingFragment.View,
        ICardholderCheckerHost.IExistingCardholderCheckerHost {
    /**
     * Built on first use with no locking, so it must only be touched from the main thread. Its
     * first use is in onViewCreated, after Hilt has injected autoReloadService during attach.
     */
    private val presenter: AutoReloadSettingPresenter by lazy(LazyThreadSafetyMode.NONE) {
        providePresenter(AutoReloadSettingPresenter(autoReloadService))
    }
    private val binding: FundFragmentAutoReloadSettingBinding by viewBinding(
            FundFragmentAutoReloadSettingBinding::bind
    )
    /**
     * Added to pageTrackerObserver in onCreate so page events are tracked for this fragment.
     */
    private val pageTracker = AutoReloadEventTrack(this)
    /**
     * Set in onAttach. onLimit relies on it, and attaching to any other host throws.
     */
    private lateinit var listener: IAutoReloadFragmentListener
    /**
     * Config from the presenter. It supplies the reload denominations passed to the amount
     * selector, and is null until initAutoReloadSettingData runs.
     */
    private var autoReloadData: GetAutoReloadConfigResult? = null
    /**
     * The card that create and edit requests are sent with. Without it, saving only logs the click
     * and stops.
     */
    private var selectedBankCard: FundChannels? = null
    private var multiLangProvider = SettingFragmentMultiLanguageProvider()
    private val sharedViewModel: AutoReloadViewModel by activityViewModels()

    @Inject
    lateinit var autoReloadService: IAutoReloadService

    /**
     * Compose state read inside the save button content, so each change made by
     * setSaveButtonEnable redraws the button as active or disabled.
     */
    private val saveButtonEnabled = mutableStateOf(false)
    private val cardholderCheckerDelegate: CardholderCheckerDelegate by lazy {
        CardholderCheckerDelegate(this)
    }

    /**
     * True only after showCardDetails. It is passed to checkAllFields, so a missing or ineligible
     * card keeps saving blocked.
     */
    private var isAutoReloadBankCard = false
    /**
     * Decides what tapping the card row does: open the card list when true, or the add-card page
     * when false.
     */
    private var isBankCardExist = false
    /**
     * Marks that the card list may be stale. onResume reloads it once and then clears the mark.
     */
    private var isModifyBankCard = false

    /**
     * Backed directly by the threshold input view, so it reads and writes the visible text and
     * holds no copy.
     */
    private var inputThreshold: String
        get() = binding.inputViewThreshold.inputText
        set(value) {
            // Setting the text here also fires the threshold text watcher, which reruns
            // checkInputs.
            binding.inputViewThreshold.setInputText(value)
        }

    // Reload amount is shown with thousand separators; read it back without them
    private var inputReload: String
        get() = binding.inputViewReloadAmount.getInputWithoutThousandSeparator()
        set(value) {
            binding.inputViewReloadAmount.setInputText(value)
        }

    /**
     * Registers the tracker before any view is created, so exposure and click events below can be
     * reported.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver.add(pageTracker)
    }

    /**
     * The host activity must implement IAutoReloadFragmentListener. Anything else fails fast with
     * an exception.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IAutoReloadFragmentListener) {
            this.listener = context
        } else {
            throw Exception("context not instance of IAutoReloadFragmentListener")
        }
    }

    override val fragmentManagerForCardholderChecker: FragmentManager
        get() = childFragmentManager

    /**
     * Order matters. Views and listeners must exist before initData, because its observers and
     * presenter callbacks write into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initData()
        initSecurity()
    }

    override fun onResume() {
        super.onResume()
        // Runs after returning from the add-card page or from a card list that reported a change.
        // Resetting the flag stops repeated fetches on later resumes.
        if (isModifyBankCard) {
            presenter.getAutoReloadCardList()
            isModifyBankCard = false
        }
    }

    override val taggingPageName: String
        get() = "AutoReloadSetting"

    private fun initData() {
        // Prefills the inputs from shared activity state. Only the LoadSetting state has an
        // effect.
        sharedViewModel.getAutoReloadState(false).observe(viewLifecycleOwner) { state ->
            this.initDataState(state)
        }
        sharedViewModel.tntBannerState.observe(viewLifecycleOwner) { it ->
            initDataBanner(it)
        }
        // Both requests answer through initAutoReloadSettingData and the card view callbacks.
        presenter.getAutoReloadConfigData()
        presenter.getAutoReloadCardList()
    }

    private fun initDataBanner(status: Boolean) {
        // True sets up the banner, and false hides it completely.
        if (status) {
            binding.tntBanner.setup()
        } else binding.tntBanner.visibility = View.GONE
    }

    private fun initDataState(state: AutoReloadState) {
        when (state) {
            is AutoReloadState.LoadSetting -> {
                // Null values leave the field as it is, so a partial state only fills the fields
                // it carries.
                state.threshold?.let {
                    inputThreshold = TngMoneyUtils.exceptOneHundred(it.toString())
                }

                state.reloadAmount?.let {
                    inputReload = TngMoneyUtils.exceptOneHundred(it.toString())
                }
            }
            else -> {}
        }
    }

    private fun initView() {
        binding.cdpWrap.initWithAnnouncementAndBannerView(
                null,
                "AUTORELOADSET_PAGE_BANNER_VIEW"
        )

        binding.tngTips.setDefaultContentText(multiLangProvider.noEkycText)
        // Tracks the settings view only while the fragment is attached to an activity.
        activity?.run { CleverTapTracker.autoReloadSettingsView() }
        initSaveButton()
        initMultiLang()
        initThresholdView()
        initReloadView()
    }

    private fun initSecurity() {
        val activity = activity ?: return
        // The KYC theme gets a tap handler that tracks the tap and opens the security dialog. The
        // other theme gets no click handler.
        if (isKycCompletedAndUserTipsGrayscale()) {
            pageTracker.onSecurityViewExpose()
            binding.tngTips.setTheme(TNGTipsView.ThemeType.KYC_THEME)
            binding.tngTips.onThrottleClick {
                pageTracker.onSecurityClick()
                SecurityDialog.showSecurityDialog(activity)
            }
        } else binding.tngTips.setTheme(TNGTipsView.ThemeType.NO_KYC_THEME)
    }

    private fun initSaveButton() {
        val saveBtnText = multiLangProvider.saveBtnText
        binding.saveButton.setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                Box(
                        modifier = Modifier.padding(vertical = 16.dp),
                        contentAlignment = Alignment.TopStart
                ) {
                    // The button's onClick goes to onSaveButtonClick even while disabled. doSubmit
                    // checks the fields again before sending.
                    CStickyBtn.CStickyFooter(
                            primaryButton = {
                                val buttonState =
                                        if (saveButtonEnabled.value) CButtonState.Primary.Active
                                        else CButtonState.Primary.Disabled
                                CButton.Primary.Large(
                                        attr =
                                                ComponentAttr(
                                                        size = ComponentSize.MatchParent
                                                ),
                                        state = buttonState,
                                        text = saveBtnText,
                                        onClick = { onSaveButtonClick() }
                                )
                            }
                    )
                }
            }
        }
    }

    private fun initListeners() {
        binding.cardLayout.onThrottleClick {
            pageTracker.autoReloadCardBtn()
            // Once isModifyBankCard is set, onResume refetches the cards after the add-card page
            // closes.
            if (isBankCardExist) displayBankCardList() else {
                goAddCard()
                isModifyBankCard = true
            }
        }

        // Tapping the background closes the keyboard and drops focus from the threshold field.
        binding.mainLayout.setOnClickListener { clearFocusView(binding.inputViewThreshold) }
    }

    private fun goAddCard() {
        activity?.let {
            PPUEnterHelper.openBindCardPage(
                    it,
                    "add-card",
                    "AutoReload"
            )
        }
    }

    private fun clearFocusView(view: TNGDInput) {
        closeKeyboard()
        view.delFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        view.clearFocus()
    }

    private fun displayBankCardList() {
        val activity = activity ?: return
        // The result comes back under request code 10001 and is handled in onActivityResult.
        startActivityForResult(
                AutoReloadBankCardListActivity.getStartIntent(activity, selectedBankCard),
                10001
        )
    }

    private fun initMultiLang() {
        multiLangProvider.run {
            setLowBalanceText(binding.thresholdText)
            setReloadAmountText(binding.reloadTitle)
            setReloadWithText(binding.cardTitle)
            setNewCardText(binding.addCardText)
        }
    }

    private fun initReloadView(): Unit =
            binding.inputViewReloadAmount.run {
                setLabel(multiLangProvider.reloadLabel)
                setMessage(multiLangProvider.reloadBottomMessage)
                addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                // Makes the reload field act like a button. It is edited through the amount
                // selector, and its watcher only reformats text with thousand separators.
                setCenterTextSize(21f)
                setTopTextSize(10f)
                setTextWatcher { charSequence ->
                    val inputView = this as FundTNGDInputView
                    inputView.addThousandSeparatorOnInput(charSequence)
                }
                onThrottleClick { startReloadAmountSelectorActivity() }
                // Gaining focus gives it up at once and shows the active look, so no keyboard
                // opens on this field.
                setOnFocusChangeListener { isHasFocus ->
                    if (!isActive()) return@setOnFocusChangeListener
                    if (isHasFocus) {
                        clearFocus()
                        showActive()
                    }
                }
            }

    private fun initThresholdView(): Unit =
            binding.inputViewThreshold.run {
                setInputType(InputType.TYPE_CLASS_NUMBER)
                setLabel(multiLangProvider.thresholdLabel)
                setTopTextSize(10f)
                setMessage(
                        multiLangProvider.getAmountIsBetween(
                                presenter.minThresholdAmount,
                                presenter.maxThresholdAmount
                        )
                )
                setCenterTextSize(21f)
                addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                // AmountInputFilter limits what can be typed, and LengthFilter caps the text at
                // three characters.
                setFilters(
                        arrayOf(
                                AmountInputFilter(),
                                InputFilter.LengthFilter(3)
                        )
                )
                setEditHint("")
                // Each edit revalidates both fields and the save state.
                setTextWatcher { s -> checkInputs() }
                setOnFocusChangeListener { hasFocus: Boolean ->
                    if (!isActive()) return@setOnFocusChangeListener
                    // While focused, the hint shows the allowed range, for example "min - max"
                    // from the presenter. Leaving the field empty restores the default look and
                    // clears the hint.
                    if (hasFocus) setEditHint(
                            "${presenter.minThresholdAmount} - ${presenter.maxThresholdAmount}"
                    ) else {
                        if (inputThreshold.isEmpty()) {
                            showDefault()
                            setEditHint("")
                        }
                    }
                }
                // The Next action closes the keyboard and validates, and returning true uses up
                // the event. Other actions fall through to default handling.
                setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        clearFocusView(this)
                        checkInputs()
                        true
                    } else false
                }
            }

    private fun startReloadAmountSelectorActivity() {
        val activity = activity ?: return
        pageTracker.autoReloadAmountBtn()
        // Sends the denominations, or an empty list before config arrives, along with the
        // threshold and wallet limit parsed to ints and the presenter's maximum. The pick returns
        // under request code 10002.
        val intent =
                SelectReloadAmountActivity.getStartIntent(
                        activity,
                        autoReloadData?.reloadDenoms ?: emptyList(),
                        TypeConversionUtils.stringToInt(inputThreshold),
                        TypeConversionUtils.stringToInt(presenter.walletLimit),
                        presenter.maxReloadAmount
                )
        startActivityForResult(intent, 10002)
    }

    /**
     * Ends with doSubmit right away unless the card needs an ownership check. If the delegate
     * starts that check, the submit waits for onCardholderCheckSuccess.
     */
    fun onSaveButtonClick() {
        pageTracker.autoReloadSubmitBtn()
        val card = this.selectedBankCard ?: return
        if (card.requiredCardOwnership) {
            val isTriggered =
                    cardholderCheckerDelegate.startCardholderCheckIfNeeded(
                            card.channelIndex.toValidString()
                    )
            // 非法卡拦截，
            if (isTriggered) {
                return
            }
        }
        // submit time
        doSubmit()
    }

    private fun doSubmit() {
        // Repeats validation because the button can be tapped while disabled, and the check also
        // refreshes its state.
        if (!checkSaveBtnStatus()) return
        val threshold = TngMoneyUtils.convertDollarToCent(inputThreshold)
        val reload = TngMoneyUtils.convertDollarToCent(inputReload)
        // sharedViewModel.isEdit chooses between editing the existing setting and creating a new
        // one. Both send amounts converted by convertDollarToCent.
        if (sharedViewModel.isEdit) {
            saveAutoReload(threshold, reload)
        } else {
            createAutoReload(threshold, reload)
        }
    }

    private fun saveAutoReload(threshold: String, reloadAmount: String) {
        selectedBankCard?.let {
            presenter.editAutoReload(
                    threshold,
                    it.chargeIndex,
                    presenter.getTokenSource(it),
                    reloadAmount
            )
        }
    }

    private fun createAutoReload(threshold: String, reloadAmount: String) {
        selectedBankCard?.let {
            presenter.createAutoReload(
                    threshold,
                    it.chargeIndex,
                    presenter.getTokenSource(it),
                    reloadAmount
            )
        }
    }

    private fun checkSaveBtnStatus(): Boolean {
        // Returns whether all fields pass. Callers that drop the result only use it to update the
        // save button.
        return presenter.checkAllFields(inputThreshold, inputReload, isAutoReloadBankCard)
    }

    private fun checkInputs() {
        // Reads both values first, so the reload check compares against the threshold as it is
        // now.
        val reload = this.inputReload
        val threshold = this.inputThreshold
        run {
            if (threshold.isNotEmpty()) {
                // Empty fields are not validated, which keeps a fresh form from showing errors.
                presenter.verifyThresholdInput(threshold, binding.inputViewThreshold)
            }
        }
        run {
            if (reload.isNotEmpty()) {
                presenter.verifyReloadInput(
                        reload,
                        threshold,
                        binding.inputViewReloadAmount
                )
            }
        }
        checkSaveBtnStatus()
    }

    /**
     * Clears the selection and both card flags, so the card row opens the add-card page and saving
     * stays blocked.
     */
    override fun addNewCardView(cardList: List<FundChannels>) {
        isAutoReloadBankCard = false
        selectedBankCard = null
        isBankCardExist = false
        binding.cardImage.setImageResource(my.com.dorrevia.funding.R.drawable.add_bank)
        multiLangProvider.run { setNewCardText(binding.addCardText) }
        checkSaveBtnStatus()
    }

    override fun showCardDetails(activeBankCard: FundChannels) {
        // An eligible card sets both flags, fills the row with its icon and masked number, and
        // becomes the card sent on submit.
        isAutoReloadBankCard = true
        isBankCardExist = true
        binding.cardImage.setImageResource(activeBankCard.getCardIconRes())
        binding.addCardText.text = activeBankCard.getMaskCardNum(activeBankCard.description)
        binding.cardLayout.setBackgroundResource(
                my.com.dorrevia.funding.R.drawable.fund_bank_layout
        )
        selectedBankCard = activeBankCard
        checkSaveBtnStatus()
    }

    override fun showCardNotEligibleView() {
        // The card row still opens the list, since a card exists, but checkAllFields gets false
        // and saving is blocked.
        isAutoReloadBankCard = false
        isBankCardExist = true
        binding.cardImage.setImageResource(my.com.dorrevia.ewallet.library.ui.R.drawable.mistake_indicator)
        binding.addCardText.run {
            multiLangProvider.setCreditCardText(binding.addCardText)
        }
        checkSaveBtnStatus()
    }

    /**
     * Writing the Compose state redraws the save button.
     */
    override fun setSaveButtonEnable(isEnable: Boolean) {
        saveButtonEnabled.value = isEnable
    }

    override fun showDefaultInput(message: String, view: TNGDInput) {
        // Validation feedback for any input. The default look hides the right icon, and the error
        // look below shows it.
        view.run {
            delFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            setMessage(message)
            showDefault()
        }
    }

    override fun showErrorInput(message: String, view: TNGDInput) {
        view.run {
            setMessage(message)
            addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            showError()
        }
    }

    override fun initAutoReloadSettingData(data: GetAutoReloadConfigResult) {
        this.autoReloadData = data
        // Revalidates only when both fields already hold values, for example after a LoadSetting
        // prefill that arrived before the config.
        if (inputThreshold.isNotEmpty() && inputReload.isNotEmpty()) checkSaveBtnStatus()
        binding.inputViewReloadAmount.run {
            setMessage(multiLangProvider.reloadBottomMessage)
        }
        binding.inputViewThreshold.run {
            // The range message is rebuilt because the presenter's min and max may change once
            // config is loaded.
            setMessage(
                    multiLangProvider.getAmountIsBetween(
                            presenter.minThresholdAmount,
                            presenter.maxThresholdAmount
                    )
            )
        }
    }

    override fun displaySuccessResult() {
        val activity = activity ?: return
        // Shows the threshold as typed, then closes the host activity so the form does not stay on
        // the back stack.
        AutoReloadResultActivity.showSuccessResult(activity, inputThreshold)
        activity.finish()
    }

    override fun onDisplayRiskRejectResult() {
        // Opens the shared result screen with a risk-reject model for this flow.
        activity?.run {
            BaseReloadResultActivity.launch(
                    this,
                    AbsResultModel.RiskRejectModel(
                            "auto_reload",
                            false
                    )
            )
        }
    }

    override fun displayResponseError(message: String) {
        showToast(message)
    }

    override fun onEditFailResult(error: String) {
        // Shows the fail screen without the error text, and the host activity stays open.
        activity?.run { AutoReloadResultActivity.showFailResult(this) }
    }

    override fun onLimit(isClosePage: Boolean) {
        // Forwards to the host activity that was checked in onAttach.
        listener.onLimit(isClosePage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // bank card list
            10001 -> {
                // Result 1001 only marks the list stale so onResume reloads it. Result 1002
                // carries the chosen card under "select_channel", and the presenter is told about
                // the selection.
                if (resultCode == 1001) {
                    isModifyBankCard = true
                } else if (resultCode == 1002) {
                    val bankCard =
                            data?.getSerializableExtra("select_channel") as? FundChannels
                    bankCard?.run {
                        selectedBankCard = this
                        presenter.onSelectCardResult(this)
                    }
                }
            }
            // reload amount selector
            10002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra becomes "0". The value is written to the field, the left
                    // text is shown and the form is revalidated.
                    val reload = data?.getStringExtra("selectedReloadAmount") ?: "0"
                    inputReload = reload
                    binding.inputViewReloadAmount.addFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
                    checkInputs()
                }
            }
        }
    }

    private fun closeKeyboard() {
        activity?.let { KeyboardVisibilityDetector.hideKeyboard(it) }
    }

    override fun onCardholderCheckSuccess(channelIndex: String) {
        // Ignores success for a card other than the current selection, for example when the user
        // switched cards during the check, and logs it.
        if (selectedBankCard?.channelIndex != channelIndex) {
            LogUtils.e(
                    IllegalStateException(
                            "Selected bank card does not match the channel index from cardholder check."
                    ),
                    true
            )
            return
        }
        // Clearing the flag on the selected card keeps onSaveButtonClick from starting the check
        // again for this card before the submit.
        selectedBankCard?.requiredCardOwnership = false
        doSubmit()
    }

    /**
     * Canceling leaves the form as it is, and nothing is submitted.
     */
    override fun onCardHolderCheckCanceled() {}
}
