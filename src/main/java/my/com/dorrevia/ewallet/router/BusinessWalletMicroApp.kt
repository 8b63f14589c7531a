/*
 * Opens the business merchant mini program. launch passes an entryToken from the params straight
 * to MiniProgramEnterBridge. Without one, dealApiSixToken fetches a token in a coroutine through
 * ApiSixTokenRepositoryImpl and then enters with it. Each failed path ends in dealErrorDialog,
 * carrying the request's error code when there is one. The repository runs the request on an
 * injectable dispatcher and turns a NetworkException into a failed TokenResult.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.torlador.networksdk.common.model.exception.NetworkException

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.merchantBusinessWalletConfig
import my.com.dorrevia.common.h5.bridge.MiniProgramEnterBridge
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.BaseActivity

/**
 * 商业钱包
 */


class BusinessWalletMicroApp : BaseMicroAppImp() {

    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        LogUtils.i("BusinessWalletMicroApp list size ${list.size}")
        LogUtils.i("BusinessWalletMicroApp list map ${map.size}")
        // With fewer than two list entries only the two log lines run.
        if(list.size >= 2){

            val entryToken = map["entryToken"] as? String
            // A missing or empty entryToken switches to fetching a token, and the return skips the
            // direct entry below.
            if(entryToken.isNullOrEmpty()){
                dealApiSixToken(activity, list, map)
                return
            }

            val result = MiniProgramEnterBridge.enterBusinessMerchant(activity, entryToken, list, map)
            if(!result){
                // The error code is null because no request was made on this path.
                dealErrorDialog(activity, null)
            }
        }
    }

    /**
     * Returns at once, because the work runs in a coroutine on ClientHelper.clientScope. The
     * repository parameter defaults to a fresh instance and lets tests inject their own.
     */
    @VisibleForTesting
    fun dealApiSixToken(
        activity: Activity?,
        list: List<String>,
        map: MutableMap<String, String>,
        repository: ApiSixTokenRepositoryImpl = ApiSixTokenRepositoryImpl(),
    ) {

        ClientHelper.clientScope.launch {

            // Only a BaseActivity gets a loading indicator; any other activity, or a null one,
            // sees none while the token is fetched.
            if(activity is BaseActivity) {
                activity.showLoading()
            }

            val result = repository.queryToken()

            // Hidden before branching, so the indicator is gone whether entry or the error dialog
            // follows.
            if(activity is BaseActivity) {
                activity.hideLoading()
            }

            // Both conditions are required: a success result with a null or empty token still
            // shows the error dialog with result.errorCode.
            if(result.success && !result.token.isNullOrEmpty()){

                val enterBusinessMerchant = MiniProgramEnterBridge.enterBusinessMerchant(activity, result.token!!, list, map)
                if(!enterBusinessMerchant){
                    dealErrorDialog(activity, result.errorCode)
                }

            }else{

                dealErrorDialog(activity, result.errorCode)

            }

        }

    }

    /**
     * Dispatchers.IO is the default, so the network call leaves the caller's thread; tests can
     * pass another dispatcher.
     */
    class ApiSixTokenRepositoryImpl(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        suspend fun queryToken(): TokenResult {
            return withContext(dispatcher) {
                try {
                    LogUtils.i("BusinessWalletMicroApp ${Thread.currentThread()}")
                    val req = TokenRequest()
                    // The payload goes out as a JSON string. Its issuer is the resource address
                    // with one trailing "/" removed, so a value ending in "//" keeps one slash.
                    req.payload = Payload().apply {
                        scope="ENTRY_POINTS"
                        iss= ClientHelper.tngBuildConfig.resourceAddress.removeSuffix("/")
                        aud="mobilesvc"
                    }.toJson()
                    req.duration = merchantBusinessWalletConfig()
                    val result = (NetworkTaskProxy.create(TokenTask::class.java).queryToken(req))
                    LogUtils.i("queryToken response $result")
                    result
                } catch (e: NetworkException) {
                    LogUtils.i("NetworkException status = ${e.status}, title = ${e.title}")
                    TokenResult().apply {
                        success = false
                        errorCode = e.status
                        errorMessage = e.message ?: ""
                    }
                }
            }
        }
    }

}
