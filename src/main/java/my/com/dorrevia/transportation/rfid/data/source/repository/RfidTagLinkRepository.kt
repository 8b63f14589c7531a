/*
 * Implements the tag-link operations by unpacking request objects into argument lists for the
 * remote RFID data source, and wraps a callback-based risk check in a Flow. Any RfidDataSource
 * member not written here is forwarded to the injected data source through delegation, so this
 * class can also serve as that data source. Hilt uses the secondary constructor, while the primary
 * constructor lets callers supply their own data source and verify executor.
 */
package my.com.dorrevia.transportation.rfid.data.source.repository

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.transportation.common.data.source.TransportationRepository
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidDataSource
import my.com.dorrevia.transportation.rfid.data.source.remote.ActivateTagRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.RfidRemoteDataSource
import my.com.dorrevia.transportation.rfid.data.source.remote.UpdateVehicleRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.ValidateTagRequest
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * Hilt keeps one instance per activity-retained component, so the instance survives configuration
 * changes and is shared within that scope.
 */
@ActivityRetainedScoped
class RfidTagLinkRepository(
    private val dataSourceRemote: RfidDataSource,
    private val uapVerifyRepo: IUapVerifyExecutor
) :
    TransportationRepository(), IRfidTagLinkRepository, RfidDataSource by dataSourceRemote {

    // Default wiring: remote data source plus the verify executor from the component provider
    @Inject
    constructor() : this(RfidRemoteDataSource(), provider(IUapVerifyExecutor::class.java))

    // Emits a single risk verification outcome, then closes the flow
    override fun businessChallenge(sceneType: String, faceEnable: Boolean) =
        callbackFlow<RiskInitVerifyState> {
            // The risk check reports through either a success callback or a failure callback. Each
            // one sends its state and then closes the channel, so a collector receives one value
            // and then completes. trySend does not suspend, which is why it can be called from a
            // plain callback.
            uapVerifyRepo.riskInitVerify(sceneType, faceEnable, {
                trySend(RiskInitVerifyState.Success(it))
                close()
            }, { errorCode, errorMessage ->
                trySend(RiskInitVerifyState.Failure(errorCode, errorMessage))
                close()
            })
            // Suspends the producer until the channel closes. Without it, callbackFlow would fail
            // as soon as the block returned, before any callback had fired.
            awaitClose()
        }

    /**
     * bizSecurityId is passed by name, and the other fields are passed by position in the data
     * source's parameter order.
     */
    override fun activateTag(request: ActivateTagRequest): OpMpExecutor<MpRequestInfo, MpResult> =
        dataSourceRemote.activateTag(
            request.sessionId,
            request.loginId,
            request.programCode,
            request.rfidTagID,
            request.vehicleRegNo,
            bizSecurityId = request.bizSecurityId
        )

    /**
     * The eight vehicle fields go into VehicleInfo by position, so their order here must match its
     * constructor.
     */
    override fun updateVehicle(request: UpdateVehicleRequest): OpMpExecutor<MpRequestInfo, MpResult> =
        dataSourceRemote.updateVehicle(
            request.sessionId,
            request.loginId,
            request.programCode,
            request.actionType,
            VehicleInfo(
                request.vehicleRegNo,
                request.vehicleType,
                request.vehicleMake,
                request.vehicleModel,
                request.vehicleYear,
                request.vehicleCountry,
                request.vehicleOwnership,
                request.vehicleVerified
            )
        )

    /**
     * Sends only the session, login, program and tag ID; unlike activateTag, no vehicle number or
     * security ID is included.
     */
    override fun validateTag(request: ValidateTagRequest): OpMpExecutor<MpRequestInfo, MpResult> =
        dataSourceRemote.validateTag(
            request.sessionId,
            request.loginId,
            request.programCode,
            request.rfidTagID
        )
}
