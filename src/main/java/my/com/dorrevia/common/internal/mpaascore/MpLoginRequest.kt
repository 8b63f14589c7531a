/*
 * Adds a login id, empty by default, to the mp request.
 */
package my.com.dorrevia.common.internal.mpaascore

open class MpLoginRequest : MpRequest() {
    var loginId: String = ""
}
