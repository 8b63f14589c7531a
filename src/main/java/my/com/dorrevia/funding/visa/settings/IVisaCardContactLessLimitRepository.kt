package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateContactLessLimitRequest

/**
 * Changes the card's contactless payment limit; success gives the limit that was set.
 */
interface IVisaCardContactLessLimitRepository {

    fun updateCardContactLessLimitRequest(
        request: VisaCardUpdateContactLessLimitRequest,
        success: (String) -> Unit,
        fail: (String?, String?) -> Unit
    )
}
