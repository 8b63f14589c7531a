/*
 * Mutable, serializable model of a cashier order: its merchant and order identifiers, payment
 * channels, amounts, processing status, NFC options, redirect info and risk-challenge view. It has
 * no logic, and every field starts as null, false or 0 until it is set by deserialization or by
 * assignment.
 */
package my.com.dorrevia.common.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * The explicit empty constructor lets serializers build an instance and then fill its mutable
 * properties one by one.
 */
class CashierAttribute constructor() : Serializable {
    companion object {
        /**
         * 处理结果
         */
        const val STATUS_SUCCESS = "success"
        /**
         * processingStatus is documented to hold one of these four values; nothing here enforces
         * that.
         */
        const val STATUS_PROCESSING = "processing"
        const val STATUS_FAIL = "fail"
        const val STATUS_REDIRECT = "redirect"
    }

    /**
     * 一般错误  错误信息
     */
    var errorTitle: String? = null
    /**
     * Goes with errorTitle to describe a general error.
     */
    var errorMessage: String? = null

    /**
     * 商户名称
     */
    var merchantName: String? = null

    /**
     * 订单描述
     */
    var orderDesc: String? = null

    /**
     * 外部订单号，原商家订单号
     */
    var partnerShopId: String? = null

    /**
     * 领域订单号
     */
    var assetOrderId: String? = null

    /**
     * 领域订单号集合
     */
    var bizNos: List<String>? = null

    /**
     * Ap订单号
     */
    var ewalletNo: String? = null

    /**
     * 上下文
     */
    var bizContext: String? = null

    /**
     * 可用支付渠道列表
     *
     * @see CashierChannel
     */
    var channels: List<CashierChannel>? = null

    /**
     * 总支付金额
     *
     * @see MoneyView
     */
    var totalAmount: MoneyView? = null

    /**
     * 处理中状态
     * success/processing/fail/redirect的一种
     */
    var processingStatus: String? = null

    /**
     * 商户号
     */
    var merchantNo: String? = null

    /**
     * 商户Id
     */
    var merchantId: String? = null

    /**
     * 支付付款时间
     */
    var paidTime: Long = 0

    /**
     * 收款方信息
     */
    var receiver: String? = null

    /**
     * 订单金额信息
     */
    var orderAmount: MoneyView? = null

    /**
     * 订单支付详情
     */
    var paymentDetails: String? = null

    /**
     * 是否使用余额支付
     * true 使用
     */
    var useTopupPay: Boolean = false

    /**
     * 是否显示NFC快速支付开关
     */
    var showNFCFastPaymentToggle: Boolean? = null

    /**
     * NFC快速支付开关状态
     */
    var toggleState: Boolean? = null

    /**
     * 是否支持nfc支付
     * true 支持
     */
    var allowNFCFastPayment: Boolean? = false

    /**
     * 是否在NFC外订单
     * true 是
     */
    var nfcFromOutSide: Boolean? = null

    /**
     * 重定向信息
     *
     * @see CashierRedirectInfo
     */
    var redirectUrlInfo: CashierRedirectInfo? = null

    /**
     * 是否绑卡
     */
    var bindCardResult: Boolean = false

    /**
     * 是否是蓝点支付
     */
    @Transient
    var isBlueTap: Boolean = false

    /**
     * Plain strings, not typed enums, so unknown values are kept as received.
     */
    var orderTerminalType: String? = null

    /**
     * Pins the fastjson key to "needSignContract" so it does not depend on how the "is" prefix of
     * the Kotlin getter is interpreted.
     */
    @JSONField(name = "needSignContract")
    var isNeedSignContract: Boolean = false
    /**
     * Defaults to false when the response leaves it out.
     */
    var chargePayer: Boolean = false

    // 需要支付金额与汇率
    var exchangeRate: String? = null
    /**
     * Goes with exchangeRate to give the amount to be paid in a foreign currency.
     */
    var foreignAmount: MoneyView? = null


    /****************查单接口需要的参数 */
    /**
     * 是否需要查单
     */
    var queryAgain: Boolean = false

    /**
     * 需要查单时，查单时间间隔
     */
    var queryAgainTime: Long = 0

    /**
     * Keeps the snake_case name, unlike the camelCase fields around it.
     */
    var business_no: String? = null

    /********** 人机结果, 前端挑战验证**** */
    var riskChallengeView: CashierRiskChallengeView? = null

    /**
     * 支付渠道充值渠道的手机号
     */
    var maskPhoneNumber: String? = null
}
