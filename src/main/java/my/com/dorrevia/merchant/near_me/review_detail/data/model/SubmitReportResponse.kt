/*
 * Response with no fields beyond those NetworkRestResponse defines.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

class SubmitReportResponse: NetworkRestResponse() {
}
