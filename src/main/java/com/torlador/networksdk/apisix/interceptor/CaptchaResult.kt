/*
 * Holds the outcome of a captcha attempt, defaulting to not successful and not cancelled.
 */
package com.torlador.networksdk.apisix.interceptor

import app.malwarescan.aa

class CaptchaResult {
    var success: Boolean = false
    var errorCode: String = aa.b(13)
    var message: String = errorCode
    var isCancel: Boolean = false
}
