@file:JvmName("ConfirmAndPayGiftActivityKt")

package my.com.dorrevia.funding.gifting.purchase

import android.app.Activity
import android.content.Intent

/**
 * Launches [ConfirmAndPayGiftActivity] with the provided [args].
 *
 * @param activity The current [Activity] used to start the activity.
 * @param args The [ConfirmAndPayGiftArgument] required for displaying the gift confirmation page.
 */
fun startConfirmGiftActivity(activity: Activity, args : ConfirmAndPayGiftArgument) {
    // The extra key must match the key ConfirmAndPayGiftActivity reads back; a mismatch leaves the
    // arguments missing on launch.
    activity.startActivity(Intent(activity, ConfirmAndPayGiftActivity::class.java).putExtra(
        "confirm_and_pay_gift_args", args))
}
