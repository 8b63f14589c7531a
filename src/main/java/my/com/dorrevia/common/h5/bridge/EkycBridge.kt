/*
 * Routes an identity-verification request from a web page to one of three handlers and relays the
 * chosen handler's result back through the bridge callback. identify first passes the params
 * through setBizParams, so the handler receives a "bizParam" object that holds the config archive
 * path. The action argument is checked before the nested "action" field, so "drabelioFoundation"
 * wins even when the params also ask for "getMetaInfo".
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.alibaba.fastjson.JSONObject
import com.ap.drabelio.hummer.biz.HummerConstants
import com.ap.drabelio.hummer.h5.IH5HandlerCallback
import com.ap.drabelio.hummer.h5.DrabelioBaseH5Handler
import com.ap.drabelio.hummer.h5.DrabelioEkycH5Handler
import com.ap.drabelio.hummer.h5.DrabelioFoundationHandler

import my.com.dorrevia.webView.bridge.TngdBridgeCallback

private const val EVENT_HUMMER_FOUNDATION = "hummerFoundation"

private const val EVENT_ZIM_IDENTITY = "zimIdentity"

private const val EVENT_POST_NOTIFICATION = "postNotification"

fun identify(action: String, activity: Activity, params: JSONObject?, callback: TngdBridgeCallback?) {
    val drabelioFoundationHandler = DrabelioFoundationHandler()
    val drabelioEkycH5Handler = DrabelioEkycH5Handler()
    val drabelioBaseH5Handler = DrabelioBaseH5Handler()
    // With null params this is null, so the else branch is taken.
    val zimFunction = params?.getString("action")
    // Results are forwarded unchanged; with a null callback they are dropped.
    val responseCallback = IH5HandlerCallback { result ->
        callback?.sendJSONResponse(result)
    }
    val realParams = setBizParams(params)

    when {
        "drabelioFoundation" == action -> {
            drabelioFoundationHandler.identify(realParams, activity, responseCallback)
        }
        "getMetaInfo" == zimFunction -> {
            drabelioBaseH5Handler.identify(realParams, activity, responseCallback)
        }
        else -> {
            drabelioEkycH5Handler.identify(realParams, activity, responseCallback)
        }
    }
}

//添加  HUMMERH5 配置文件
@VisibleForTesting
fun setBizParams(params: JSONObject?): JSONObject {
    val realParams = params ?: JSONObject()
    // When "bizParam" is missing, the new object is inserted into realParams before being filled,
    // so the put below reaches the returned root.
    val bizParams = realParams.getJSONObject("bizParam") ?: JSONObject().apply {
        realParams.put("bizParam", this)
    }
    // Overwrites any value already given for this key.
    bizParams.put(HummerConstants.HUMMER_CONFIG_PATH, "DrabelioUIConfig20230130.zip")
    return realParams
}
