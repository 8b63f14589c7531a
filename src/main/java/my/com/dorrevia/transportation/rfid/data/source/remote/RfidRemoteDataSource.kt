/*
 * Builds the RFID tag, vehicle and fuel requests and wraps each one in an OpMpExecutor typed by
 * its result class and bound to the RfidTask interface; nothing is sent from here. Methods that
 * take loose arguments fill a request object, put it in an OpMpPackage, hand that package to the
 * mock and then pack it with OpMpExpress. Methods that receive a ready request pass it to the
 * inherited provideOpMpExecutor instead. Common and customer calls are not written here: Kotlin
 * delegation forwards them to the two data sources given to the constructor.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mock.addMock
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.transportation.card.data.source.remote.TerminationRequest
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.common.data.source.remote.CommonDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CommonRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CustomerDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CustomerRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.TransportationRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.UpdateCustomerRequest
import my.com.dorrevia.transportation.rfid.data.model.ReasonsResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidDataSource

/**
 * The mock goes to the superclass and, when the two delegates keep their defaults, to both of them
 * as well, so one mock covers every call this object serves. A caller that passes its own
 * delegates gets whatever mock setup those objects were built with.
 */
open class RfidRemoteDataSource(
    mock: Mock? = null,
    private val commonDataSource: CommonDataSource = CommonRemoteDataSource(mock),
    private val customerDataSource: CustomerDataSource = CustomerRemoteDataSource(mock)
) : TransportationRemoteDataSource(mock), RfidDataSource,
    CommonDataSource by commonDataSource,
    CustomerDataSource by customerDataSource {

    /**
     * Every argument is copied unchanged into an ActivateTagRequest; tokenID and bizSecurityId may
     * be null and are passed on as null, not replaced.
     */
    override fun activateTag(
        sessionId: String,
        loginId: String,
        programCode: String,
        rfidTagID: String,
        vehicleRegNo: String,
        tokenID: String?,
        bizSecurityId: String?
    ): OpMpExecutor<MpRequestInfo, MpResult> {
        val request = ActivateTagRequest().apply {
            this.sessionId = sessionId
            this.loginId = loginId
            this.programCode = programCode
            this.rfidTagID = rfidTagID
            this.vehicleRegNo = vehicleRegNo
            this.tokenID = tokenID
            this.bizSecurityId = bizSecurityId
        }

        // The result class and RfidTask come in the same order that provideOpMpExecutor takes them
        // in the one-line methods below.
        val omp = OpMpPackage<MpRequestInfo, MpResult>(request, MpResult::class.java, RfidTask::class.java)
        // The package reaches the mock before it is packed, the same order every hand-built method
        // here uses; mock may be null, and that case is left to addMock.
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    /**
     * This and the other one-line methods add no fields of their own and differ only in request
     * and result class, each matching the types RfidTask declares for the same operation.
     */
    override fun fuelGetFuelList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, FuelGetFuelListResult> {
        return provideOpMpExecutor(request, FuelGetFuelListResult::class.java, RfidTask::class.java)
    }

    override fun fuelGetFuelStationList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, FuelGetFuelStationListResult> {
        return provideOpMpExecutor(request, FuelGetFuelStationListResult::class.java, RfidTask::class.java)
    }

    override fun fuelLoyaltyVerification(request: FuelLoyaltyVerificationRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(request, MpResult::class.java, RfidTask::class.java)
    }

    override fun fuelOptIn(request: FuelOptInRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(request, MpResult::class.java, RfidTask::class.java)
    }

    override fun fuelOptOut(request: FuelOptOutRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(request, MpResult::class.java, RfidTask::class.java)
    }

    override fun fuelUpdate(request: FuelUpdateRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(request, MpResult::class.java, RfidTask::class.java)
    }

    override fun getTagList(
        sessionId: String,
        loginId: String,
        programCode: String,
        fetchCarVal: Boolean
    ): OpMpExecutor<MpRequestInfo, GetTagListResult> {
        val request = GetTagListRequest().apply {
            this.sessionId = sessionId
            this.loginId = loginId
            this.programCode = programCode
            // The flag travels as text, so true becomes "true" and false becomes "false".
            this.fetchCarVal = fetchCarVal.toString()
        }
        // Same package, mock and pack sequence as activateTag, but typed to GetTagListResult so
        // callers receive the tag list rather than a bare MpResult.
        val omp = OpMpPackage<MpRequestInfo, GetTagListResult>(request, GetTagListResult::class.java, RfidTask::class.java)
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    /**
     * Reuses the TerminationRequest class from the card data package instead of an RFID-specific
     * request.
     */
    override fun rpcTagTermination(request: TerminationRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(request, MpResult::class.java, RfidTask::class.java)
    }

    /**
     * Only login data is needed, so a bare MpLoginRequest is sent and the executor is typed to
     * ReasonsResult.
     */
    override fun terminalReasons(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, ReasonsResult> {
        return provideOpMpExecutor(request, ReasonsResult::class.java, RfidTask::class.java)
    }

    override fun updateVehicle(
        sessionId: String,
        loginId: String,
        programCode: String,
        actionType: String,
        vehicleInfo: VehicleInfo
    ): OpMpExecutor<MpRequestInfo, MpResult> {
        // actionType is sent as given, and the eight vehicle fields are copied one to one from
        // VehicleInfo, so any of the seven optional ones that VehicleInfo leaves null reaches the
        // request as null.
        val request = UpdateVehicleRequest().apply {
            // sessionId, loginId and programCode are not declared on UpdateVehicleRequest, so they
            // are the fields it inherits from MpLoginRequest.
            this.sessionId = sessionId
            this.loginId = loginId
            this.programCode = programCode
            this.actionType = actionType
            this.vehicleRegNo = vehicleInfo.vehicleRegNo
            this.vehicleType = vehicleInfo.vehicleType
            this.vehicleMake = vehicleInfo.vehicleMake
            this.vehicleModel = vehicleInfo.vehicleModel
            this.vehicleYear = vehicleInfo.vehicleYear
            this.vehicleCountry = vehicleInfo.vehicleCountry
            this.vehicleOwnership = vehicleInfo.vehicleOwnership
            this.vehicleVerified = vehicleInfo.vehicleVerified
        }
        val omp = OpMpPackage<MpRequestInfo, MpResult>(request, MpResult::class.java, RfidTask::class.java)
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    override fun validateTag(
        sessionId: String,
        loginId: String,
        programCode: String,
        rfidTagID: String
    ): OpMpExecutor<MpRequestInfo, MpResult> {
        // Only the tag ID is added to the login fields, and the reply is typed as a plain
        // MpResult.
        val request = ValidateTagRequest().apply {
            this.sessionId = sessionId
            this.loginId = loginId
            this.programCode = programCode
            this.rfidTagID = rfidTagID
        }
        val omp = OpMpPackage<MpRequestInfo, MpResult>(request, MpResult::class.java, RfidTask::class.java)
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    override fun verifyVehicle(
        sessionId: String,
        loginId: String,
        programCode: String,
        vehicleRegNo: String,
        vehicleOwnership: String,
        fetchMasterData: String
    ): OpMpExecutor<MpRequestInfo, VerifyVehicleResult> {
        // Unlike fetchCarVal in getTagList, fetchMasterData already arrives as a String and is
        // copied without conversion, so the caller chooses its exact text.
        val request = VerifyVehicleRequest().apply {
            this.sessionId = sessionId
            this.loginId = loginId
            this.programCode = programCode
            this.vehicleRegNo = vehicleRegNo
            this.vehicleOwnership = vehicleOwnership
            this.fetchMasterData = fetchMasterData
        }
        // Besides getTagList, this is the only hand-built call here whose result type is not a
        // bare MpResult.
        val omp = OpMpPackage<MpRequestInfo, VerifyVehicleResult>(request, VerifyVehicleResult::class.java, RfidTask::class.java)
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }
}
