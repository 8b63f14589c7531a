package my.com.dorrevia.payment.wear.bluetooth

/**
 * The wear list's tips: hours left before a new device can be added and how many are bound.
 */
class PaymentWearDeviceWrapper(
    val remainingHours: String,
    val totalDevice: String,
    val limitReached: Boolean
)
