/*
 * Response to a review submission; reviewSuccess stays false unless it is set.
 */
package my.com.dorrevia.common.merchant

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

class MerchantReviewSubmitResult: NetworkRestResponse() {
    var reviewSuccess = false
}
