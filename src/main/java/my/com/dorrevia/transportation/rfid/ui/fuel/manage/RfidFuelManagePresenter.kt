/*
 * Drives the fuel tag manage and activate screen. It holds the editable denomination, loyalty
 * number, consent flag and input error flag, seeded from the given FuelTag. Each update method
 * stores a value and then runs checkFields, which asks validateAllFields whether to enable the
 * button. init must run with a view attached: it clears a denomination missing from the resource
 * list, then sets up the view. The button either confirms an update or hands a new FuelTag to
 * authorisation, and three RPCs send the session, login and program ids plus the tag id, routing
 * failures by status code.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.AbsInitLoginInfoPresenter
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.data.model.isActive
import my.com.dorrevia.transportation.rfid.data.model.isDisable
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelLoyaltyVerificationRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelOptOutRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelUpdateRequest

class RfidFuelManagePresenter(
  private val fuelTag: FuelTag,
  private val rfidRepository: RfidRepository = RfidRepository.getInstance()
) : AbsInitLoginInfoPresenter<RfidFuelManageContract.View>(), RfidFuelManageContract.Presenter {

  /**
   * Set only by updateInputState, which does not rerun checkFields, so a change takes effect at
   * the next field update.
   */
  private var inputHasError = false
  /**
   * Starts as the tag's stored amount and may be reset to DENOMINATION_EMPTY by init.
   */
  private var denomination = fuelTag.denoAmount
  /**
   * Compared with bonuslinkPan in isDirty, and set to null after a failed loyalty verification.
   */
  private var loyaltyNumber: String? = fuelTag.bonuslinkPan
  /**
   * Starts as true and affects the error check only for tags that are not active.
   */
  private var customerConsent = true

  companion object {
    /**
     * Marks that no valid denomination is chosen, and checkHasError always treats it as an error.
     */
    const val DENOMINATION_EMPTY = 0
  }

  /**
   * The result reaches the view only while mView is set; otherwise the call has no visible effect.
   */
  private fun checkFields() {
    validateAllFields(denomination, inputHasError) { enableBtnUpdate, denomAmount ->
      mView?.showButton(enableBtnUpdate, denomAmount)
    }
  }

  /**
   * Any one of three conditions makes this true: a denomination of 0, an inactive tag without
   * consent, or an input error. For example, isActive=false with a denomination of 50 and consent
   * unchecked returns true.
   */
  private fun checkHasError(
    isActive: Boolean,
    denomAmount: Int,
    inputHasError: Boolean
  ): Boolean {
    var hasError = denomAmount == DENOMINATION_EMPTY
    if (!isActive && !customerConsent) {
      hasError = true
    }
    if (inputHasError) {
      hasError = true
    }
    return hasError
  }

  /**
   * The allowed denominations come from an app resource array, read through the client's context
   * on every call.
   */
  private fun getDenominationList(): IntArray {
    return ClientHelper.getClient().context.resources.getIntArray(
        R.array.transportation_rfid_fuel_manage_denomination
    )
  }

  /**
   * True when either edit differs from the tag's stored values. For example, a tag stored at 50
   * with 100 picked is dirty. A denomination reset to 0 by init is also dirty, but checkHasError
   * still blocks the button.
   */
  private fun isDirty(): Boolean {
    return denomination != fuelTag.denoAmount || loyaltyNumber != fuelTag.bonuslinkPan
  }

  /**
   * Status "1002" shows the rate limit dialog and "-7000" shows the weak network message. Any
   * other status, including null, shows the exception's default message.
   */
  private fun onRpcError(
    view: RfidFuelManageContract.View,
    status: String?,
    defaultMsg: String?
  ) {
    when (status) {
      "1002" -> {
        view.showRateLimitDialog()
      }
      "-7000" -> {
        view.showWeakNetwork()
      }
      else -> {
        return view.showRpcError(defaultMsg)
      }
    }
  }

  /**
   * Any status other than "1002" clears the loyalty number, which reruns checkFields and leaves
   * null for a later update request, then marks the input invalid.
   */
  private fun onRpcLoyaltyVerificationError(
    view: RfidFuelManageContract.View,
    status: String?
  ) {
    when (status) {
      "1002" -> {
        view.showRateLimitDialog()
      }
      else -> {
        updateLoyaltyNumber(null)
        view.showInputLoyaltyStatus(false)
      }
    }
  }

  /**
   * A stored amount not in the list becomes 0. For example, the list [50, 100] with a stored 70
   * clears the denomination to 0.
   */
  private fun validateDenomination(denominationList: IntArray): IntArray {
    if (denomination !in denominationList) {
      denomination = DENOMINATION_EMPTY
    }
    return denominationList
  }

  @VisibleForTesting
  fun getInputHasErrorState(): Boolean {
    return inputHasError
  }

  /**
   * Does nothing without a view. Validation runs before initI18n so that call receives the
   * possibly cleared denomination. initDenominationView still gets the tag's original amount.
   * checkFields runs after the view setup so the button state reflects the initial values.
   */
  override fun init() {
    mView?.let {
      val denominationList = getDenominationList()
      val isActive = fuelTag.isActive()
      val isDisable = fuelTag.isDisable()
      validateDenomination(denominationList)
      it.initDenominationView(isDisable, fuelTag.denoAmount)
      it.initCommonTitleView(isActive, isDisable)
      it.initLoyaltyNumber(isDisable, loyaltyNumber)
      it.initCustomerConsent(isActive)
      it.initI18n(isActive, denomination)
      checkFields()
      if (isDisable) {
        it.showDisableToast()
      }
    }
  }

  /**
   * For an active tag this only opens the confirm dialog; the update itself is sent by
   * rpcFuelUpdate. Otherwise the current edits and consent go into a new FuelTag for
   * authorisation.
   */
  override fun onClickBtnUpdate() {
    if (fuelTag.isActive()) {
      mView?.let {
        it.showConfirmUpdateDialog()
        it.trackUpdateBtnClick(denomination)
      }
    } else {
      val fuelTagActivate = FuelTag().apply {
        rfidFuelStatus = fuelTag.rfidFuelStatus
        rfidTagID = fuelTag.rfidTagID
        denoAmount = denomination
        bonuslinkPan = loyaltyNumber
        customerConsent = this@RfidFuelManagePresenter.customerConsent
      }
      mView?.let {
        it.navigateToAuthorisation(fuelTagActivate)
        it.trackActivateBtnClick(denomination, loyaltyNumber)
      }
    }
  }

  /**
   * The parameter shadows the field, so a success stores the verified number through
   * updateLoyaltyNumber. Unlike the other two RPCs, this one shows no loading state.
   */
  override fun rpcFuelLoyaltyVerification(loyaltyNumber: String?) {
    rfidRepository.fuelLoyaltyVerification(
        FuelLoyaltyVerificationRequest().apply {
          sessionId = this@RfidFuelManagePresenter.getSessionId()
          loginId = this@RfidFuelManagePresenter.getLoginId()
          programCode = this@RfidFuelManagePresenter.getProgramCode()
          rfidTagID = fuelTag.rfidTagID
          this.loyaltyCardNumber = loyaltyNumber
        }
    ).enqueue(object :
        WeakOpMpListener<RfidFuelManageContract.View, MpResult>(mView) {
      override fun onFailure(view: RfidFuelManageContract.View, cause: OpMpException) {
        super.onFailure(view, cause)
        onRpcLoyaltyVerificationError(view, cause.status)
      }

      override fun onSuccess(view: RfidFuelManageContract.View, result: MpResult) {
        super.onSuccess(view, result)
        updateLoyaltyNumber(loyaltyNumber)
        view.showInputLoyaltyStatus(true)
      }
    })
  }

  /**
   * Sends the current denomination as a string. The loading state spans onStart to onFinish, and a
   * success returns to the list.
   */
  override fun rpcFuelOptOut() {
    rfidRepository.fuelOptOut(
        FuelOptOutRequest().apply {
          sessionId = this@RfidFuelManagePresenter.getSessionId()
          loginId = this@RfidFuelManagePresenter.getLoginId()
          programCode = this@RfidFuelManagePresenter.getProgramCode()
          rfidTagId = fuelTag.rfidTagID
          this.denomination = this@RfidFuelManagePresenter.denomination.toString()
        }
    ).enqueue(object : WeakOpMpListener<RfidFuelManageContract.View, MpResult>(
        mView
    ) {
      override fun onFailure(view: RfidFuelManageContract.View, cause: OpMpException) {
        super.onFailure(view, cause)
        onRpcError(view, cause.status, cause.defaultMsg)
      }

      override fun onFinish(view: RfidFuelManageContract.View) {
        super.onFinish(view)
        view.hideLoading()
      }

      override fun onStart(view: RfidFuelManageContract.View) {
        super.onStart(view)
        view.showLoading()
      }

      override fun onSuccess(
        view: RfidFuelManageContract.View,
        result: MpResult
      ) {
        super.onSuccess(view, result)
        view.navigateToList()
      }
    })
  }

  /**
   * Sends the current denomination and loyalty number. On success the view receives a FuelTag
   * carrying these new values instead of the tag's old ones.
   */
  override fun rpcFuelUpdate() {
    rfidRepository.fuelUpdate(
        FuelUpdateRequest().apply {
          sessionId = this@RfidFuelManagePresenter.getSessionId()
          loginId = this@RfidFuelManagePresenter.getLoginId()
          programCode = this@RfidFuelManagePresenter.getProgramCode()
          rfidTagID = fuelTag.rfidTagID
          this.denoAmount = this@RfidFuelManagePresenter.denomination.toString()
          this.loyaltyCardNumber = loyaltyNumber
        }
    ).enqueue(object :
        WeakOpMpListener<RfidFuelManageContract.View, MpResult>(mView) {
      override fun onFailure(view: RfidFuelManageContract.View, cause: OpMpException) {
        super.onFailure(view, cause)
        onRpcError(view, cause.status, cause.defaultMsg)
      }

      override fun onFinish(view: RfidFuelManageContract.View) {
        super.onFinish(view)
        view.hideLoading()
      }

      override fun onStart(view: RfidFuelManageContract.View) {
        super.onStart(view)
        view.showLoading()
      }

      override fun onSuccess(view: RfidFuelManageContract.View, result: MpResult) {
        super.onSuccess(view, result)
        // The consent flag is not copied into this status tag, unlike the tag built for
        // activation.
        val fuelTagStatus = FuelTag().apply {
          rfidFuelStatus = this@RfidFuelManagePresenter.fuelTag.rfidFuelStatus
          rfidTagID = this@RfidFuelManagePresenter.fuelTag.rfidTagID
          denoAmount = this@RfidFuelManagePresenter.denomination
          bonuslinkPan = loyaltyNumber
        }
        view.navigateToStatus(fuelTagStatus)
      }
    })
  }

  override fun trackPageStart() {
    mView?.trackPageStart(fuelTag.isActive())
  }

  //region Interface contract

  override fun updateCustomerConsent(checked: Boolean) {
    customerConsent = checked
    checkFields()
  }

  override fun updateDenomination(denomination: Int) {
    this.denomination = denomination
    checkFields()
  }

  /**
   * Stores the flag without calling checkFields.
   */
  override fun updateInputState(hasError: Boolean) {
    inputHasError = hasError
  }

  override fun updateLoyaltyNumber(loyaltyNumber: String?) {
    this.loyaltyNumber = loyaltyNumber
    checkFields()
  }

  /**
   * An active tag also needs isDirty, so an unchanged form keeps the button disabled, and null is
   * passed as the amount. For an inactive tag the current denomination is passed instead. For
   * example, an inactive tag at 100 with consent gives showButton(true, 100). A disabled tag
   * always gets false.
   */
  override fun validateAllFields(
    denomAmount: Int,
    inputHasError: Boolean,
    showButton: (Boolean, denomAmount: Int?) -> Unit
  ) {
    val isActive = fuelTag.isActive()
    if (isActive) {
      showButton(
          !fuelTag.isDisable() && !checkHasError(true, denomination, inputHasError) && isDirty(),
          null
      )
    } else {
      showButton(
          !fuelTag.isDisable() && !checkHasError(false, denomination, inputHasError),
          denomination
      )
    }
  }

  //endregion
}
