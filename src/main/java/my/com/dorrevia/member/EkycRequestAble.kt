/*
 * Describes an eKyc request: its id, status, type and action, status checks, a skip counter with a
 * maximum, and whether the request must be forced.
 */
package my.com.dorrevia.member

/**
 * eKyc request info
 */
interface EkycRequestAble {
    fun requestId(): String
    fun requestStatus(): String
    fun isOpen(): Boolean
    fun isPending(): Boolean
    fun isReject(): Boolean
    fun requestType(): String
    fun actionType(): String
    fun maxSkipCount(): Int
    fun skipCount(): Int
    fun growthSkipCount()
    fun subStatue(): String
    fun needRefresh(): Boolean
    fun isEkycRequestClose(): Boolean
    fun forceRequest(): Boolean
}
