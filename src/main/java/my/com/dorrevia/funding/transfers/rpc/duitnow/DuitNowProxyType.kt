package my.com.dorrevia.funding.transfers.rpc.duitnow

/**
 * Proxy type codes sent as strings; each is a fixed four-letter code, so keep the values unchanged
 * when renaming.
 */
object DuitNowProxyType {

        //nric
        const val NRIC = "NRIC"

        //biz reg number
        const val BUSINESS_ID = "BREG"

        //army
        const val ARMY = "ARMN"

        //passport
        const val PASSPORT = "PSPT"

        //Mobile
        const val MOBILE = "MBNO"


}
