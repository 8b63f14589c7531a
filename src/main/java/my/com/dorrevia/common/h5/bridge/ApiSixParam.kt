/*
 * Enumerates three request parameter keys; paramName holds each key's literal text.
 */
package my.com.dorrevia.common.h5.bridge

enum class ApiSixParam(val paramName: String) {
    SUB_URL("subUrl"),
    HTTP_METHOD("httpMethod"),
    REQUEST_DATA("requestData")
}
