/*
 * Runs a cashier payment as a cold Flow of UI events. A cashier-main RPC comes first; if it
 * returns an order id and a usable channel, a pay RPC and then a pay-query RPC follow, and each
 * result is mapped to a CashierUiEvent. Errors at any stage go through handleCommonError, which
 * picks an event by checking which CashierErrorCode list holds the code. The repository keeps the
 * last cashier-main request and result in two fields, reset each time the returned flow is
 * collected. If no channel fits and the order allows top-up-and-pay, a top-up event is emitted
 * instead.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.CashierMainRequest
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.CashierPayQueryRequest
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.CashierPayRequest
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.PaymentApiImpl

@ActivityRetainedScoped
class CashierRepository @Inject constructor(private val paymentApi: PaymentApiImpl,
    private val uapWrapper: UapWrapper
) {

  /**
   * Set only after the cashier-main RPC returns; the pay-query "1002" branch reads it, so that
   * Pending event carries the main result's attributes, or null if none were stored.
   */
  private var cashierMainResult: CashierRpcResult? = null

  /**
   * Written at the start of every collection of pay; handleCashierMainResult reads its topUpAndPay
   * flag to choose the fallback path.
   */
  var cashierMainParam : OrderCashierMain? = null

  /**
   * Nothing runs until the flow is collected, and each collection repeats the whole chain. An
   * RpcApiException forwards only its status as the code, while any other exception uses
   * handleCommonError's defaults and is logged. Both catches also see exceptions escaping the
   * nested handlers.
   */
  fun pay(cashierMain: OrderCashierMain): Flow<CashierUiEvent> = flow {
    cashierMainParam = cashierMain
    cashierMainResult = null

    try {
      // The local shadows the field; the next line copies it into the field so later handlers can
      // reach it.
      val cashierMainResult = internalCashierMain(cashierMain)
      this@CashierRepository.cashierMainResult = cashierMainResult
      val drabelioParams = cashierMain.drabelioParams
      handleCashierMainResult(cashierMainResult, drabelioParams)
    } catch (e: RpcApiException) {
      val errorCode = e.status
      handleCommonError(errorCode = errorCode)
    } catch (e: Exception) {
      handleCommonError()
      LogUtils.e(e, true)
    }
  }

  private fun createCashierMainRequest(cashierMain: OrderCashierMain): CashierMainRequest {
    return CashierMainRequest().apply {
      bizNo = cashierMain.bizNo
      merchantId = cashierMain.merchantId
      sign = cashierMain.sign
      timeStamp = cashierMain.timestamp
      // needHighRisk is false here, so the face status is face2dStatus only when drabelio connect
      // is enabled, otherwise null.
      val extParams = cashierMain.drabelioParams.getExtParams(needHighRisk = false)
      extParams["topUpScene"] = "NRM_RELOAD"
      if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
        // Device bio info is serialized to JSON and added only while the AMCS switch reports
        // device bio enabled.
        extParams["deviceBioInfo"] =
            DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context).toJson()
      }
      this.extParams = extParams
    }
  }

  private fun createCashierPayRequest(orderId: String, channel: CashierChannel,
      drabelioParams: DrabelioParams): CashierPayRequest {
    return CashierPayRequest().apply {
      cashierOrderId = orderId
      // Wraps the single index in a one-element list. handleCashierMainResult passes only channels
      // with a non-empty index, so from that caller the list is never null.
      channelIndexes = channel.channelIndex?.let { arrayListOf(it) }
      channelIndex = channel.channelIndex
      extParams = drabelioParams.getExtParams(needHighRisk = true)
    }
  }

  private fun createCashierPayQueryRequest(orderId: String): CashierPayQueryRequest {
    return CashierPayQueryRequest().apply {
      cashierOrderId = orderId
    }
  }

  private fun DrabelioParams.getExtParams(needHighRisk: Boolean): MutableMap<String, String> {
    return uapWrapper.getExtendInfo(
      ClientHelper.getClient().context,
      this.riskSceneType,
      getFaceStatus(needHighRisk = needHighRisk)
    )
  }

  /**
   * High risk wins only when requested. For example, needHighRisk=true with isHighRiskEnabled
   * gives "ENABLED", while needHighRisk=false falls through to face2dStatus or null.
   */
  private fun DrabelioParams.getFaceStatus(needHighRisk: Boolean): String? {
    return if (needHighRisk && isHighRiskEnabled) {
      "ENABLED"
    } else if (isDrabelioConnectEnabled) {
      face2dStatus
    } else {
      null
    }
  }

  /**
   * 责任链：处理 cashierMain 返回的 result
   * Cashier main flow:
   *
   * - if [cashierOrderId] != null && [channelIndex] != null, internal cashier pay
   *   -> if [PayQueryResult.processingStatus] == "success", internal cashier tunnel
   *   -> if [PayQueryResult.processingStatus] == "fail",  internal cashier fail page
   *   -> else internal cashier pending page
   * -  else, top-up-and-pay flow when allowed, otherwise internal cashier fail page
   *
   */
  private suspend fun FlowCollector<CashierUiEvent>.handleCashierMainResult(
      cashierMainResult: CashierRpcResult, drabelioParams: DrabelioParams) {
    val cashierOrderId = cashierMainResult.cashierOrderId
    val channels = cashierMainResult.attributes?.channels
    // The first channel in server order that is enabled and has a non-empty index is chosen; later
    // candidates are ignored.
    val channel = channels?.firstOrNull { !it.disable && !it.channelIndex.isNullOrEmpty() }

    val couldPay = cashierOrderId != null && channel != null
    if (couldPay) {
      try {
        // couldPay guarantees both values are non-null here. Only RpcApiException is caught
        // locally; other exceptions reach the catch in pay.
        val cashierPayResult = internalCashierPay(cashierOrderId!!, channel!!, drabelioParams)
        handleCashierPayResult(cashierPayResult)
      } catch (e: RpcApiException) {
        handleCommonError(errorCode = e.status, errorTitle = e.title, errorMessage = e.message)
      }
    } else {
      // The top-up path needs all three: a stored request, its topUpAndPay flag, and PaymentUtil
      // approving the channel list.
      if (cashierMainParam != null && cashierMainParam!!.topUpAndPay && PaymentUtil.canTopupAndPay(channels)) {
        handleTopupAndPayFlow(channels, cashierMainResult, this@handleCashierMainResult)
      } else {
        handleCashierMainError(cashierMainResult)
      }
    }
  }

  /**
   * 通常到这里了说明没有满足的付款通道
   */
  private suspend fun FlowCollector<CashierUiEvent>.handleCashierMainError(cashierMainResult: CashierRpcResult) {
    // Only the first element of the pair is used, as the error code that selects the event.
    val (failPayMethodCode, _) = PaymentUtil.getPayFailDisableType(cashierMainResult.attributes?.channels)
    handleCommonError(
        errorCode = failPayMethodCode,
        errorTitle = cashierMainResult.errorMessage,
        errorMessage = DataConversionUtils.getString(cashierMainResult.errorActions, "errorSuggestion")
    )
  }

  private suspend fun handleTopupAndPayFlow(
      channels: List<CashierChannel>?, cashierMainResult: CashierRpcResult,
      flowCollector: FlowCollector<CashierUiEvent>) {
    val payFailDisableType = PaymentUtil.getPayFailDisableType(channels)

    // The second element of the same pair decides the isEBelia flag on the emitted event.
    val isShowJustOpenEwallet = (payFailDisableType.second == "balanceInsufficientEBelia")

    // Missing amounts default to "0". For example, a balance of 30 and an order of 50 give
    // topupAmount 20, while minimumTopupAmount and requiredAmount stay at the full 50.
    val balance = TngAmount.dollar(
        channels?.firstOrNull { it.channelIndex == "BALANCE" }?.availableAmount?.amount ?: "0")
    val orderAmount = TngAmount.dollar(cashierMainResult.attributes?.orderAmount?.amount ?: "0")

    flowCollector.emit(
        CashierUiEvent.InsufficientBalanceTopUp(
            topupAndPayInfo = TopupAndPayInfo(
            orderId = cashierMainResult.cashierOrderId ?: "",
            balance = balance,
            requiredAmount = orderAmount,
            minimumTopupAmount = orderAmount,
            topupAmount = orderAmount - balance
        ), isEBelia = isShowJustOpenEwallet))
  }

  /**
   * Pay成功后查询是否成功
   */
  private suspend fun FlowCollector<CashierUiEvent>.handleCashierPayResult(
      cashierPayResult: CashierRpcResult) {
    try {
      // The query reuses the order id from the pay response, not the one from cashier-main.
      val cashierOrderId = cashierPayResult.cashierOrderId.toValidString()
      val payQueryResult = internalCashierPayQuery(cashierOrderId)
      handleCashierPayQueryResult(payQueryResult)
    } catch (e: RpcApiException) {
      // Status "1002" is shown as pending rather than as an error, using attributes from the
      // stored cashier-main result because the query returned none.
      if (e.status == "1002") {
        emit(CashierUiEvent.Pending(cashierMainResult?.attributes))
      } else {
        handleCommonError(errorCode = e.status, errorTitle = e.title, errorMessage = e.message)
      }
    }
  }

  private suspend fun FlowCollector<CashierUiEvent>.handleCashierPayQueryResult(
      cashierPayQueryResult: CashierRpcResult) {
    val payQueryResult = cashierPayQueryResult.attributes
    // The branches are checked in order, so missing attributes become a Failure before status is
    // read; any status other than "success" or "fail" counts as pending.
    when {
      payQueryResult == null -> emit(CashierUiEvent.Failure(
          Exception("Unexpected error - attributes not returned")))
      payQueryResult.processingStatus == "success" -> emit(
          CashierUiEvent.Success(payQueryResult))
      payQueryResult.processingStatus == "fail" -> {
        handleCommonError(errorCode = cashierPayQueryResult.errorCode,
            errorTitle = cashierPayQueryResult.errorMessage.toValidString(),
            errorMessage = DataConversionUtils.getString(cashierPayQueryResult.errorActions,
            "errorSuggestion"))
      }
      else -> emit(CashierUiEvent.Pending(cashierPayQueryResult.attributes))
    }
  }

  private suspend fun FlowCollector<CashierUiEvent>.handleCommonError(errorCode: String? = "",
      errorTitle: String? = "", errorMessage: String? = "") {
    // Lists are tested top to bottom and the first match wins, so a code present in two lists gets
    // the earlier event. Codes in no list end as a generic Failure.
    when (errorCode) {
      in CashierErrorCode.riskCodeList -> {
        emit(CashierUiEvent.RiskReject)
      }
      in CashierErrorCode.dayLimitCodeList -> {
        emit(CashierUiEvent.DailyLimit(message = errorMessage.toValidString(),
            title = errorTitle.toValidString(), errorCode = errorCode.toValidString()))
      }
      in CashierErrorCode.perLimitErrorCodeList -> {
        emit(CashierUiEvent.PreLimit(message = errorMessage.toValidString(),
            title = errorTitle.toValidString(), errorCode = errorCode.toValidString()))
      }
      in CashierErrorCode.perDailyLimitErrorCodeList -> {
        emit(CashierUiEvent.PreDailyLimit(message = errorMessage.toValidString(),
            title = errorTitle.toValidString(), errorCode = errorCode.toValidString()))
      }
      in CashierErrorCode.monthlyLimitCodeList -> {
        emit(CashierUiEvent.MonthlyLimit(message = errorMessage.toValidString(),
            title = errorTitle.toValidString(), errorCode = errorCode.toValidString()))
      }
      in CashierErrorCode.annualLimitCodeList -> {
        emit(CashierUiEvent.AnnualLimit(message = errorMessage.toValidString(),
            title = errorTitle.toValidString(), errorCode = errorCode.toValidString()))
      }
      in CashierErrorCode.balanceInsufficientCodeList -> {
        emit(CashierUiEvent.InsufficientBalance)
      }
      in CashierErrorCode.balanceInsufficientEBeliaList -> {
        emit(CashierUiEvent.InsufficientBalance)
      }
      in CashierErrorCode.rateLimitErrorList -> {
        emit(CashierUiEvent.RateLimit)
      }
      in CashierErrorCode.verifyCancelErrorList -> {
        emit(CashierUiEvent.VerifyCancel)
      }
      in CashierErrorCode.coolingOffError -> {
        emit(CashierUiEvent.CoolingOff)
      }
      else -> {
        emit(CashierUiEvent.Failure(Exception("Unknown error")))
      }
    }
  }

  /**
   * The next three wrappers build a request from its builder and hand it to PaymentApiImpl
   * unchanged. Any RpcApiException they throw propagates to the caller's catch.
   */
  private suspend fun internalCashierMain(cashierMain: OrderCashierMain): CashierRpcResult {
    return paymentApi.cashierMain(createCashierMainRequest(cashierMain))
  }

  private suspend fun internalCashierPay(orderId: String, channel: CashierChannel,
      drabelioParams: DrabelioParams): CashierRpcResult {
    return paymentApi.cashierPay(createCashierPayRequest(orderId, channel, drabelioParams))
  }

  private suspend fun internalCashierPayQuery(orderId: String): CashierRpcResult {
    return paymentApi.cashierPayQuery(createCashierPayQueryRequest(orderId))
  }
}
