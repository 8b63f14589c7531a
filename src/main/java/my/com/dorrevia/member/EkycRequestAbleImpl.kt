/*
 * Backs EkycRequestAble with constructor values; only the skip count is mutable, raised by one per
 * growthSkipCount call.
 */
package my.com.dorrevia.member

class EkycRequestAbleImpl(
    private val requestId: String,
    private val requestStatus: String,
    private val requestType: String,
    private val actionType: String,
    private val subStatus: String = "",
    private val maxSkipTimes: Int,
    private var skipTimes: Int = 0,
) : EkycRequestAble {

    override fun requestId(): String {
        return requestId
    }

    override fun requestStatus(): String {
        return requestStatus
    }

    override fun isOpen(): Boolean {
        return "OPEN" == requestStatus
    }

    override fun isPending(): Boolean {
        return "IN_PROGRESS" == requestStatus
    }

    override fun isReject(): Boolean {
        // Rejected means the status is OPEN with a REJECTED sub-status, so a closed or in-progress
        // request is never reported as rejected.
        return isOpen() && "REJECTED" == subStatus
    }

    override fun requestType(): String {
        return requestType
    }

    override fun actionType(): String {
        return actionType
    }

    override fun maxSkipCount(): Int {
        return maxSkipTimes
    }

    override fun skipCount(): Int {
        return skipTimes
    }

    override fun growthSkipCount() {
        skipTimes += 1
    }

    override fun subStatue(): String {
        return subStatus
    }

    override fun needRefresh(): Boolean {
        return isOpen() || isPending()
    }

    override fun isEkycRequestClose(): Boolean {
        return "CLOSED" == requestStatus
    }

    /**
     * FRESH and MANDATORY requests, and any other request while OPEN, are forced once skips reach
     * the maximum; for example, with maxSkipTimes 2, two skips force it. Other types in a non-OPEN
     * status are never forced.
     */
    override fun forceRequest(): Boolean {
        return if (requestType == "FRESH" || requestType == "MANDATORY"){
            skipTimes >= maxSkipTimes
        }else if (isOpen()) {
            skipTimes >= maxSkipTimes
        } else false
    }
}
