/*
 * Declares the verification challenge run before enabling one vehicle or enrolling one or several
 * vehicles. Results come back only through handleResult, as a pass flag, verified id and message.
 */
package my.com.dorrevia.transportation.parking.lpr.bizchallenge

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.transportation.common.data.model.LprVehicle

interface ILprBizChallengeExecutor {

    /**
     * index defaults to 0 and is handed back to handleResult unchanged, together with the vehicle.
     */
    fun enableVehicleActiveBizChallenge(
        vehicle: LprVehicle,
        index: Int = 0,
        handleResult: (Boolean, Int, LprVehicle, String?, String?) -> Unit,
        viewModelScope: CoroutineScope
    )

    fun enrollVehicleBizChallenge(
        vehicles: List<LprVehicle>,
        handleResult: (List<LprVehicle>, Boolean, String?, String?) -> Unit,
        viewModelScope: CoroutineScope
    )

    fun enrollVehicleBizChallenge(
        vehicle: LprVehicle,
        handleResult: (LprVehicle, Boolean, String?, String?) -> Unit,
        viewModelScope: CoroutineScope
    )
}
