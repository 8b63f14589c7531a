/*
 * Forwards every RFID, fuel, customer and wallet call unchanged to the single RfidDataSource held
 * in dataSourceRemote, which defaults to RfidRemoteDataSource. The repository itself implements
 * RfidDataSource, so callers can use it and the remote source interchangeably. A test can pass a
 * fake source and see exactly the calls made. The companion object keeps one shared instance:
 * getInstance creates it on first use, clearInstance drops it, and newInstance does both in that
 * order to rebuild around a given source. No method here adds caching or checks, and each returned
 * OpMpExecutor comes straight from the data source.
 */
package my.com.dorrevia.transportation.rfid.data.source

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.transportation.card.data.source.remote.TerminationRequest
import my.com.dorrevia.transportation.common.data.source.TransportationRepository
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.UpdateCustomerRequest
import my.com.dorrevia.transportation.rfid.data.model.ReasonsResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelStationListResult
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelLoyaltyVerificationRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelOptInRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelOptOutRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelUpdateRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.GetTagListResult
import my.com.dorrevia.transportation.rfid.data.source.remote.RfidRemoteDataSource
import my.com.dorrevia.transportation.rfid.data.source.remote.VerifyVehicleResult

/**
 * The annotation marks direct construction as meant for tests, while getInstance hands out the
 * shared instance. The default argument builds a fresh RfidRemoteDataSource whenever no source is
 * given.
 */
class RfidRepository @VisibleForTesting constructor(
        private val dataSourceRemote: RfidDataSource = RfidRemoteDataSource()
) : TransportationRepository(), RfidDataSource {

    override fun fuelOptIn(request: FuelOptInRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.fuelOptIn(request)
    }

    override fun fuelOptOut(request: FuelOptOutRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.fuelOptOut(request)
    }

    override fun fuelLoyaltyVerification(request: FuelLoyaltyVerificationRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.fuelLoyaltyVerification(request)
    }

    override fun fuelGetFuelList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, FuelGetFuelListResult> {
        return dataSourceRemote.fuelGetFuelList(request)
    }

    override fun fuelGetFuelStationList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, FuelGetFuelStationListResult> {
        return dataSourceRemote.fuelGetFuelStationList(request)
    }

    override fun fuelUpdate(request: FuelUpdateRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.fuelUpdate(request)
    }

    override fun getTagList(sessionId: String, loginId: String, programCode: String, fetchCarVal: Boolean): OpMpExecutor<MpRequestInfo, GetTagListResult> {
        return dataSourceRemote.getTagList(sessionId, loginId, programCode, fetchCarVal)
    }

    override fun validateTag(sessionId: String, loginId: String, programCode: String, rfidTagID: String): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.validateTag(sessionId, loginId, programCode, rfidTagID)
    }

    /**
     * This override restates no defaults, since Kotlin forbids that. Callers may still omit
     * tokenID and bizSecurityId, which then arrive as null from the interface defaults.
     */
    override fun activateTag(sessionId: String, loginId: String, programCode: String, rfidTagID: String, vehicleRegNo:String,
                             tokenID: String?, bizSecurityId: String?): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.activateTag(sessionId, loginId, programCode, rfidTagID, vehicleRegNo, tokenID, bizSecurityId)
    }

    override fun verifyVehicle(sessionId: String, loginId: String, programCode: String, vehicleRegNo: String, vehicleOwnership: String, fetchMasterData: String): OpMpExecutor<MpRequestInfo, VerifyVehicleResult> {
        return dataSourceRemote.verifyVehicle(sessionId, loginId, programCode, vehicleRegNo, vehicleOwnership, fetchMasterData)
    }

    override fun updateVehicle(sessionId: String, loginId: String, programCode: String, actionType: String, vehicleInfo: VehicleInfo): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.updateVehicle(sessionId, loginId, programCode, actionType, vehicleInfo)
    }

    override fun rpcTagTermination(request: TerminationRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.rpcTagTermination(request)
    }

    override fun terminalReasons(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, ReasonsResult> {
        return dataSourceRemote.terminalReasons(request)
    }

    /**
     * These overrides come from the parent data source contracts rather than RfidDataSource's own
     * list. They are forwarded the same way, so dataSourceRemote must implement them too.
     */
    override fun walletReminder(request: MpUserRequest): OpMpExecutor<MpRequestInfo, WalletReminderResult> {
        return dataSourceRemote.walletReminder(request)
    }

    override fun getCardCustomer(request: GetCustomerRequest): OpMpExecutor<MpRequestInfo, GetCustomerResult> {
        return dataSourceRemote.getCardCustomer(request)
    }

    override fun getRfidCustomer(request: GetRfidCustomerRequest): OpMpExecutor<MpRequestInfo, GetRfidCustomerResult> {
        return dataSourceRemote.getRfidCustomer(request)
    }

    override fun updateCustomer(request: UpdateCustomerRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.updateCustomer(request)
    }

    override fun updateTngPlusConsent(sessionId: String, loginId: String, programCode: String, tngPlusConsent: String): OpMpExecutor<MpRequestInfo, MpResult> {
        return dataSourceRemote.updateTngPlusConsent(sessionId, loginId, programCode, tngPlusConsent);
    }

    companion object {
        /**
         * Volatile makes a write to INSTANCE visible to other threads that read it.
         */
        @Volatile
        private var INSTANCE : RfidRepository? = null
        /**
         * This is synchronized on the companion object, so two threads calling at once cannot both
         * see null and build two repositories. The argument only matters on the first call:
         * getInstance(a) builds a repository around a, and a later getInstance(b) returns that
         * same repository still wrapping a. A default argument is evaluated on each call that
         * omits it, so every such call constructs an RfidRemoteDataSource even when it is then
         * unused.
         */
        @Synchronized
        fun getInstance(dataSourceRemote: RfidDataSource = RfidRemoteDataSource()): RfidRepository {
            if (INSTANCE == null) {
                INSTANCE = RfidRepository(dataSourceRemote)
            }
            // When INSTANCE was null, the branch above has just assigned it, which is what the
            // non-null assertion relies on.
            return INSTANCE!!
        }

        @VisibleForTesting
        fun clearInstance() {
            // The next getInstance call after this builds a new repository.
            INSTANCE = null
        }

        @VisibleForTesting
        fun newInstance(dataSourceRemote: RfidDataSource = RfidRemoteDataSource()): RfidRepository {
            // Clearing first forces getInstance to build around the given source, instead of
            // returning an existing repository that wraps another one.
            clearInstance()
            return getInstance(dataSourceRemote)
        }
    }
}
