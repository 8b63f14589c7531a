/*
 * Collects a new card's number, expiry and CVV, plus the save-card and quick-payment choices, and
 * hands them to the host for a reload. Text watchers, focus changes, keyboard hide/show, paste and
 * OCR results push input into ReloadAddCardFragmentViewModel. LiveData observers then show
 * card-number errors, resize the CVV length filter and enable the Next button. A Next click
 * validates the number and may run a cardholder ownership check through CardholderCheckerDelegate,
 * whose callbacks lead to submitReload. The host is captured in onAttach and the binding in
 * onViewCreated; initView must run before observeStates because the observer reuses the CVV filter
 * that initView creates.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.torlador.uikitsdk.view.TNGDInput
import com.torlador.uikitsdk.view.input.settings.theme.setThemeWithDefaults
import com.torlador.uikitsdk.view.isInputViewSaveStateDisable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.min
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.verify3ds.Verify3dsDevTracker
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.commonui.edittext.PlaceHolderEditText
import my.com.dorrevia.ewallet.library.utils.KeyboardVisibilityDetector
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.common.MutableLengthFilter
import my.com.dorrevia.funding.databinding.FundFragmentReloadAddCardBinding
import my.com.dorrevia.funding.reload.ReloadDialogProvider
import my.com.dorrevia.funding.reload.cardholder.form.CardholderInputForm
import my.com.dorrevia.funding.reload.cardholder.genernal.CardholderCheckerDelegate
import my.com.dorrevia.funding.reload.cardholder.genernal.ICardholderCheckerHost
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.NewCardReloadParameters
import my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog.CvvTipDialog
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog.PpuTipDialog
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog.SaveCardTipDialog
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.DuitNowReloadI18n
import my.com.dorrevia.funding.reload.homeentry.bank.view.IReloadContainer
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity
import my.com.dorrevia.kit.ocr.CommonOcrScannerActivity
import my.com.dorrevia.ewallet.h5.PPUEnterHelper

@AndroidEntryPoint
internal class ReloadAddCardFragment
    : Hilt_ReloadAddCardFragment(
    R.layout.fund_fragment_reload_add_card
), ICardholderCheckerHost.INewCardholderCheckerHost {

    // Injected by Hilt when the fragment attaches, so it is ready before any view setup reads
    // labels or messages from it.
    @Inject
    lateinit var i18n: AddCardReloadI18n

    // Scoped to this fragment, so input state and validation results survive configuration changes
    // along with it.
    private val viewModel: ReloadAddCardFragmentViewModel by viewModels()
    // Assigned in onViewCreated; any listener or observer that touches it earlier would throw
    // UninitializedPropertyAccessException.
    private lateinit var binding: FundFragmentReloadAddCardBinding
    // Stays null when the attaching context does not implement IAddCardReloadHost; every use goes
    // through ?. so tracking and submission then do nothing.
    private var addCardReloadHost: IAddCardReloadHost? = null

    // Created in initEtCvv with the current allowed length, then mutated in place by the
    // validation observer when the card type changes the CVV length, for example from 3 to 4.
    private lateinit var cvvLengthFilter: MutableLengthFilter
    // Prevents a second validation when the keyboard hides right after Done was pressed; the
    // keyboard-hide callback resets it each time.
    private var isClickImeActionDone: Boolean = false
    // Limits SaveCardTipDialog to the first time the user turns the save-card switch off in this
    // fragment instance.
    private var isSaveCardDialogPopup = false

    // Registered as a property initializer because the Activity Result API requires registration
    // before the fragment is started. A cancelled scan or one with no result extra leaves the
    // field untouched; otherwise the recognized text fills the field and is validated at once.
    private val ocrResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.getStringExtra("KEY_OCR_RESULT")?.let { result ->
            binding.etCardNo.setInputText(result.toString(), true)
            viewModel.cardNumValidate(result)
        }

    }

    // Set in onViewCreated by casting the activity, so a host activity that is not an
    // IReloadContainer fails there with ClassCastException; used only for the DuitNow shortcut.
    private lateinit var listener: IReloadContainer

    // Checks only that the three fields are non-empty, not that they are valid; callers combine it
    // with isInputValid before enabling Next.
    private fun cardInfoState(): Boolean {
        return binding.etCardNo.inputText.isNotEmpty() && binding.etCvv.inputText.isNotEmpty() && binding.etExpiry.inputText.isNotEmpty()
    }

    private val duitNowReloadI18n = DuitNowReloadI18n()

    // Read once when the fragment is constructed; it selects the DuitNow banner, the DuitNow text
    // on the card field and which card-error observer is attached.
    private val ccSuspendEnable: Boolean = FundingAmcsCenter.reloadSuspensionCcEnable();


    // Cancelling the ownership check leaves the form as it is and submits nothing.
    override fun onCardHolderCheckCanceled() {
        // do nothing
    }

    // Called by the cardholder checker once the user confirms the card is theirs; the submission
    // carries isMyCard = true and no form data.
    override fun onOwnCardConfirmSuccess() {
        submitReload(isMyCard = true)
    }

    // Called when the user fills the cardholder form instead; the form data goes with the
    // submission and isMyCard is false.
    override fun onFillCardholderForm(formData: CardholderInputForm.FormData) {
        submitReload(formData = formData, isMyCard = false)
    }

    override val taggingPageName: String = "AddMoneyNewCard"

    // A getter, so the checker's dialogs always attach to this fragment's current child manager.
    override val fragmentManagerForCardholderChecker: FragmentManager get() = childFragmentManager

    // Built on first use with no locking, which works because it is only reached from UI callbacks
    // on the main thread.
    private val cardholderCheckerDelegate: CardholderCheckerDelegate by lazy(LazyThreadSafetyMode.NONE) {
        CardholderCheckerDelegate(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When a child dialog posts a result under KEY_SAVE_CARD, the save-card switch is turned
        // back on. Results arrive only while this fragment is started, by which point binding is
        // set.
        childFragmentManager.setFragmentResultListener(KEY_SAVE_CARD, this) { requestKey, result ->
            when (requestKey) {
                KEY_SAVE_CARD -> binding.swSaveCard.isChecked = true
            }
        }
        if (context is IAddCardReloadHost) {
            addCardReloadHost = context
            return
        }
        // Logs and records the problem instead of throwing, so the screen still opens but with a
        // null host.
        LogUtils.e(
            IllegalArgumentException(
                "This context should implements AddCardInputValidationListener"
            ), recordException = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before initView wires the listeners.
        binding = FundFragmentReloadAddCardBinding.bind(view)
        initView()
        // Must follow initView because the validation observer reads cvvLengthFilter, which is
        // created in initEtCvv.
        observeStates()
        listener = requireActivity() as IReloadContainer
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Need to re-trigger the validation of credit card number, as before the page leaving, the user may input
        // some invalid card numbers. After the fragment recreating, we auto-trigger a credit card validation.
        // Normally, if the input card number is empty, just skip the card number validation.
        val cardNum = binding.etCardNo.inputText
        // A null savedInstanceState means first creation, so no restored text exists to validate.
        if (savedInstanceState != null && cardNum.isNotEmpty() && !isInputViewSaveStateDisable) {
            viewModel.cardNumValidate(cardNum)
        }
    }

    private fun initView() {
        initEtCardNumber()
        initEtCvv()
        initCardExpiry()
        initSaveCardPpuSwitchView()
        // The click is throttled, so rapid taps start only one Next flow.
        binding.btnNext.apply {
            text = i18n.nextBtn
            onThrottleClick {
                // 防抖校验
                onNextBtnClick()
            }
        }
        binding.ivAmex.apply {
            // The Amex logo follows a remote switch read each time the view is built.
            visibility = if (FundingAmcsCenter.isAmexOn) View.VISIBLE else View.GONE

        }
        // set reloadAmountView amount
        binding.reloadAmountView.setReloadAmount(addCardReloadHost?.topUpAmount.toValidString())

        // Tapping the supported-cards tip doubles as a manual re-validation when all fields look
        // filled but Next stays disabled.
        binding.tvChannelTip.onThrottleClick {
            compatDetailsFulfilledButSubmitBtnDisabled()
        }
        // duit now top banner
        if (ccSuspendEnable) {
            ((requireActivity()) as? ReloadListActivity)?.let {
                if (it.isReloadList()) {
                    binding.topCardBanner.visibility = View.VISIBLE
                    binding.tvTopBannerCardDesc.text = duitNowReloadI18n.getTopDebitBannerDesc()
                }
            }
        }
    }

    // Re-validates the card number when all details are filled but the "Submit" button stays disabled.
    // If the card number field reports empty text, fall back to the raw text of the edit box.
    private fun compatDetailsFulfilledButSubmitBtnDisabled() {
        // Any exception is logged and recorded rather than crashing the screen.
        try {
            var cardNo = binding.etCardNo.inputText
            if (cardNo.isEmpty()) {
                // Falls back to the raw edit text when the input view reports empty. The tracker
                // records the mismatch, and spaces are stripped so that "4111 1111" is validated
                // as "41111111".
                cardNo = binding.etCardNo.centerEditText.text.toValidString()
                if (cardNo.isEmpty()) {
                    return
                }
                Verify3dsDevTracker.onReloadCardInputNotSync(cardNo)
                cardNo = cardNo.replace(" ", "")
            }
            viewModel.cardNumberValidateIfDetailsFulfilled(cardNo)
        } catch (tr: Throwable) {
            LogUtils.e(tr, true)
        }
    }

    private fun initCardExpiry() {
        binding.etExpiry.apply {
            // Five characters is enough for an expiry in the MM/YY form.
            setFilters(arrayOf(InputFilter.LengthFilter(5)))
            val expiryEditText = centerEditText
            // The formatting watcher removes itself before setText and re-adds itself afterwards;
            // otherwise setText would call it again and loop. The cursor goes to the end, capped
            // at 5 to stay inside the length filter.
            expiryEditText.addTextChangedListener(
                CardExpiryDateTextWatcher { wrapper, expiryStr ->
                    expiryEditText.removeTextChangedListener(wrapper)
                    expiryEditText.setText(expiryStr)
                    expiryEditText.setSelection(min(5, expiryStr.length))
                    expiryEditText.addTextChangedListener(wrapper)
                }
            )
            setTextWatcher { expiry ->
                viewModel.onDateTextChanged(expiry)
            }
            // Field validity comes from the view model's state, not from the text in the field.
            initValidation(true) {
                viewModel.currentInputState.isDateValid()
            }
            setLabel(i18n.dateLabel)
            setMessage(i18n.dateError)
        }
    }

    private fun initEtCardNumber() {
        binding.tvChannelTip.text = i18n.supportCardsTip
        binding.etCardNo.apply {
            setLabel(i18n.cardNumLabel)
            setPlaceHolderOffset(4)
            // Caps the card number field at 23 characters, spaces included.
            setFilters(arrayOf(InputFilter.LengthFilter(23)))
            creditCardSoftKeyboardObserve()
            val cardNoEditText = centerEditText
            // Only the first clipboard item is reported to the view model; an empty or missing
            // clip is ignored, and the paste itself proceeds as usual.
            cardNoEditText.setOnPasteCallback(object : PlaceHolderEditText.OnPasteCallback {
                override fun onPaste() {
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = clipboard?.primaryClip
                    val clipDataExist = clip?.itemCount?.let {
                        it > 0
                    } ?: false
                    if (clipDataExist) {
                        viewModel.onCardNumberPasted(clip?.getItemAt(0)?.text?.toString().toValidString())
                    }
                }
            })
            // Returning false lets the IME perform its default Done handling after the validation
            // is triggered.
            cardNoEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isClickImeActionDone = true // 记录keyboard 上面 按钮被点击
                    viewModel.cardNumValidate(binding.etCardNo.inputText)
                }
                false
            }

            // The second lambda forwards focus changes to the view model. The third starts an
            // asynchronous validation and returns null, so the visible error comes from the
            // card-number observers in observeStates.
            initValidation(
                false,
                {
                    viewModel.onCardNumberFocusChange(it)
                }, {
                    viewModel.cardNumValidate(
                        binding.etCardNo.inputText
                    )
                    null
                }
            )
            // add camera button
            addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            setRightIcon(ContextCompat.getDrawable(context, R.drawable.fund_ic_camera))
            // Each camera tap is tracked and then goes through the CAMERA permission check before
            // the scanner opens.
            setRightIconListener {
                getHostTracker()?.onOcrBtnClicked()
                enterOcrActivity(requireActivity())
            }
            // With card suspension on, the field also offers a text button that sends the user to
            // DuitNow reload through the container activity.
            if (ccSuspendEnable) {
                setRightText(duitNowReloadI18n.userDuitNow())
                setRightTextStyle(this)
                setRightTextListener {
                    // 开始跳转到duitnow
                    CleverTapTracker.reloadCCDuitNowClick()
                    listener.navigateToDuitnowReload()
                }
            }
            // The exposure event fires each time the view is built, not once per session.
            getHostTracker()?.onOcrBtnExpose()
        }

    }

    // Applies the same white text colour to all three theme states, then sets the colour directly
    // too, together with a 14sp size and a rounded blue background.
    private fun setRightTextStyle(input: TNGDInput) {
        val rightTextView = input.centerRightTextView
        val themeElement = input.settingsManager
        val color = my.com.dorrevia.common.R.color.tngd_FFFFFF
        themeElement.setThemeWithDefaults(
            {
                rightTextColor = color
            },
            {
                rightTextColor = color
            },
            {
                rightTextColor = color
            },
        )
        rightTextView.textSize = 14f
        rightTextView.setBackgroundResource(my.com.dorrevia.ewallet.library.ui.R.drawable.kit_bg_round_blue_reload)
        rightTextView.setTextColor(ContextCompat.getColor(requireActivity(), color))
    }

    private fun enterOcrActivity(activity: FragmentActivity) {
        // The scanner opens only after the permission is granted; its result returns through
        // ocrResultLauncher.
        RuntimePermissions.compatRequestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionListener {
                override fun onAllGranted() {
                    ocrResultLauncher.launch(
                        Intent(
                            requireActivity(), CommonOcrScannerActivity::class.java
                        )
                    )
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    // Any permanently denied permission means the system will not prompt again, so
                    // the user is pointed to Settings. The host is told about every denial either
                    // way.
                    val permanentlyDenied: Boolean = permanentDenied.size != 0
                    if (permanentlyDenied) {
                        ReloadDialogProvider.showEnableCameraViaSettingsDialog(activity)
                    }
                    addCardReloadHost?.onOcrCameraPermissionDenied(permanentlyDenied)
                }
            })
    }

    private fun getHostTracker(): IAddCardReloadHost.ITracker? = addCardReloadHost?.getTracker()

    private fun initEtCvv() {
        // The starting limit comes from the current state; the observer in observeStates tightens
        // or widens it later.
        cvvLengthFilter = MutableLengthFilter(viewModel.currentInputState.cvvAvailableLength())
        binding.etCvv.apply {
            setFilters(arrayOf(cvvLengthFilter))
            addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            setTextWatcher {
                viewModel.onCvvTextChanged(it)
            }
            initValidation {
                viewModel.currentInputState.isCvvValid()
            }
            setRightIcon(ContextCompat.getDrawable(
                context,
                my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_info

            ))
            setRightIconListener {
                // Show the CvvTipDialog
                CvvTipDialog().show(childFragmentManager, CvvTipDialog::class.java.simpleName)
            }
            setLabel(i18n.cvvLabel)
            setMessage(i18n.cvvError)
        }
    }

    // Wires the save-card and quick-payment switches, the terms checkbox and their info dialogs;
    // quick payment forces and locks save-card.
    private fun initSaveCardPpuSwitchView() {
        binding.tvSaveCard.text = i18n.saveCardText
        binding.tvSaveCardInfo.text = i18n.saveCardInfo
        binding.tvQuickPayment.text = i18n.quickPaymentText
        binding.tvQuickPaymentInfo.text = i18n.quickPaymentInfoDes
        // LinkMovementMethod is required for the clickable span in the terms text to receive taps.
        binding.tvQuickPaymentTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvQuickPaymentTerms.text = i18n.getQuickPaymentInfo(
            requireActivity(), object : SpanStringUtils.Listener() {
                override fun onSpanClick(view: View) {
                    getHostTracker()?.onPpuTncClicked()
                    PPUEnterHelper.openBindCardPage(
                        requireActivity(), "tc", "ReloadHome"
                    )
                }
            })
        binding.ivPpuTip.onThrottleClick {
            PpuTipDialog().apply {
                // Tells the dialog whether the host is in its new-card screen; with no host the
                // value is null.
                this.arguments = bundleOf(KEY_IS_NEW_CARD_SCREEN to addCardReloadHost?.isNewCardScreen())
            }.show(childFragmentManager, PpuTipDialog::class.java.simpleName)
        }

        // Set before the listener is attached, so the default "on" state triggers neither tracking
        // nor the tip dialog.
        binding.swSaveCard.isChecked = true
        binding.swSaveCard.setOnCheckedChangeListener { buttonView, isChecked ->
            getHostTracker()?.onSaveCardSwitchChanged(isChecked)
            // Turning the switch off shows the tip dialog once. The dialog's KEY_SAVE_CARD result,
            // handled in onAttach, can switch it back on.
            if (!isChecked && !isSaveCardDialogPopup) {
                // if first popup -> open SaveCardTipDialog
                SaveCardTipDialog().apply {
                    this.arguments = bundleOf(KEY_IS_NEW_CARD_SCREEN to addCardReloadHost?.isNewCardScreen())
                }.show(childFragmentManager, SaveCardTipDialog::class.java.simpleName)
                isSaveCardDialogPopup = true
            }
        }
        binding.swQuickPayment.setOnCheckedChangeListener { buttonView, isChecked ->
            getHostTracker()?.onPpuSwitchChanged(isChecked)
            // Enabling quick payment forces save-card on and locks it, and reveals the terms
            // checkbox. Next then also requires that checkbox.
            if (isChecked) {
                binding.swSaveCard.isChecked = true
                binding.swSaveCard.isEnabled = false
                binding.clQuickPaymentCbtc.visibility = View.VISIBLE
                binding.btnNext.setCanClick(binding.cbQuickPayment.isChecked && cardInfoState() && viewModel.currentInputState.isInputValid())
            } else {
                // Turning quick payment off unlocks save-card but leaves it on; if that changes
                // the switch, its listener only tracks, because the new value is true.
                binding.swSaveCard.isEnabled = true
                binding.swSaveCard.isChecked = true
                binding.clQuickPaymentCbtc.visibility = View.GONE
                binding.btnNext.setCanClick(cardInfoState() && viewModel.currentInputState.isInputValid())
            }
        }
        // When the box is unchecked, Next stays enabled only if quick payment is off and the input
        // is valid.
        binding.cbQuickPayment.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.btnNext.setCanClick(cardInfoState() && viewModel.currentInputState.isInputValid())
            } else {
                binding.btnNext.setCanClick(!binding.swQuickPayment.isChecked && viewModel.currentInputState.isInputValid())
            }
        }
    }

    private fun isSaveCard(): Boolean {
        return binding.swSaveCard.isChecked
    }

    private fun isQuickPayment(): Boolean {
        // Quick payment counts only when both the switch and its terms checkbox are on.
        return binding.swQuickPayment.isChecked && binding.cbQuickPayment.isChecked
    }

    private fun observeStates() {
        // With suspension on, errors arrive as typed states that can swap the camera icon for a
        // DuitNow button. Otherwise a plain message is shown, and null or empty hides the error.
        if(ccSuspendEnable) {
            viewModel.cardNumErrorState.observe(viewLifecycleOwner) { cardNumErrState->
                when(cardNumErrState) {
                    is CardState.Camera -> {
                        binding.etCardNo.showCameraBt()
                    }
                    is CardState.CCRDError -> {
                        CleverTapTracker.reloadCCMainView()
                        binding.etCardNo.setMessage(cardNumErrState.data as String)
                        binding.etCardNo.showDuitNowBT()
                    }
                    is CardState.CommonError -> {
                        binding.etCardNo.setMessage(cardNumErrState.data as String)
                        binding.etCardNo.showError()
                    }
                    else -> {}
                }
            }
        }
        else {
            viewModel.cardNumErrorMsg.observe(viewLifecycleOwner) { cardNumErrMsg ->
                if (cardNumErrMsg.isNullOrEmpty()) {
                    binding.etCardNo.hideError()
                } else {
                    binding.etCardNo.setMessage(cardNumErrMsg)
                    binding.etCardNo.showError()
                }
            }
        }
        viewModel.inputValidationState.observe(viewLifecycleOwner) {
            val cvvLength = it.cvvAvailableLength()
            // When the card type changes the allowed CVV length, for example from 3 to 4, the
            // filter is updated and the current CVV is re-validated against it.
            if (cvvLengthFilter.max != cvvLength) {
                cvvLengthFilter.max = cvvLength
                binding.etCvv.performValidation()
            }
            if (binding.swQuickPayment.isChecked) {
                binding.btnNext.setCanClick(it.isInputValid() && binding.cbQuickPayment.isChecked)
            } else {
                binding.btnNext.setCanClick(it.isInputValid())
            }

        }
    }

    private fun onNextBtnClick() {
        getHostTracker()?.onReloadNextBtnClicked()
        val cardNum = binding.etCardNo.inputText
        // An unrecognized number disables Next and validates on demand. The completion callback
        // re-enters this method only while the screen is resumed.
        if (!viewModel.isCardNumberRecognized(cardNum)) {
            binding.btnNext.setCanClick(false) // Disable the "Submit" button right now
            // Trigger an on-demand validation
            viewModel.cardNumValidate(cardNum) {
                // After the validation passed, we use lifecycle.currentState to avoid auto starting a new
                // submit flow if the user has left the current page.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // Auto restart the submitting flow
                    onNextBtnClick()
                }
            }
            return
        }
        // When the BIN requires ownership and the delegate starts a check, submission waits for
        // one of the cardholder callbacks above; otherwise it submits at once.
        val binInfo = viewModel.currentInputState.cardBinInfo
        // BIN 需要做归属校验，则执行验证流程，验证通过后，子 fragment 会回调至 onOwnCardConfirmSuccess 函数
        if (binInfo != null && binInfo.requiredCardOwnership && cardholderCheckerDelegate.startCardholderCheckIfNeeded()) {
            return
        }
        submitReload()
    }

    private fun submitReload(
        formData: CardholderInputForm.FormData? = null,
        isMyCard: Boolean? = null
    ) {
        // The direct path leaves form data and ownership null. All values are read at call time,
        // so switch changes made during the ownership check are included.
        addCardReloadHost?.onReloadSubmit(
            NewCardReloadParameters(
                viewModel.currentInputState,
                isSaveCard(),
                isQuickPayment(),
                viewModel.isCardNumberPasted,
                formData,
                isMyCard
            )
        )
    }

    private fun creditCardSoftKeyboardObserve() {
        // On hide, the card number is validated only if that field is focused, not empty and Done
        // was not just pressed; the Done flag is reset on every hide.
        KeyboardVisibilityDetector.attachListener(activity, object : KeyboardVisibilityDetector.KeyBoardListener {
            override fun keyBoardHide(height: Int) {
                val cardNo = binding.etCardNo.inputText
                if (binding.etCardNo.centerEditText.isFocused && !isClickImeActionDone && cardNo.isNotEmpty()) {
                    viewModel.cardNumValidate(cardNo)
                }
                isClickImeActionDone = false
            }

            override fun keyBoardShow(height: Int) {
                // Showing the keyboard over the focused card field reports focus again so the view
                // model can update the error display.
                if (binding.etCardNo.centerEditText.isFocused) {
                    viewModel.onCardNumberFocusChange(true)
                }
            }
        })
    }

    // KEY_SAVE_CARD must match the request key SaveCardTipDialog posts its result under;
    // KEY_IS_NEW_CARD_SCREEN is the argument key both tip dialogs receive.
    private companion object {
        // the key of SaveCardTipDialog's callback
        const val KEY_SAVE_CARD = "keySaveCard"
        const val KEY_IS_NEW_CARD_SCREEN = "isNewCardScreen"
    }
}
