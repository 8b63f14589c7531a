/*
 * Holds the contactless limit returned by the server and builds a VisaCardContactLessInfo from it
 * plus extra bounds.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class VisaCardQueryContactLessLimitResult : RpcResult() {

    /**
     * 非接触式支付限额
     */
    var contactlessLimit = ""

    //创建非接触式支付限额对象
    fun createContactLessInfo(): VisaCardContactLessInfo {
        var contactLessInfo = VisaCardContactLessInfo()
        // If extendInfo is null, the min, max and interval arguments all reach setLimit as null.
        contactLessInfo.setLimit(contactlessLimit, extendInfo?.get("minContactLessLimit"),
                extendInfo?.get("maxContactLessLimit"), extendInfo?.get("contactLessInterval"))
        return contactLessInfo
    }
}
