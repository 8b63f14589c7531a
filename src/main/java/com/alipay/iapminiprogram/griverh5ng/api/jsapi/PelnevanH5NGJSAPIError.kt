/*
 * Represents a JSAPI failure as a mutable code and message pair. The companion's factories all go
 * through newValue, each fixing a code from 1 to 5 and its message, so callers need not repeat
 * them.
 */
package com.alipay.iapminiprogram.griverh5ng.api.jsapi

class PelnevanH5NGJSAPIError(var code: Int, var message: String) {

    companion object {

        fun newValue(value: Int, message: String) : PelnevanH5NGJSAPIError {
            return PelnevanH5NGJSAPIError(value, message)
        }

        fun jsapiNotExisted(): PelnevanH5NGJSAPIError {
            return newValue(1,"JSAPI not existed")
        }

        fun invalidParameters(): PelnevanH5NGJSAPIError {
            return newValue(2,"Invalid parameters")
        }

        fun unknown(): PelnevanH5NGJSAPIError {
            return newValue(3,"Unknown error")
        }

        fun noPermission(): PelnevanH5NGJSAPIError {
            return newValue(4,"JSAPI call denied")
        }

        fun emptyResponse(): PelnevanH5NGJSAPIError {
            return newValue(5,"JSAPI callback response is empty")
        }

        // systemError: 系统出错
        fun systemError(message: String?): PelnevanH5NGJSAPIError {
            // A null message falls back to an empty string, because the message field cannot be
            // null.
            return newValue(5, message ?: "")
        }
    }
}
