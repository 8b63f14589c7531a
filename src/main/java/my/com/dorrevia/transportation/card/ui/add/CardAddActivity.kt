/*
 * Drives the card-linking page through a chain of view-model states observed in onCreate. A
 * completed eKYC leads to the link check. The add button leads to an optional referral validation,
 * then risk verification, linking and the consent update, after which the page closes with
 * RESULT_OK. Card-number checks run in three coroutines on lifecycleScope that share the cardMfgNo
 * flow. Loading shows for each request and hides on each outcome, except that risk success keeps
 * it showing through the link request.
 */
package my.com.dorrevia.transportation.card.ui.add

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.View

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import com.torlador.uikitsdk.view.TNGDInput

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.transportation.card.util.CardDialogHelper
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.ui.tap.CardTapActivity
import my.com.dorrevia.transportation.card.EXTRA_FROM
import my.com.dorrevia.transportation.card.EXTRA_FROM_DEEPLINK
import my.com.dorrevia.transportation.card.EXTRA_REFERRAL_CODE
import my.com.dorrevia.transportation.card.di.CardAddNotificationTrackerEntryPoint
import my.com.dorrevia.transportation.paydirect.PayDirectMgmAmcsCenter
import my.com.dorrevia.transportation.databinding.TransportationActivityCardEv2AddBinding
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * Terms page opened from the clickable span in the referral tip.
 */
private const val MGM_TNC =
  "https://www.wallet.example/terms-conditions/unlimited-50-paydirect-cashback-campaign"
/**
 * A number of exactly this length clears any input message in startLocalValidate before the server
 * check.
 */
private const val CARD_NUM_MAX_LENGTH = 10
/**
 * Two more than the plain maximum of 10, leaving room for placeholder characters.
 */
private const val CARD_NUM_MAX_WITH_PLACEHOLDER = 12
/**
 * Used as the name field's input filter, so longer names are cut while typing.
 */
private const val CARD_NAME_LENGTH = 17

/**
 * Links a TNG card to the wallet, opened by CardNavigator.navigateToCardAdd. The card number goes
 * through the view model's input flow: its focus drives the input look (CollectStateFocusLambda),
 * non-empty text is checked locally, ten digits are checked by the server, and the result together
 * with the consent box enables the add button (CollectStateValidFlowLambda, CollectStateButtonLambda).
 * The add button runs the risk verification, then links the card.
 */
@AndroidEntryPoint
class CardAddActivity : Hilt_CardAddActivity() {

  val binding: TransportationActivityCardEv2AddBinding by lazy(
    ViewBindingInflater(this, null, false, true)
  )

  val viewModel: Ev2CardAddViewModel by ViewModelLazy(
    Ev2CardAddViewModel::class,
    ActivityViewModelStore(this),
    ActivityViewModelFactory(this),
    ActivityExtrasProducer(null, this)
  )

  private val i18n by lazy { Ev2CardAddI18n() }

  private val tracker by lazy { Ev2CardAddTracker(this) }

  /**
   * Read once per activity instance. A campaign that ends while the page is open still shows the
   * referral field and still sends its code.
   */
  private val isDuringMgmCampaign: Boolean by lazy {
    PayDirectMgmAmcsCenter.isDuringPayDirectMgmCampaign()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reading the binding inflates it and sets it as the content view.
    binding.title.setTitleVisibleDefault(i18n.addCardPageTitle)
    binding.title.setOnLeftClick {
      tracker.onAddCardBackBtnClick()
      finish()
    }
    lifecycle.addObserver(i18n)
    pageTrackerObserver.add(tracker)
    tracker.onAddCardPageShow()
    // Opened from the card-add notification's deeplink: the click is reported with its source.
    if (intent.getBooleanExtra(EXTRA_FROM_DEEPLINK, false)) {
      EntryPointAccessors.fromApplication(this, CardAddNotificationTrackerEntryPoint::class.java)
        .tracker()
        .onCardAddNotificationClicked(this, intent.getStringExtra(EXTRA_FROM))
    }
    // The eKYC states reach onEkycState through the observer added at the end of onCreate.
    // LiveData hands its latest value to an observer added later, so that order still delivers it.
    viewModel.checkEkycStatus()

    i18n.setAddCardPageSubtitle(binding.tvAddCardSubtitle)
    binding.tvAddCardSubtitleHint.text = i18n.addCardPageSubtitleHint
    i18n.setAddCardSubmitButton(binding.btnAddCard)
    i18n.setAddCardBottomNote(binding.tvAddCardNote)
    i18n.setAddCardCheckboxTncContent(binding.cbTc)

    val inputNum = binding.inputAddCardNum
    inputNum.setLabel(i18n.addCardEnterNumberHint)
    inputNum.setFilters(arrayOf(InputFilter.LengthFilter(CARD_NUM_MAX_WITH_PLACEHOLDER)))
    // Text changes and focus changes both emit the pair (focus, text), so the flow gets a new
    // value when the user only leaves the field. The text watcher reads focus from the inner edit
    // text.
    inputNum.setTextWatcher { viewModel.emitInputFlow(inputNum.centerEditText.hasFocus(), inputNum.inputText) }
    inputNum.setOnFocusChangeListener { hasFocus -> viewModel.emitInputFlow(hasFocus, inputNum.inputText) }

    binding.inputAddCardName.setLabel(i18n.addCardEnterNameHint)
    binding.inputAddCardName.setRightText(i18n.addCardEnterNameRightHint)
    binding.inputAddCardName.setFilters(arrayOf(InputFilter.LengthFilter(CARD_NAME_LENGTH)))

    binding.cbTc.setOnCheckedChangeListener { _, isChecked -> viewModel.setConsent(isChecked) }

    initReferral()

    // Starts disabled, until the isAddButtonEnabled collector below sets it.
    binding.btnAddCard.isEnabled = false
    binding.btnAddCard.setOnClickListener { onClickAddCard() }

    val focusLambda = CollectStateFocusLambda(this)
    val validateLambda = CollectStateValidateLambda(this)
    val apiValidateLambda = CollectStateApiValidateLambda(this)
    val validFlowLambda = CollectStateValidFlowLambda(this)
    val buttonLambda = CollectStateButtonLambda(this)
    // These coroutines run on lifecycleScope until the activity is destroyed, also while it is
    // stopped.
    lifecycleScope.launch {
      viewModel.cardMfgNo.collect { focusLambda(it) }
    }
    lifecycleScope.launch {
      // The local check runs on what FilterCardNumFlow lets through, and the server check runs on
      // what FilterTenDigitFlow lets through after it. map suspends during the server call, so
      // later inputs wait until its reply arrives.
      FilterTenDigitFlow(FilterCardNumFlow(viewModel.cardMfgNo).map(validateLambda))
        .map(apiValidateLambda)
        .collect { validFlowLambda(it) }
    }
    lifecycleScope.launch {
      viewModel.isAddButtonEnabled.collect { buttonLambda(it) }
    }

    viewModel.ekycState.observe(this, ObserverAdapter(::onEkycState))
    viewModel.mgmValidateState.observe(this, ObserverAdapter(::onMgmValidateState))
    viewModel.riskInitVerifyState.observe(this, ObserverAdapter(::onRiskInitVerifyState))
    viewModel.linkCardState.observe(this, ObserverAdapter(::onLinkCardState))
    viewModel.checkLinkCardState.observe(this, ObserverAdapter(::onCheckLinkCardState))
    viewModel.updateCardConsentState.observe(this, ObserverAdapter(::onUpdateCardConsentState))
  }

  override fun onResume() {
    super.onResume()
    // Back from eKYC the member info is queried again.
    viewModel.rpcQueryMemberInfo()
  }

  /** Without a completed eKYC no card can be linked: the user is asked to complete it first. */
  private fun onEkycState(state: EkycState) {
    when (state) {
      EkycState.Loading -> showLoading()
      EkycState.Completed -> {
        hideLoading()
        // Whether the user may link another card (link.check), before the form is used.
        viewModel.rpcCheckLinkCard()
      }
      EkycState.Incomplete -> {
        hideLoading()
        tracker.onAddCardEkycDialogShow()
        // The positive button marks the eKYC visit before navigating, and onResume queries member
        // info again on return. The negative button ends the page.
        CardDialogHelper.showEv2ErrorDialog(
          this,
          setPropertyCallback = {
            i18n.setAddCardDialogEkycTitle(it.tvErrorTitle)
            i18n.setAddCardDialogEkycContent(it.tvErrorSubtitle)
            i18n.setAddCardDialogEkycButton(it.btnOk)
            i18n.setAddCardDialogMaybeLater(it.tvErrorMaybeLater)
          },
          positiveBtnCallback = {
            tracker.onAddCardEkycCompleteBtnClick()
            viewModel.updateGoneToEkyc()
            DeepLinkHelper.navigateToEkyc(this)
          },
          negativeBtnCallback = {
            tracker.onAddCardEkycCancelBtnClick()
            finish()
          }
        )
      }
    }
  }

  /** The referral code input shows only while the PayDirect MGM campaign runs. */
  private fun initReferral() {
    binding.clPaydirectMgm.visibility = if (isDuringMgmCampaign) View.VISIBLE else View.GONE
    if (!isDuringMgmCampaign) return
    binding.tvReferralTitle.text = i18n.mgmTitle
    binding.inputReferral.setLabel(i18n.mgmInputHint)
    i18n.setMgmTip(binding.tvMgmTip, object : SpanStringUtils.Listener(MGM_TNC) {
      override fun onSpanClick(view: View) {
        WebViewMicroApp.splicingContainerTitleColorParameters(this@CardAddActivity, url)
      }
    })
    // A referral code passed by the opener pre-fills the field, but only during the campaign,
    // because of the early return above.
    intent.getStringExtra(EXTRA_REFERRAL_CODE)?.let { binding.inputReferral.setInputText(it) }
  }

  /**
   * Blank text counts as no code. For example, an empty field gives null, so pressing add skips
   * the referral check.
   */
  private val referralCode: String?
    get() = if (isDuringMgmCampaign) binding.inputReferral.inputText.takeIf { it.isNotEmpty() } else null

  private fun onClickAddCard() {
    tracker.onAddCardBtnClick(emptyMap(), referralCode)
    // A non-null code is validated first, and risk verification follows only on its success in
    // onMgmValidateState. Without a code, risk verification starts at once.
    val code = referralCode
    if (code != null) {
      viewModel.rpcValidateReferralCode(code)
    } else {
      viewModel.rpcRiskInitVerify()
    }
  }

  fun showScanIcon() {
    // The scan icon is added only when the view model reports NFC support; otherwise the input is
    // left as it is.
    if (viewModel.isNfcSupported()) {
      binding.inputAddCardNum.addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
      binding.inputAddCardNum.setRightIconListener {
        tracker.onAddCardScanBtnClick()
        // The card's number is read over NFC and typed in for the user.
        navigateToForResult(
          CardTapActivity.getStartIntent(this, CardTapActivity.PAGE_FLAG_ADD_CARD)
        ) { resultCode, data ->
          @Suppress("DEPRECATION")
          val card = data?.getSerializableExtra(CardTapActivity.EXTRA_CARD) as? Card
          // The field is filled only for RESULT_OK with a card that has a number; any other result
          // leaves it unchanged.
          if (resultCode == Activity.RESULT_OK) {
            card?.mfgNo?.let { binding.inputAddCardNum.setInputText(it) }
          }
        }
      }
    }
  }

  /**
   * A number that is too short is marked invalid here (it never reaches the server check); the
   * input flow goes on unchanged.
   */
  suspend fun startLocalValidate(flow: MfgNoFlow): MfgNoFlow {
    // localValidate returning true is treated as a failure: validity goes false. The error shows
    // only once focus has left the field, so no error appears while the user is still typing.
    if (viewModel.localValidate(flow.text)) {
      viewModel.emitInputValidFlow(false)
      if (!flow.hasFocus) collectValidateState(Validate.LocalValidateFailed(flow.text))
    } else if (flow.text.length == CARD_NUM_MAX_LENGTH) {
      binding.inputAddCardNum.setMessage(null)
    }
    return flow
  }

  /** Asks the server about the number; true when it may be linked. */
  suspend fun startApiValidate(flow: MfgNoFlow): Boolean {
    val validateResult = Ref.ObjectRef<Any?>()
    val collector = ValidateResultCollector(validateResult, this)
    viewModel.rpcValidate(flow.text).collect { collector.collector(it) }
    // The collector writes into the shared Ref. Anything other than a Boolean left there,
    // including nothing when the flow emits no value, counts as false.
    return validateResult.element as? Boolean ?: false
  }

  /**
   * Returns whether the number is valid and sets the input's error look to match. A server
   * message, when present, replaces the generic error text.
   */
  fun collectValidateState(validate: Validate): Boolean {
    val inputView = binding.inputAddCardNum
    return when (validate) {
      is Validate.Success -> {
        inputView.setMessage(null)
        inputView.hideError()
        true
      }
      is Validate.LocalValidateFailed -> {
        inputView.showError()
        inputView.setMessage(i18n.addCardEnterNumberError)
        false
      }
      is Validate.ApiValidateFailed -> {
        inputView.showError()
        inputView.setMessage(validate.message ?: i18n.addCardEnterNumberError)
        false
      }
    }
  }

  private fun onMgmValidateState(state: MgmValidateState) {
    when (state) {
      MgmValidateState.Loading -> showLoading()
      is MgmValidateState.Success -> {
        hideLoading()
        binding.inputReferral.hideError()
        // Referral accepted: the flow goes on to risk verification, the same step taken directly
        // when no code is given. That step shows the loading again.
        viewModel.rpcRiskInitVerify()
      }
      is MgmValidateState.Failure -> {
        hideLoading()
        // Only an invalid code marks the referral field. Rate limit and weak network open
        // full-screen error pages; other errors open a dialog with the server message.
        when (val error = state.errorState) {
          MgmValidateFailure.InvalidCode -> {
            binding.inputReferral.showError()
            binding.inputReferral.setMessage(i18n.mgmInputError)
          }
          MgmValidateFailure.RateLimit -> UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
          MgmValidateFailure.WeakNetwork -> UiKitErrorScreenWrapper.showNetworkWeakScreen(supportFragmentManager)
          is MgmValidateFailure.Other -> showStandardizeDialog(null, error.message, i18n.errorDialogOkBtn, null)
        }
      }
    }
  }

  private fun onRiskInitVerifyState(state: RiskInitVerifyState) {
    when (state) {
      RiskInitVerifyState.Loading -> showLoading()
      is RiskInitVerifyState.Success -> viewModel.rpcLinkCard(
        binding.inputAddCardNum.inputText,
        binding.inputAddCardName.inputText,
        referralCode
      )
      is RiskInitVerifyState.Failure -> {
        hideLoading()
        showStandardizeDialog(null, state.msg, i18n.errorDialogOkBtn, null)
      }
      RiskInitVerifyState.Exception -> {
        hideLoading()
        UiKitErrorScreenWrapper.showGenericScreen(supportFragmentManager)
      }
    }
  }

  private fun onLinkCardState(state: LinkCardState) {
    when (state) {
      LinkCardState.Loading -> showLoading()
      // The consent box was ticked to link: the card consents are given with the link.
      LinkCardState.Success -> viewModel.rpcUpdateCardConsent()
      is LinkCardState.Failure -> {
        hideLoading()
        onLinkCardFailure(state.errorState)
      }
    }
  }

  /**
   * Success only hides the loading; a failure shows a dialog and leaves the page open.
   */
  private fun onCheckLinkCardState(state: CheckLinkCardState) {
    when (state) {
      CheckLinkCardState.Loading -> showLoading()
      CheckLinkCardState.Success -> hideLoading()
      is CheckLinkCardState.Failure -> {
        hideLoading()
        showStandardizeDialog(null, state.exception.defaultMsg, i18n.errorDialogOkBtn, null)
      }
    }
  }

  /** The card is linked whether or not its consents were kept, so the page closes either way. */
  private fun onUpdateCardConsentState(state: CommonState<MpResult>) {
    // Every state other than Loading, success or failure, returns RESULT_OK to the opener.
    if (state is CommonState.Loading) return
    hideLoading()
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun onLinkCardFailure(error: LinkCardFailure) {
    when (error) {
      // A cancelled verification leaves the page as it was, with the loading already hidden.
      LinkCardFailure.UapVerifyCancel -> Unit
      LinkCardFailure.RateLimit -> UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
      LinkCardFailure.WeakNetwork -> UiKitErrorScreenWrapper.showNetworkWeakScreen(supportFragmentManager)
      // Unlike the limit dialog, the ID-type and travel-pass dialogs set their texts directly and
      // pass no button callbacks.
      LinkCardFailure.IllegalIdType -> CardDialogHelper.showEv2ErrorDialog(
        this,
        setPropertyCallback = {
          it.tvErrorTitle.text = i18n.illegalIdTypeErrorTitle
          i18n.setIllegalIdTypeErrorMessage(it.tvErrorSubtitle, LinkCardIdSpanListener(this))
          it.btnOk.text = i18n.illegalIdTypeErrorCta
        }
      )
      LinkCardFailure.TravelPassExists -> CardDialogHelper.showEv2LinkedTravelPassDialog(
        this,
        setPropertyCallback = {
          it.tvErrorTitle.text = i18n.travelPassExistsErrorTitle
          it.tvErrorSubtitle.text = i18n.travelPassExistsErrorMessage
          it.btnOk.text = i18n.travelPassExistsErrorCta
        }
      )
      LinkCardFailure.LimitReached -> {
        tracker.onAddCardLimitDialogShow()
        // Only the positive button is tracked here; no negative callback is passed.
        CardDialogHelper.showEv2ErrorDialog(
          this,
          setPropertyCallback = {
            i18n.setAddCardLimitDialogTitle(it.tvErrorTitle)
            i18n.setAddCardLimitDialogContent(it.tvErrorSubtitle)
            i18n.setButtonOk(it.btnOk)
          },
          positiveBtnCallback = { tracker.onAddCardLimitDialogNextBtnClick() }
        )
      }
      LinkCardFailure.RiskReject -> UiKitErrorScreenWrapper.showGenericScreen(supportFragmentManager)
      is LinkCardFailure.OtherError -> showStandardizeDialog(null, error.message, i18n.errorDialogOkBtn, null)
    }
  }
}
