/*
 * Adds a FuelStation list to MpResult; it stays null unless filled, so check before use.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import java.util.ArrayList

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.rfid.data.model.FuelStation

class FuelGetFuelStationListResult : MpResult() {
    var fuelStations: ArrayList<FuelStation>? = null
}
