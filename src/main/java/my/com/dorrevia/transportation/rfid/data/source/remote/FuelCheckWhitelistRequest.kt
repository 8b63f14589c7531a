/*
 * Adds a single moduleName field to MpLoginRequest; it stays null until set.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

/**
 * 验证用户是否具有指定组用途
 */
class FuelCheckWhitelistRequest : MpLoginRequest() {

    var moduleName: String? = null

}
