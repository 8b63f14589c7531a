/*
 * Declares two suspend vehicle queries, each wrapped in a network result state. One is paged by
 * page number and maximum result count and returns list info. The other takes no arguments and
 * returns the RFID vehicles.
 */
package my.com.dorrevia.transportation.parking.source.remote

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo

interface ILprVehicleRepository : IPrototype{

    suspend fun queryVehicles(page: Int,
                              maxResult: Int
    ): CommonNetworkResultState<LprVehicleListInfo>

    suspend fun queryRfidVehicles(): CommonNetworkResultState<List<LprVehicle>>
}
