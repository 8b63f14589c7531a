/*
 * Cashier request base that adds the order id, the risk-challenge flag the cashier verify
 * processors set after verification succeeds, and extra-parameter key names.
 */
package my.com.dorrevia.common.internal.rpccore

/**
 * Description: 一些公共字段的加入
 */
open class CashierRpcRequest: RpcRequest(){
    var cashierOrderId: String? = null

    var finishedPaymentRiskChallenge: Boolean? = null //如果你需要获取风险处理的安全验证，你需要在RPC请求中传递该变量，并将其值设置为 true

    companion object {
        const val EXT_PARAMS_META_INFO = "metaInfo"
        const val EXT_PARAMS_DEVICE_BIO_INFO = "deviceBioInfo"
        const val EXT_PARAMS_SCENE_TYPE = "sceneType" // 用于区分不同的场景
    }

}
