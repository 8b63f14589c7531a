package my.com.dorrevia.payment.wear.bluetooth

import java.io.Serializable

/**
 * description：验证信息参数
 */
class PaymentWearVerifyInfo(
    val info: PaymentWearDeviceInfo,
    val verifyId: String,
    val bizNo: String
): Serializable
