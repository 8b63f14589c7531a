/*
 * Adds a user id, empty by default, to the mp request.
 */
package my.com.dorrevia.common.internal.mpaascore

open class MpUserRequest : MpRequest() {
    var userId: String = ""
}
