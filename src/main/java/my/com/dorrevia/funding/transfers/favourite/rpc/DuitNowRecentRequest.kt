/*
 * Request for FavouriteTask.queryRecentList. loginId, numOfUser and numOfDay are lateinit, so
 * reading one before it is set throws.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.mpaascore.MpRequest

class DuitNowRecentRequest : MpRequest() {
    /**
     * The explicit fastjson name keeps the key as isReturnCCRD, even though the accessors below
     * are named isReturnCCRD and setReturnCCRD.
     */
    @JSONField(name = "isReturnCCRD")
    private var isReturnCCRD: String? = null

    lateinit var loginId: String

    lateinit var numOfUser: String

    lateinit var numOfDay: String

    fun isReturnCCRD(): String? {
        return isReturnCCRD
    }

    fun setReturnCCRD(isReturnCCRD: String?) {
        this.isReturnCCRD = isReturnCCRD
    }
}
