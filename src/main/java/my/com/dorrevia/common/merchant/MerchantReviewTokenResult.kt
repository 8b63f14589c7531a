/*
 * Response to a token request, carrying the review token or null.
 */
package my.com.dorrevia.common.merchant

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

class MerchantReviewTokenResult: NetworkRestResponse() {
    var reviewToken: String? = null
}
