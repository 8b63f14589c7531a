/*
 * Answers the H5 query on whether the device supports NFC and has it switched on. After the
 * callback and activity checks, it asks the Ev2CardSdk reader for its status and copies the two
 * flags into NfcStatus. It then sends that as JSON back right away. The reader comes from
 * Ev2CardReader.provideReader() unless another one is passed to the internal constructor.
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

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardReader
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

const val EVENT_TNGD_NFC_READING_CAPABLE = "tngdNFCReadingCapable"

@JsBridgeCommand(name = EVENT_TNGD_NFC_READING_CAPABLE)
class NFCReadingCapableBridge internal constructor(
    private val tngReader: Ev2CardSdk =  Ev2CardReader.provideReader()
) : BaseBridge() {

    @ActionFilter(EVENT_TNGD_NFC_READING_CAPABLE)
    @ThreadType(ExecutorType.UI)
    fun tngdNFCReadingCapable(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {
        logEvent(EVENT_TNGD_NFC_READING_CAPABLE)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, callback)) return

        getNfcReadingCapabilities(callback)
    }

    private fun getNfcReadingCapabilities(callback: BridgeCallback?) {
        // Called synchronously on the UI thread, as set by @ThreadType.
        val status = tngReader.checkNfc()

        val nfcStatus = NfcStatus()
        // Renames the reader's fields for the page: nfcEnabled becomes nfcEnable and nfcSupported
        // becomes nfcSupport.
        nfcStatus.nfcEnable = status.nfcEnabled
        nfcStatus.nfcSupport = status.nfcSupported

        // Serialized to a string first, then converted into the form sendJSONResponse takes.
        val response = nfcStatus.toJson()
        val response2 = response.toJson()
        callback?.sendJSONResponse(response2)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }
}
