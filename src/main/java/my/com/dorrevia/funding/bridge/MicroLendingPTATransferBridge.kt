/*
 * Starts a DuitNow transfer from a web page request. The request can arrive through the
 * tngdMicroLendingPTATransfer action or through exec, and both lead into execJSAPi, with the
 * callback of the other route passed as null. It reads the embedded account enquiry and checks the
 * transaction type. It then builds a ReceiverInfo from the request fields and opens
 * TransferDuitnowInputAmountActivity. A success of true is sent to whichever callback is present
 * once the screen is started.
 */
package my.com.dorrevia.funding.bridge

import android.app.Activity
import android.content.Context
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.transfer.model.Bank
import my.com.dorrevia.funding.transfer.model.DuitNowConfig
import my.com.dorrevia.funding.transfer.model.DuitnowId
import my.com.dorrevia.funding.transfer.model.ProxyUserinfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfer.model.TransferType
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountResult
import my.com.dorrevia.funding.transfers.utils.DuitnowConfigUtil
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "tngdMicroLendingPTATransfer")
class MicroLendingPTATransferBridge : BaseBridge() {

    companion object {
        const val EVENT_MICRO_LENDING_PTA_TRANSFER = "tngdMicroLendingPTATransfer"
    }

    private fun execJSAPi(
        param: JSONObject?,
        context: Activity,
        callback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback?
    ) {
        val jsonObject = param!!.getJSONObject("enquiryResponse")
        val query = jsonObject.toJavaObject(DuitnowQueryAccountResult::class.java)
        val duitNowTxnType = query?.duitNowTxnType
        val info = query?.duitnowAccountEnquiryInfo

        // Only ON_US and OFF_US go further. Any other value, or a null one when the enquiry does
        // not parse, replies success false to both callbacks. For example, "ON_US" goes on, while
        // an empty type stops here.
        if (duitNowTxnType != "ON_US" && duitNowTxnType != "OFF_US") {
            LogUtils.e("Account query: wrong transfer type.")
            callback?.sendJSONResponse(JSONObject().also { it["success"] = false })
            tngdCallback?.sendJSONResponse(JSONObject().also { it["success"] = false })
            return
        }
        if (info != null) {
            // Trimming removes stray whitespace from the enquiry result, so " Ali " becomes "Ali"
            // before it is shown or sent on.
            info.receiverAccountName = info.receiverAccountName?.trim()?.toString()
            info.receiverAccountNo = info.receiverAccountNo?.trim()?.toString()
        }

        val receiver = ReceiverInfo()
        // This route always marks the receiver as an account transfer.
        receiver.transferType = "account"
        receiver.duitNowTxnType = duitNowTxnType
        receiver.proxyUserinfo = info
        // The request key transferType is resolved as the DuitNow id type, and ptaTransferTypeCode
        // as the transfer type. Either one missing throws at its !! operator.
        val idType = param.getString("transferType")
        val transferType = param.getString("ptaTransferTypeCode")
        receiver.duitnowIdType = getIdType(context, idType!!)
        receiver.duitnowTransferType = transferType(context, transferType!!)
        receiver.amount = param.getString("amount")
        receiver.remark = param.getString("remark")
        val bankItem = Bank()
        bankItem.name = param.getString("bankName")
        bankItem.code = param.getString("bankCode")
        receiver.selectedBank = bankItem

        // The success reply is sent after the screen is opened, so true means the input screen
        // started, not that money moved.
        TransferDuitnowInputAmountActivity.start(context, receiver)

        callback?.sendJSONResponse(JSONObject().also {
            it["success"] = true
        })

        tngdCallback?.sendJSONResponse(JSONObject().also {
            it["success"] = true
        })
    }

    /**
     * Returns the id of the first config entry whose id_type matches. It returns null when nothing
     * matches or when the config is null.
     */
    private fun getIdType(context: Context, transferType: String): DuitnowId? {
        return DuitnowConfigUtil.initDuitnowConfig(context)?.find { b -> b.id_type == transferType }?.id
    }

    override fun exec(
        params: JSONObject,
        callback: TngdBridgeCallback?
    ) {
        // This route has no ApiContext, so it uses whichever activity is currently on top.
        val activity = TopActivityProvider.getInstance().getCurrentActivity()
        execJSAPi(params, activity, null, callback)
    }

    @ActionFilter
    fun tngdMicroLendingPTATransfer(
        @BindingApiContext apiContext: ApiContext?,
        @BindingRequest param: JSONObject?,
        @BindingCallback callback: BridgeCallback?
    ) {
        logEvent(EVENT_MICRO_LENDING_PTA_TRANSFER)

        // check valid
        if (!isActivityValid(apiContext, null)) return
        // Both checks get a null callback, so a failed check ends the call without replying to the
        // page.
        if (!isParamValid(param, null)) return

        // The !! operators depend on isActivityValid having accepted the context and its activity.
        execJSAPi(param, apiContext!!.activity!!, callback, null)
    }


    /**
     * A linear search that returns the first type whose code matches, or null. For example, an
     * unknown code gives null, and the receiver then has no transfer type.
     */
    fun transferType(context: Context, duitnowTransferTypeCode: String): TransferType? {
        val typeList = DuitnowConfigUtil.initTransferType(context)
        for (type in typeList) {
            if (type.code == duitnowTransferTypeCode) {
                return type
            }
        }
        return null
    }

}
