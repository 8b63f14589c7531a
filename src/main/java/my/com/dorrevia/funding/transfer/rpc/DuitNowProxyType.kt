/*
 * String constants for proxy type codes; ProxyEnquiryResponse matches MOBILE against
 * UserNadEnqDTO.proxyType.
 */
package my.com.dorrevia.funding.transfer.rpc

interface DuitNowProxyType {
    companion object{
        const val NRIC = "NRIC"
        const val ARMY = "ARMN"
        const val PASSPORT = "PSPT"
        const val BUSINESS_ID = "BREG"
        const val MOBILE = "MBNO"
    }
}
