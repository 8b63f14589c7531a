package my.com.dorrevia.payment.wear.bluetooth

import java.io.Serializable

/**
 * One row of the wear list: the device and the limits shown with it (already formatted).
 */
class PaymentWearDeviceDetail(
    val data: PaymentWearDeviceInfo,
    val dailyTxnLimit: String,
    val wearTxnLimit: String
) : Serializable {
    val detailInfo: PaymentWearDeviceInfo get() = data
}
