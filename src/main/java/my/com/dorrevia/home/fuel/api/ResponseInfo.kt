/*
 * Carries a response's status, code id, code and message as nullable strings, each defaulting to
 * null, and is Serializable.
 */
package my.com.dorrevia.home.fuel.api

import java.io.Serializable

data class  ResponseInfo (
    var responseStatus:String? = null,
    var responseCodeId:String? = null,
    var responseCode:String? = null,
    var responseMsg:String? = null
) : Serializable
