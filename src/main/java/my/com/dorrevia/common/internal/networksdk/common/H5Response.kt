/*
 * Mutable holder for a response body as text, starting as an empty string.
 */
package my.com.dorrevia.common.internal.networksdk.common

class H5Response {

    var response: String = ""
}
