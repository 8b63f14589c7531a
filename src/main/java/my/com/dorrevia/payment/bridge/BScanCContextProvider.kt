package my.com.dorrevia.payment.bridge

import android.app.Activity

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder

import my.com.dorrevia.common.h5.bridge.utils.BridgeContextProvider
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * BScanC 上下文信息
 */
internal class BScanCContextProvider(
    activity: Activity,
    callback: BridgeCallback?,
    tngdBridgeCallback: TngdBridgeCallback? = null,
    params: Map<String, Any>,
    var callbackHolder: IF2FPayCallbackHolder? = null
) : BridgeContextProvider(activity, callback, tngdBridgeCallback, params.toMutableMap()) {
}
