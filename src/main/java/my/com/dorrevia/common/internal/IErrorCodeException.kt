/*
 * Contract for any type exposing a read-only string error code.
 */
package my.com.dorrevia.common.internal

interface IErrorCodeException {

    val errorCode: String
}
