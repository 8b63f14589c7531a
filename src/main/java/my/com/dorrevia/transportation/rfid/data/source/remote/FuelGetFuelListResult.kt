/*
 * Result with a list of FuelTag entries and a pending-transactions flag. Both stay null unless
 * they are set.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.rfid.data.model.FuelTag

class FuelGetFuelListResult: MpResult() {

    var hasPendingTransactions: Boolean? = null

    var fuelTags: ArrayList<FuelTag>? = null
}
