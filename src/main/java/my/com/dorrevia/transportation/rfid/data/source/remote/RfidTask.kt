/*
 * Declares the RPC interface for RFID tag, vehicle and fuel operations. Each method's
 * @OperationType ties it to one gateway operation name, and @SignCheck marks every call for
 * signing. RfidRemoteDataSource names this interface when it builds executors, so its request and
 * result types line up with the ones used here. The companion keeps the operation names private
 * and exposes two lists of them.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.card.data.source.remote.TerminationRequest
import my.com.dorrevia.transportation.common.data.source.remote.TransportationTask
import my.com.dorrevia.transportation.rfid.data.model.ReasonsResult

/**
 * Extends TransportationTask, so any operation declared there can also be reached through this
 * interface.
 */
interface RfidTask : TransportationTask {

    /**
     * The fuel list and station list need no fields beyond the login ones, so both take a bare
     * MpLoginRequest.
     */
    @OperationType(OP_FUEL_GET_FUEL_LIST)
    @SignCheck
    fun fuelGetFuelList(request: MpLoginRequest): FuelGetFuelListResult

    @OperationType(OP_FUEL_GET_FUEL_STATION_LIST)
    @SignCheck
    fun fuelGetFuelStationList(request: MpLoginRequest): FuelGetFuelStationListResult

    @OperationType(OP_FUEL_LOYALTY_VERIFICATION)
    @SignCheck
    fun fuelLoyaltyVerification(request: FuelLoyaltyVerificationRequest): MpResult

    @OperationType(OP_FUEL_OPT_IN)
    @SignCheck
    fun fuelOptIn(request: FuelOptInRequest): MpResult

    @OperationType(OP_FUEL_OPT_OUT)
    @SignCheck
    fun fuelOptOut(request: FuelOptOutRequest): MpResult

    @OperationType(OP_FUEL_UPDATE)
    @SignCheck
    fun fuelUpdate(request: FuelUpdateRequest): MpResult

    @OperationType(OP_GET_TAG_LIST)
    @SignCheck
    fun getTagList(request: GetTagListRequest): GetTagListResult

    @OperationType(OP_GET_TERMINAL_REASONS)
    @SignCheck
    fun getTerminalReasons(request: MpLoginRequest): ReasonsResult

    @OperationType(OP_RFID_TERMINAL)
    @SignCheck
    fun rfidTerminal(request: TerminationRequest): MpResult

    @OperationType(OP_UPDATE_VEHICLE)
    @SignCheck
    fun updateVehicle(request: UpdateVehicleRequest): MpResult

    @OperationType(OP_VALIDATE_TAG)
    @SignCheck
    fun validateTag(request: ValidateTagRequest): MpResult

    @OperationType(OP_VERIFY_VEHICLE)
    @SignCheck
    fun verifyVehicle(request: VerifyVehicleRequest): VerifyVehicleResult

    @OperationType(OP_ACTIVATE_TAG)
    @SignCheck
    fun activateTag(request: ActivateTagRequest): MpResult

    companion object {

        /**
         * Being private, these strings reach other code only through emptyList and mockList below.
         */
        private const val OP_GET_TAG_LIST = "com.abl.wallet.rfid.tagList.v2"

        private const val OP_FUEL_GET_FUEL_LIST = "com.abl.wallet.rfid.fuel.list"

        private const val OP_FUEL_GET_FUEL_STATION_LIST = "com.abl.wallet.rfid.fuel.station.list"

        private const val OP_FUEL_LOYALTY_VERIFICATION = "com.abl.wallet.rfid.fuel.loyalty.verification"

        private const val OP_FUEL_OPT_IN = "com.abl.wallet.rfid.fuel.optIn"

        private const val OP_FUEL_OPT_OUT = "com.abl.wallet.rfid.fuel.optOut"

        private const val OP_FUEL_UPDATE = "com.abl.wallet.rfid.fuel.update"

        private const val OP_RFID_TERMINAL = "com.abl.wallet.rfid.tag.terminate"

        private const val OP_UPDATE_VEHICLE = "com.abl.wallet.rfid.vehicle.update"

        private const val OP_VALIDATE_TAG = "com.abl.wallet.rfid.tag.validate"

        private const val OP_VERIFY_VEHICLE = "com.abl.wallet.rfid.vehicle.verification"

        private const val OP_GET_TERMINAL_REASONS = "com.abl.wallet.rfid.tag.terminate.reason.list"

        private const val OP_ACTIVATE_TAG = "com.abl.wallet.rfid.tag.activate"

        /**
         * Holds only the tag list operation name.
         */
        fun emptyList(): List<String> = listOf(OP_GET_TAG_LIST)

        /**
         * Seven of the thirteen operations; the six fuel operations appear in neither list.
         */
        fun mockList(): List<String> = listOf(
            OP_GET_TAG_LIST,
            OP_VERIFY_VEHICLE,
            OP_UPDATE_VEHICLE,
            OP_VALIDATE_TAG,
            OP_ACTIVATE_TAG,
            OP_GET_TERMINAL_REASONS,
            OP_RFID_TERMINAL
        )
    }
}
