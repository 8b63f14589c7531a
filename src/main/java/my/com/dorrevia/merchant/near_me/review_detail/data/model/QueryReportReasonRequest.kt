/*
 * Request with no fields of its own beyond those NetworkRestRequest defines.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

class QueryReportReasonRequest : NetworkRestRequest()
