package my.com.dorrevia.funding.moneypacket

interface PreClaimStateListener {

    /**
     * Reports whether the pre-claim step succeeded.
     */
    fun onComplete(isSuccess: Boolean)
}
