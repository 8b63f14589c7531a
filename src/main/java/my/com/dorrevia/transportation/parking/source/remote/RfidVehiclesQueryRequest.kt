/*
 * A login request for RFID vehicles that adds no fields of its own.
 */
package my.com.dorrevia.transportation.parking.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class RfidVehiclesQueryRequest(): MpLoginRequest() {

}
