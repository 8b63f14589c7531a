/*
 * Holds the login-options response, with IDs and biometric product maps.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class LoginOptionsResult : RpcResult() {
    var verifyId // 提供给后续流程使用的ID
            : String? = null
    var bioAuthProducts: Map<String, String>? = null
    var usableBioAuthProducts: Map<String, String>? = null
    var bizId // 提供给后续流程使用的ID
            : String? = null
    var countryName: String? = null
    /**
     * Reads the FACE_ID_2D entry from bioAuthProducts, not from usableBioAuthProducts. It is null
     * when the map is null or lacks that key.
     */
    val faceStatus: String?
        get() = bioAuthProducts?.get("FACE_ID_2D")
}
