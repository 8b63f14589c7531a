/*
 * Runs a risk verification challenge for vehicle enable and enroll actions. Each public method
 * puts registration numbers under the single key vehicleRegNo and picks the scene LPR_ENABLE or
 * LPR_ENROLL. It then passes a wrapped callback to rpcRiskInitVerify, which calls the verify
 * repository inside a coroutine in the caller's scope. The wrapper adds the caller's vehicle,
 * vehicles or index back to the result.
 */
package my.com.dorrevia.transportation.parking.lpr.bizchallenge

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.user.model.IUapVerifyExecutor

class LprBizChallengeExecutorImpl @Inject constructor() : ILprBizChallengeExecutor {

    /**
     * Both dependencies are looked up through provider when the instance is created, not taken
     * from the constructor.
     */
    private val uapVerifyRepo: IUapVerifyExecutor = provider(IUapVerifyExecutor::class.java)
    private val memberInfoStorage: IMemberInfoStorage = provider(IMemberInfoStorage::class.java)

    private fun rpcRiskInitVerify(
        extParams: Map<String, String>,
        sceneType: String,
        handleResult: (Boolean, String?, String?) -> Unit,
        viewModelScope: CoroutineScope
    ) {
        viewModelScope.launch {
            // The second argument is true only when isLprOpen() is true and the cached member
            // check reports face enabled. Success maps to (true, verifiedId, null) and failure to
            // (false, null, message).
            uapVerifyRepo.riskInitVerify(
                sceneType,
                DrabelioAmcsCenter.isLprOpen()
                        && memberInfoStorage.getMemberCheckAbleFromCache().isFaceEnable(),
                success = {
                    handleResult(true, it.verifiedId, null)
                },
                fail = { _, message -> handleResult(false, null, message) },
                extParams = extParams
            )
        }
    }

    /**
     * index is not sent to the verify call; it is only returned to handleResult.
     */
    override fun enableVehicleActiveBizChallenge(
        vehicle: LprVehicle,
        index: Int,
        handleResult: (Boolean, Int, LprVehicle, String?, String?) -> Unit,
        viewModelScope: CoroutineScope
    ) {
        rpcRiskInitVerify(
            mapOf(
                LPR_BIZ_CHALLENGE_EXT_PARAMS_KEY to vehicle.vehicleRegNo
            ),
            "LPR_ENABLE",
            { passed, verifiedId, message ->
                handleResult.invoke(passed, index, vehicle, verifiedId, message)
            },
            viewModelScope
        )
    }

    override fun enrollVehicleBizChallenge(
        vehicles: List<LprVehicle>,
        handleResult: (List<LprVehicle>, Boolean, String?, String?) -> Unit,
        viewModelScope: CoroutineScope
    ) {
        rpcRiskInitVerify(
            mapOf(
                LPR_BIZ_CHALLENGE_EXT_PARAMS_KEY to vehicles.joinToString(",") {
                    it.vehicleRegNo
                }
            ),
            "LPR_ENROLL",
            { passed, verifiedId, message ->
                handleResult.invoke(vehicles, passed, verifiedId, message)
            },
            viewModelScope
        )
    }

    /**
     * Uses the same LPR_ENROLL scene as the list overload, but sends one registration number and
     * passes the single vehicle back.
     */
    override fun enrollVehicleBizChallenge(
        vehicle: LprVehicle,
        handleResult: (LprVehicle, Boolean, String?, String?) -> Unit,
        viewModelScope: CoroutineScope
    ) {
        rpcRiskInitVerify(
            mapOf(
                LPR_BIZ_CHALLENGE_EXT_PARAMS_KEY to vehicle.vehicleRegNo
            ),
            "LPR_ENROLL",
            { passed, verifiedId, message ->
                handleResult.invoke(vehicle, passed, verifiedId, message)
            },
            viewModelScope
        )
    }
}

private const val LPR_BIZ_CHALLENGE_EXT_PARAMS_KEY = "vehicleRegNo"
