/*
 * Request for the disable call, which carries only optional metadata.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DrabelioConnectDisableRequest : RpcRequest() {

    /**
     *  扩展信息
     */
    var metaInfo: String? = null
}
