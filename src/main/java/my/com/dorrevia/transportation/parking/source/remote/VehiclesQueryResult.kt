/*
 * Holds a paged vehicle query response whose fields are all nullable, and turns it into list info
 * with defaults filled in.
 */
package my.com.dorrevia.transportation.parking.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo

class VehiclesQueryResult(
    val maxVehicleAllowed: Int? = null,
    val totalVehicles: Int? = null,
    val vehicles: List<VehicleResult>? = null,
    val totalPages: Int? = null,
    val currentPage: Int? = null,
    val hasPendingTxn: Boolean? = null
): MpResult() {
    open fun toLprVehicleListInfo(): LprVehicleListInfo {
        // Null counts become 0 and a null pending flag becomes false. A null vehicle list becomes
        // an empty list. The second list is always empty, and totalPages and currentPage are not
        // passed on.
        return LprVehicleListInfo(
            maxVehicleAllowed  ?: 0,
            totalVehicles ?: 0,
            // null entries may come from the response and are skipped
            vehicles?.mapNotNull { it?.toLprVehicle() }?.toList() ?: listOf(),
            listOf(),
            hasPendingTxn ?: false
        )
    }
}
