/*
 * Client environment sent with a request: app id and version, language, and OS type and version,
 * all nullable strings.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class EnvInfo {

    var appId: String? = null

    var appVersion: String? = null

    var language: String? = null

    var osType: String? = null

    var osVersion: String? = null

}
