/*
 * Base result with status code, message, security id and event-link id, all defaulting to empty
 * strings.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

open class OpMpResult : TngResult {
    open var statusCode: String  = ""
    open var message: String  = ""
    var securityId: String  =  ""
    var eventLinkId: String  = ""
}
