package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import androidx.collection.ArrayMap
import java.io.Serializable
import my.com.dorrevia.common.internal.putIfNonNull
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class TopUpMainRequest(val externalInfo: String) : RpcRequest() {

    class ExternalInfo(
        val amount: String,
        val bizType: String = "topup",
        val productCode: String = "51053000100000000001") : Serializable

    /**
     * Replaces any earlier extParams with a fresh map. Keys from drabelioExtInfo go in last, so they
     * overwrite "tnt" and "channelIndicator" if they share those names.
     */
    fun addExtParams(drabelioExtInfo: Map<String, String>?, channelIndicator: String?, tnt: Boolean) {
        val map = ArrayMap<String, String>()
        extParams = map
        map["tnt"] = "$tnt"
        // A null channelIndicator leaves the key absent.
        extParams.putIfNonNull("channelIndicator", channelIndicator)
        if (drabelioExtInfo != null) {
            extParams.putAll(drabelioExtInfo)
        }
    }
}
