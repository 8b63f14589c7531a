/*
 * Stands in for ILprDataSource with fixed answers and no network access. Enroll, remove and status
 * updates return success with a null payload. queryVehicles returns one canned list for every
 * page.
 */
package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo

@ExcludeFromGeneratedJacocoReport
class LprDataSourceFake : ILprDataSource {
    /**
     * All arguments are ignored, so callers see success whatever the consent flag, enroll type or
     * vehicle list.
     */
    override suspend fun enrollVehicles(
        consented: Boolean,
        enrollType: String,
        bizSecurityId: String?,
        vehicles: List<LprVehicle>
    ): CommonNetworkResultState<*> {
        return CommonNetworkResultState.Success(null)
    }

    override suspend fun queryRfidVehicles(): CommonNetworkResultState<List<LprVehicle>> {
        TODO("Not yet implemented")
    }

    override suspend fun queryVehicles(
        page: Int,
        maxResult: Int
    ): CommonNetworkResultState<LprVehicleListInfo> {

        // The page and maxResult values are never read. The same single ACTIVE vehicle is built
        // twice, once for the regular list and once for the RFID list.
        val newPagingList = arrayListOf(
            LprVehicle(vehicleRegNo = "ABC", vehicleMakeModel = "Honda", statusStr = "ACTIVE")
        )

        val vehiclePagingList = arrayListOf(
            LprVehicle(vehicleRegNo = "ABC", vehicleMakeModel = "Honda", statusStr = "ACTIVE")
        )

        val lprVehicle = LprVehicleListInfo(10, 10, vehicles = newPagingList, rfidVehicles = vehiclePagingList)
        return CommonNetworkResultState.Success(lprVehicle)
    }

    override suspend fun removeVehicle(vehicleRegNo: String): CommonNetworkResultState<*> {
        return CommonNetworkResultState.Success(null)
    }

    /**
     * The vehicle and status passed in are not checked, so any update, even for an unknown
     * registration number, reports success.
     */
    override suspend fun updateVehicleStatus(
        vehicleRegNo: String,
        statusStr: String,
        bizSecurityId: String?
    ): CommonNetworkResultState<*> {
        return CommonNetworkResultState.Success(null)
    }
}
