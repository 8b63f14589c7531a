package my.com.dorrevia.common.jailbrkendetect

import my.com.dorrevia.common.internal.rpccore.RpcResult

class JailBrokenResult : RpcResult() {

    // True to enable a popup. Otherwise, no popup is displayed.
    var checkStatusFlag: Boolean = false

    // Message to display in a popup. It can be empty.
    var statusMessage: String? = null

    // Title of the popup. It can be empty.
    var statusTitle: String? = null

    /**
     * A popup is warranted only when the flag is set and there is a non-empty message; an empty
     * title does not matter.
     */
    fun isJailBroken(): Boolean {
        return checkStatusFlag && !statusMessage.isNullOrEmpty()
    }

}
