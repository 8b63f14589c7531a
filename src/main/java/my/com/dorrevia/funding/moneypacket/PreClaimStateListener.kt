/*
 * Functional callback that receives one Boolean success flag on completion.
 */
package my.com.dorrevia.funding.moneypacket

fun interface PreClaimStateListener {

    fun onComplete(isSuccess: Boolean)
}
