package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

/**
 * 请求Cashier创建交易需要的信息
 */
class CashierMainRequest : CashierRpcRequest() {
    /**
     * 本机上支付宝支付收银台所在的app的信息，传入App的名称（CFG_HE_UPL_ALIPAY_WAP/CFG_HE_UPL_PAYPAL）
     */
    var cashierNotifyName: String? = null

    /**
     * 签名使用的请求
     */
    var externalInfo: String? = null

    /**
     * 语言区域,例如zh_CN
     */
    var locale: String? = null

    /**
     * 发送支付请求商户ID
     */
    var merchantId: String? = null

    /**
     * acquirementId
     */
    var bizNo: String? = null

    /**
     * 是否为重新加载请求
     */
    var reloadRequest: Boolean? = null

    /**
     * 请求时间
     */
    var timestamp: String? = null

    /**
     * 本地生成对签名信息
     */
    var sign: String? = null

    /**
     * 签名算法
     */
    var signType: String? = null
}
