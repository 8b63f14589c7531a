@file:JvmName("GiftSelectContactActivityStarter")

package my.com.dorrevia.funding.gifting

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftArgument

/**
 * Opens [GiftSelectContactActivity] with the chosen card and message, to be carried on to the
 * confirm-and-pay page once a receiver is picked.
 */
fun startGiftSelectContactActivity(activity: Activity, args: ConfirmAndPayGiftArgument) {
    activity.startActivity(
        Intent(activity, GiftSelectContactActivity::class.java).putExtra(GiftSelectContactActivity.EXTRA_ARGS, args)
    )
}
