@file:JvmName("ClaimMoneyPacketActivityStarter")

package my.com.dorrevia.funding.moneypacket.receive.ui

import android.app.Activity
import android.content.Intent

/**
 * Opens [ClaimMoneyPacketActivity] for a pre-claimed packet, with the sender's name and the claim
 * arguments its view model reads.
 */
fun startClaimMoneyPacketActivity(
    activity: Activity,
    senderName: String,
    claimArgs: PreClaimMoneyPacketActivityDelegate.ClaimArgs,
) {
    activity.startActivity(
        Intent(activity, ClaimMoneyPacketActivity::class.java)
            .putExtra(ClaimMoneyPacketActivity.EXTRA_SENDER_NAME, senderName)
            .putExtra(ClaimMoneyPacketActivity.EXTRA_CLAIM_ARGS, claimArgs)
    )
}
