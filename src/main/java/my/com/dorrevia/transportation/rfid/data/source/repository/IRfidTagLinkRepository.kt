/*
 * Declares the RFID tag-link operations. Activating a tag, validating a tag and updating vehicle
 * details each take a request object and return an OpMpExecutor over request info and a result.
 * walletReminder works the same way but yields a WalletReminderResult. businessChallenge instead
 * returns a Flow of risk verification states.
 */
package my.com.dorrevia.transportation.rfid.data.source.repository

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.rfid.data.source.remote.ActivateTagRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.UpdateVehicleRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.ValidateTagRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyState

interface IRfidTagLinkRepository {
    fun activateTag(request: ActivateTagRequest): OpMpExecutor<MpRequestInfo, MpResult>
    /**
     * Callers collect the returned flow to get the outcome of a risk check for the given scene.
     */
    fun businessChallenge(sceneType: String, faceEnable: Boolean): Flow<RiskInitVerifyState>
    fun updateVehicle(request: UpdateVehicleRequest): OpMpExecutor<MpRequestInfo, MpResult>
    fun validateTag(request: ValidateTagRequest): OpMpExecutor<MpRequestInfo, MpResult>
    fun walletReminder(request: MpUserRequest): OpMpExecutor<MpRequestInfo, WalletReminderResult>
}
