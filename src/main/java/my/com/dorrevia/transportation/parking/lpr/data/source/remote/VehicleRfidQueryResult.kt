/*
 * MpResult whose vehicles list, possibly null, answers the RFID vehicle query.
 */
package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import java.util.ArrayList

import my.com.dorrevia.common.internal.mpaascore.MpResult

class VehicleRfidQueryResult(
    val vehicles: ArrayList<LprVehicleResult>?
) : MpResult()
