/*
 * Result of a contactless limit update call.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class VisaCardUpdateContactLessLimitResult : RpcResult() {
    /**
     * Nullable and null unless the response fills it in.
     */
    var eventLinkId:String?=null
}
