/*
 * Paged order-list request whose search id, page and maxResult are all nullable strings.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

open class GetOrderListRequest : MpLoginRequest() {

    var searchId: String? = null
    var page: String? = null
    var maxResult: String? = null

}
