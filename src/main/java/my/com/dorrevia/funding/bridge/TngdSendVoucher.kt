/*
 * Opens the contact-sync screen for sending a voucher when a page calls tngdSendVoucher. The
 * annotated action validates the callback, activity and params. It then converts the whole request
 * JSON into a SendVoucher object and passes it to SyncContactActivity as an Intent extra under
 * SEND_VOUCHER. No response is sent through the callback when the screen starts.
 */
package my.com.dorrevia.funding.bridge

import android.content.Intent
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.funding.transfer.SyncContactActivity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 处理sendVoucher跳转的bridge.
 */
const val EVENT_TNGD_SEND_VOUCHER = "tngdSendVoucher"
/**
 * Intent extra key; SyncContactActivity has to read the SendVoucher object under this same key.
 */
const val SEND_VOUCHER = "SendVoucher"

class TngdSendVoucher : BaseBridge() {

    @ActionFilter(EVENT_TNGD_SEND_VOUCHER)
    fun tngdSendVoucher(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // 事件上报
        logEvent(EVENT_TNGD_SEND_VOUCHER)

        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(param, callback)) {
            return
        }

        if (param != null) {
            if (apiContext != null) {
                val activity = apiContext.activity
                if (activity != null) {
                    val intent = Intent(activity, SyncContactActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val sendVoucherStr = param.toJSONString()
                    // Round-trips the request through a string so fromJson can map it onto
                    // SendVoucher; putExtra takes it only as a Parcelable or Serializable.
                    intent.putExtra(SEND_VOUCHER, fromJson(sendVoucherStr, SendVoucher::class.java))
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }
}
