/*
 * Declares the remote calls of the RFID and fuel features. Each method returns an OpMpExecutor
 * typed on MpRequestInfo and a specific result type, rather than the result itself. Write calls
 * give back a plain MpResult, while queries have their own result types. The interface also
 * inherits the transportation, common and customer data source contracts, so one implementation
 * such as RfidRepository covers all of them.
 */
package my.com.dorrevia.transportation.rfid.data.source

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.transportation.card.data.source.remote.TerminationRequest
import my.com.dorrevia.transportation.common.data.source.TransportationDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CommonDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CustomerDataSource
import my.com.dorrevia.transportation.rfid.data.model.ReasonsResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelStationListResult
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelLoyaltyVerificationRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelOptInRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelOptOutRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelUpdateRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.GetTagListResult
import my.com.dorrevia.transportation.rfid.data.source.remote.VerifyVehicleResult

interface RfidDataSource : TransportationDataSource, CommonDataSource, CustomerDataSource {
    fun fuelOptIn(request: FuelOptInRequest): OpMpExecutor<MpRequestInfo, MpResult>

    fun fuelOptOut(request: FuelOptOutRequest): OpMpExecutor<MpRequestInfo, MpResult>

    fun fuelLoyaltyVerification(request: FuelLoyaltyVerificationRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * The fuel list and station list queries need only the login request, while the fuel write
     * calls each take their own request type.
     */
    fun fuelGetFuelList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, FuelGetFuelListResult>

    fun fuelGetFuelStationList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, FuelGetFuelStationListResult>

    fun fuelUpdate(request: FuelUpdateRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * fetchCarVal is a Boolean flag passed through as given, while verifyVehicle takes its similar
     * fetchMasterData flag as a String.
     */
    fun getTagList(sessionId: String, loginId: String, programCode: String, fetchCarVal: Boolean): OpMpExecutor<MpRequestInfo, GetTagListResult>

    fun validateTag(sessionId: String, loginId: String, programCode: String, rfidTagID: String): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * tokenID and bizSecurityId default to null here. Kotlin overrides inherit these defaults and
     * cannot restate them, so callers of any implementation may omit both.
     */
    fun activateTag(sessionId: String, loginId: String, programCode: String, rfidTagID: String, vehicleRegNo:String, tokenID: String? = null,
            bizSecurityId: String? = null): OpMpExecutor<MpRequestInfo, MpResult>

    fun verifyVehicle(sessionId: String, loginId: String, programCode: String, vehicleRegNo: String, vehicleOwnership: String,
                      fetchMasterData: String): OpMpExecutor<MpRequestInfo, VerifyVehicleResult>

    /**
     * actionType is a caller-chosen String with no fixed set of values in this contract.
     * vehicleInfo travels with it as a single model object.
     */
    fun updateVehicle(sessionId: String, loginId: String, programCode: String, actionType: String, vehicleInfo: VehicleInfo): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Termination takes the TerminationRequest type from the card package rather than an
     * RFID-specific request.
     */
    fun rpcTagTermination(request: TerminationRequest): OpMpExecutor<MpRequestInfo, MpResult>

    fun terminalReasons(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, ReasonsResult>

}
