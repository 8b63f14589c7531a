/*
 * Sends a scanned QR string to a server decode RPC and reports the outcome through a
 * QrDecodeCallback. The decode entry point first runs the remotely configured block-list regexes,
 * then chooses between the pattern task and the general decode task using a second configured
 * regex list. Every request is built the same way: a request bean carrying the raw code, the
 * logged-in account id and the network country ISO, plus a reflectively resolved invoker when the
 * package has none yet. RPC failures are turned into a QrDecodeResult, with a trace id only when
 * failure tracking is on. The object also serves a bank-prefix-to-name map, taken from server
 * config with a local table as the fallback.
 */
package my.com.dorrevia.payment.api

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.ScanPatternConfig
import my.com.dorrevia.common.aliservice.amcs.scanFailedTrackEnable
import my.com.dorrevia.common.aliservice.amcs.scanQrDecodePatternConfig
import my.com.dorrevia.common.aliservice.amcs.scanQrDecodePatternIsEnable
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFailure
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.internal.rpcexpress.logSuccess
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.getNetworkCountryIso
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.api.bean.DecodeRpcTask
import my.com.dorrevia.payment.api.bean.QrDecodeRpcRequest

/**
 * Singleton with no mutable state of its own; the lazy bank table is the only value it keeps, and
 * every other lookup reads remote config at call time.
 */
object QrDecodeService {

  /**
   * a mapping of prefix and name for all well-known bank
   */
  private val bankIdNameMap: Map<String, String> by lazy {
    // Built once, on first access, through the lazy delegate; mapOf keeps insertion order, so
    // convertPrefixName emits entries in this order.
    mapOf(
            "501664" to "Affin Bank",
            "504374" to "Alliance Bank",
            "432134" to "Al-Rajhi",
            "564169" to "Ambank",
            "603346" to "Bank Islam",
            "589267" to "Bank Rakyat",
            "564167" to "Bank Muamalat",
            "629188" to "Bank of America",
            "629152" to "Bank of China",
            "589373" to "Agrobank",
            "420709" to "Bank Simpanan Nasional",
            "629196" to "MUFG Bank",
            "629204" to "BNP Paribas",
            "501854" to "CIMB Bank",
            "589170" to "Citibank",
            "629246" to "Deutsche Bank",
            "588830" to "Hong Leong Bank",
            "589836" to "HSBC Bank",
            "629253" to "ICBC Bank",
            "629212" to "JP Morgan",
            "639406" to "Kuwait Finance House",
            "588734" to "Maybank",
            "432310" to "MBSB Bank",
            "629220" to "Mizuho Bank",
            "504324" to "OCBC Bank",
            "564162" to "Public Bank",
            "564160" to "RHB Bank",
            "539981" to "Standard Chartered",
            "629238" to "Sumitomo Mitsui",
            "519469" to "UOB",
            "629261" to "China Construction Bank",
            // Non-Bank
            "890012" to "BigPay",
            "890020" to "Fave",
            "890046" to "Grab",
            "890038" to "Finexus Cards",
            "890079" to "iPay88",
            "890061" to "Boost",
            "890087" to "Razer",
            "890004" to "ShopeePay",
            "890053" to "Touch N'Go Digital",
    )
  }

  /**
   * Exposed as a static method for Java callers; exactly one outcome reaches the callback: a block
   * notice, decodeSuccess or decodeFailed.
   */
  @JvmStatic
  @JvmOverloads
  fun decode(uri: String?, callback: QrDecodeCallback) {

    // The "all" list is checked before the bank list, and || stops at the first match, so a code
    // matching both reports only DuitNowOffBlock.All; when either matches, no RPC is sent.
    if (DuitnowAmcsCenter.duitNowOffUsBlockSwitch) {
      if (isBlockDuitNowOffAll(uri, callback) || isBlockDuitNowOffUsBank(uri, callback)) {
        // execute the method internal callback, do not execute the external callback
        return
      }
    }
    // All three conditions must hold to use the pattern task; isMatchRateLimit re-parses the JSON
    // config on every call, and any parse failure makes it false, which falls through to the
    // general task.
    if (scanQrDecodePatternIsEnable() &&
        DuitnowAmcsCenter.scanQrDecodePatternSwitch() &&
        isMatchRateLimit(uri)
    ) {
      // The request bean is created through its no-argument constructor by reflection.
      RpcExpress.pack(RpcPackage(
              QrDecodeRpcRequest::class.java.newInstance(),
              QrDecodeRpcResult::class.java,
              QrDecodePatternTask::class.java
      ).apply {
        request.originalCode = uri
        // The account id comes from the login storage component resolved through Hummingbird at
        // request time.
        request.userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        request.extParams = mapOf("deviceCountryCode" to getNetworkCountryIso())

        // The invoker is resolved only when the package reports none; findMethod looks up the task
        // method by its return and parameter types, and if none is found the !! throws only later,
        // when the invoker runs.
        if (!invokerInitialized) {
          val method =
                  findMethod(QrDecodePatternTask::class.java,
                          QrDecodeRpcResult::class.java, QrDecodeRpcRequest::class.java)
          invoker = { service, request ->
            method!!.invoke(service, request) as QrDecodeRpcResult
          }
        }
      }).enqueue(object : RpcListener<QrDecodeRpcResult> {
        override fun onStart() {
          logStart(this)
        }

        override fun onSpecialStatus(e: RpcApiException) {
          logSpecialStatus(this, e)
        }

        override fun onFailure(cause: RpcApiException) {

          logFailure(this, cause)
          // A trace id is attached only when scan-failure tracking is enabled and the failure is
          // an RpcUnSuccessException carrying a server result; otherwise it stays null.
          var _traceId: String? = null
          if (scanFailedTrackEnable() && cause is RpcUnSuccessException) {
            _traceId = cause?.result?.traceId
            _traceId = toValidString(_traceId)
          }
          // The exception itself is passed along as the throwable, so callers can inspect the
          // original cause.
          callback.decodeFailed(createDecodeResult(cause.status, cause.title, cause.message, _traceId, cause))
        }

        override fun onSuccess(result: QrDecodeRpcResult) {
          logSuccess(this, result)
          callback.decodeSuccess(QrDecodeResult().apply {
            qrDecodeResult = result
            // Writes the scanned string onto the server result object itself, so a null uri is
            // stored as an empty string.
            result.qrString = uri ?: ""
          })
        }

        override fun onFinish() {
          logFinish(this)
        }
      })
    } else {
      // Same request and listener as above, except that DecodeRpcTask is the service interface.
      RpcExpress.pack(RpcPackage(
              QrDecodeRpcRequest::class.java.newInstance(),
              QrDecodeRpcResult::class.java,
              DecodeRpcTask::class.java
      ).apply {
        request.originalCode = uri
        request.userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        request.extParams = mapOf("deviceCountryCode" to getNetworkCountryIso())

        if (!invokerInitialized) {
          val method =
                  findMethod(DecodeRpcTask::class.java,
                          QrDecodeRpcResult::class.java, QrDecodeRpcRequest::class.java)
          invoker = { service, request ->
            method!!.invoke(service, request) as QrDecodeRpcResult
          }
        }
      }).enqueue(object : RpcListener<QrDecodeRpcResult> {
        override fun onStart() {
          logStart(this)
        }

        override fun onSpecialStatus(e: RpcApiException) {
          logSpecialStatus(this, e)
        }

        override fun onFailure(cause: RpcApiException) {

          logFailure(this, cause)
          var _traceId: String? = null
          if (scanFailedTrackEnable() && cause is RpcUnSuccessException) {
            _traceId = cause?.result?.traceId
            _traceId = toValidString(_traceId)
          }
          callback.decodeFailed(createDecodeResult(cause.status, cause.title, cause.message, _traceId, cause))
        }

        override fun onSuccess(result: QrDecodeRpcResult) {
          logSuccess(this, result)
          callback.decodeSuccess(QrDecodeResult().apply {
            qrDecodeResult = result
            result.qrString = uri ?: ""
          })
        }

        override fun onFinish() {
          logFinish(this)
        }
      })
    }
  }

  /**
   * Builds a failure result; only the error fields are set, so qrDecodeResult stays at whatever
   * QrDecodeResult defaults to.
   */
  private fun createDecodeResult(
    errorCode: String?,
    errorTitle: String?,
    errorMessage: String?,
    traceId: String? = null,
    throwable: Throwable? = null
  ): QrDecodeResult {
    val result = QrDecodeResult()
    result.errorCode = errorCode
    result.errorTitle = errorTitle
    result.errorMessage = errorMessage
    result.traceId = traceId
    result.throwable = throwable

    return result
  }

  /**
   * Non-EMVCo path: no block or pattern checks, a different request type, and the raw code is also
   * copied into extParams.
   */
  @JvmOverloads
  @JvmStatic
  fun rpcRequestNonEmvcoQrDecode(uri: String?,
                                 callback: QrDecodeCallback
  ) {
    RpcExpress.pack(RpcPackage(
            QrNonEmvcoDecodeRpcRequest::class.java.newInstance(),
            QrDecodeRpcResult::class.java,
            QrDecodeTask::class.java
    ).apply {
      request.originalCode = uri
      request.userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
      request.extParams = mapOf("originalCode" to uri, "deviceCountryCode" to getNetworkCountryIso())

      if (!invokerInitialized) {
        val method =
                findMethod(QrDecodeTask::class.java,
                        QrDecodeRpcResult::class.java, QrNonEmvcoDecodeRpcRequest::class.java)
        invoker = { service, request ->
          method!!.invoke(service, request) as QrDecodeRpcResult
        }
      }
    }).enqueue(object : RpcListener<QrDecodeRpcResult> {
      override fun onStart() {
        logStart(this)
      }

      override fun onSpecialStatus(e: RpcApiException) {
        logSpecialStatus(this, e)
      }

      override fun onFailure(cause: RpcApiException) {
        logFailure(this, cause)
        // No trace id or throwable here, so failures from this path carry only status, title and
        // message.
        callback.decodeFailed(createDecodeResult(cause.status, cause.title, cause.message, ))
      }

      override fun onSuccess(result: QrDecodeRpcResult) {
        logSuccess(this, result)
        // Unlike decode, qrString is not filled in on the result.
        callback.decodeSuccess(QrDecodeResult().apply {
          qrDecodeResult = result
        })
      }

      override fun onFinish() {
        logFinish(this)
      }
    })
  }

  /**
   * Generic form of the decode request: the reified T picks the task class, and both the
   * reflective lookup and the listener behave exactly like the branches in decode.
   */
  private inline fun <reified T: RpcTask> rpcRequestQrDecode(
    uri: String?,
    callback: QrDecodeCallback
  ) {
    RpcExpress.pack(RpcPackage(
            QrDecodeRpcRequest::class.java.newInstance(),
            QrDecodeRpcResult::class.java,
            T::class.java
    ).apply {
      request.originalCode = uri
      request.userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
      request.extParams = mapOf("deviceCountryCode" to getNetworkCountryIso())

      if (!invokerInitialized) {
        val method =
                findMethod(T::class.java, QrDecodeRpcResult::class.java, QrDecodeRpcRequest::class.java)
        invoker = { service, request ->
          method!!.invoke(service, request) as QrDecodeRpcResult
        }
      }
    }).enqueue(object : RpcListener<QrDecodeRpcResult> {
      override fun onStart() {
        logStart(this)
      }

      override fun onSpecialStatus(e: RpcApiException) {
        logSpecialStatus(this, e)
      }

      override fun onFailure(cause: RpcApiException) {

        logFailure(this, cause)
        var _traceId: String? = null
        if (scanFailedTrackEnable() && cause is RpcUnSuccessException) {
          _traceId = cause?.result?.traceId
          _traceId = toValidString(_traceId)
        }
        callback.decodeFailed(createDecodeResult(cause.status, cause.title, cause.message, _traceId, cause))
      }

      override fun onSuccess(result: QrDecodeRpcResult) {
        logSuccess(this, result)
        callback.decodeSuccess(QrDecodeResult().apply {
          qrDecodeResult = result
          result.qrString = uri ?: ""
        })
      }

      override fun onFinish() {
        logFinish(this)
      }
    })
  }

  /**
   * Each key gets "0106" prepended, for example "501664" becomes "0106501664" mapped to "Affin
   * Bank".
   */
  @VisibleForTesting
  fun convertPrefixName(): Map<String, Any> {
    val result = mutableMapOf<String, Any>()

    bankIdNameMap.entries.forEachIndexed { _, entry ->
      result["0106" + entry.key] = entry.value
    }

    return result
  }

  /**
   * Always uses the pattern task and skips the block and pattern checks; the caller's listener
   * receives the raw RPC events, with none of the logging or result wrapping done in decode.
   */
  fun decodeByDuitNow(
    originalCode: String?,
    callback: RpcListener<QrDecodeRpcResult>
  ) {
    RpcExpress.pack(RpcPackage(
            QrDecodeRpcRequest::class.java.newInstance(),
            QrDecodeRpcResult::class.java,
            QrDecodePatternTask::class.java
    ).apply {
      request.originalCode = originalCode
      request.userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
      request.extParams = mapOf("deviceCountryCode" to getNetworkCountryIso())

      if (!invokerInitialized) {
        val method =
                findMethod(QrDecodePatternTask::class.java,
                        QrDecodeRpcResult::class.java, QrDecodeRpcRequest::class.java)
        invoker = { service, request ->
          method!!.invoke(service, request) as QrDecodeRpcResult
        }
      }
    }).enqueue(callback)
  }

  /**
   * Recomputed on every read: a non-empty server map is returned as is, otherwise the local table
   * with prefixed keys; a missing config and an empty one both fall back.
   */
  val bankIdName: Map<String, Any>
    get() {
      val serverMap: Map<String, Any> = DuitnowAmcsCenter.duitNowBankIdNameMap?.innerMap ?: mapOf()

      if (serverMap.isNullOrEmpty()) {
        return convertPrefixName()
      }
      return serverMap
    }

  /**
   * Returns on the first configured regex that matches the url, after notifying the callback; an
   * empty config list means nothing is blocked.
   */
  fun isBlockDuitNowOffAll(url: String?, callback: QrDecodeCallback): Boolean {
    DuitnowAmcsCenter.duitNowOffUsBlockAllConfig.forEach { regex ->
      if (StringUtils.validation(regex, url)) {
        callback.blockDuitNowOffUs(DuitNowOffBlock.All)
        return true
      }
    }

    return false
  }



  /**
   * The first matching bank regex wins, and the value it extracts from the url is passed with the
   * block notice.
   */
  fun isBlockDuitNowOffUsBank(url: String?, callback: QrDecodeCallback): Boolean {
    DuitnowAmcsCenter.duitNowOffUsBlockBankConfig.forEach { regexBank ->
      if (StringUtils.validation(regexBank, url)) {
        callback.blockDuitNowOffUs(DuitNowOffBlock.BANK,
                StringUtils.strExtract(regexBank, url)
        )
        return true
      }
    }

    return false
  }

  /**
   * A null or empty config string gives an empty list, and any parse exception is logged and also
   * gives an empty list, so callers never see an exception.
   */
  private fun getScanDecodeList(): List<ScanPatternConfig> {
    try {
      val configString = scanQrDecodePatternConfig()
      if (configString.isNullOrEmpty()) return emptyList()
      val scanDecodeList = fromJsonArray(configString, ScanPatternConfig::class.java)
      return scanDecodeList
    } catch (e: Exception) {
      LogUtils.e(e, true)
    }

    return emptyList()
  }

  /**
   * True when any regex in any config entry matches; entries with a null regex list are skipped,
   * and an empty config always yields false.
   */
  @VisibleForTesting
  fun isMatchRateLimit(uri: String?): Boolean {
    val scanDecodeList = getScanDecodeList()
    scanDecodeList.forEach {
      it.regex?.forEach {
        if (StringUtils.validation(it, uri)) {
          return true
        }
      }
    }
    return false
  }
}
