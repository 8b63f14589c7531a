/*
 * Serves the H5 bridge action that returns the signed-in user's card list. The action checks the
 * callback and activity, then launches a coroutine on the client scope using the injected
 * dispatcher, builds a login request from stored session data and calls the repository
 * synchronously. A result is mapped to DTOs and sent as a success payload, while exceptions are
 * mapped by status to rate-limit, weak-network or generic error payloads. Both success and error
 * payloads carry the max card limit and go through sendResponse, which tracks the JSON string
 * before replying.
 */
package my.com.dorrevia.transportation.card.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.remote.CardRemoteDataSource
import my.com.dorrevia.transportation.card.data.source.remote.GetCardListResult
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * @Description： This is nfc extension for H5 , to get the tng card list which is under the same user.
 */
@JsBridgeCommand(name = "tngdGetTNGCardList")
class GetTNGCardListBridge(
    private val tracker: NfcBridgeTracker = NfcBridgeTracker(BaseBridge),
    private val repo: CardRepository = CardRepository.getInstance(CardRemoteDataSource()),
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java),
) : BaseBridge() {
    @ActionFilter(EVENT_TNGD_GET_TNG_CARD_LIST)
    @ThreadType(ExecutorType.NETWORK)
    fun tngdGetTNGCardList(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {
        logEvent(EVENT_TNGD_GET_TNG_CARD_LIST)
        // With no callback there is no way to reply, so the call ends right after logging.
        callback ?: return

        // Stops before any network work when the activity check fails.
        if (!isActivityValid(apiContext, callback)) return

        getCardList(callback)
    }

    private fun getCardList(
        callback: BridgeCallback
    ) {
        // Work runs on the constructor-supplied dispatcher, IO by default, so the blocking execute
        // call below stays off the calling thread; passing another dispatcher changes where it
        // runs.
        ClientHelper.clientScope.launch(coroutineDispatcher) {
            // The request is built inside the coroutine on each call, so it uses whatever session,
            // login id and program code are stored at that moment.
            val request = MpLoginRequest().apply {
                sessionId = loginStorage.getSessionId()
                loginId = loginStorage.getLoginId()
                programCode = loginStorage.getProgramCode()
            }

            try {

                // execute blocks until the repository answers. If the result is not a
                // GetCardListResult, the cast throws ClassCastException, which the catch below
                // turns into a generic error.
                val response = repo.getCardList(request).execute() as GetCardListResult

                // Because this call is inside the try, an exception thrown while building or
                // sending the success payload also ends in an error reply.
                processCardResult(response, callback)

            } catch (ex: Exception) {
                // Example: an OpMpException with status "1002" gives the rate-limit reply, "-7000"
                // gives weak network, and any other status or any other exception type gives the
                // generic error.
                if (ex is OpMpException) {
                    when (ex.status) {
                        "1002" -> {
                            rateLimit(callback)
                        }
                        "-7000" -> {
                            weakNetwork(callback)
                        }
                        else -> {
                            genericError(callback)
                        }
                    }
                } else {
                    genericError(callback)
                }
            }
        }
    }

    private fun processCardResult(
        getCardListResult: GetCardListResult,
        callback: BridgeCallback,
    ) {
        //to define the response get card list is successfully or not
        val response = GetTNGCardListSuccess().apply {
            success = true
            maxCardLimit = getMaxCardLimit()
            // A null card list from the server stays null in the payload rather than becoming an
            // empty list.
            cardList = getCardListResult.cardList?.map { card -> card.toCardDTO() }
        }
        sendResponse(response, callback)
    }

    private fun weakNetwork(callback: BridgeCallback) {
        errorResponse(callback, NetworkCallError.WEAK_NETWORK)
    }

    /**
     * Shared by all three error paths, so each failure reply has the same shape: success false,
     * the error type's code and message, and the card limit.
     */
    private fun errorResponse(callback: BridgeCallback, errorType: NetworkCallError) {
        val response = GetTNGCardListFail().apply {
            success = false
            errorCode = errorType.code
            errorMessage = errorType.message
            maxCardLimit = getMaxCardLimit()
        }
        sendResponse(response, callback)
        return
    }

    private fun genericError(callback: BridgeCallback) {
        errorResponse(callback, NetworkCallError.GENERIC_ERROR)
    }

    /**
     * When the configured limit is null, 10 is used.
     */
    private fun getMaxCardLimit() = TransportationAmcsCenter.getEv2LinkCardLimit()?.toInt() ?: 10

    private fun sendResponse(response: Any, callback: BridgeCallback) {
        // The payload is serialised to a string for the tracker, then that string is passed
        // through toJson again to get the JSON form that the callback sends.
        val responseString = response.toJson()
        val responseJson = responseString.toJson()
        tracker.getCardListBridgeResponse(responseString)
        callback.sendJSONResponse(responseJson)
    }

    private fun rateLimit(callback: BridgeCallback) {
        errorResponse(callback, NetworkCallError.RATE_LIMIT)
    }
    /**
     * Has no body, so calls through this entry produce no reply.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }
}
