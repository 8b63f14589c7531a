/*
 * A login request carrying the page and maximum result count for a vehicle query.
 */
package my.com.dorrevia.transportation.parking.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class VehiclesQueryRequest(
    val page: Int,
    val maxResult: Int
) : MpLoginRequest()
