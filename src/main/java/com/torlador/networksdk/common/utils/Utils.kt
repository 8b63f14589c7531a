/*
 * Holds a logging hook and a network check that throws NetworkException when the configured
 * checker reports no connection.
 */
package com.torlador.networksdk.common.utils

import com.torlador.networksdk.NetworkSdkInit
import com.torlador.networksdk.common.model.exception.NetworkException
import app.malwarescan.aa

fun networkSdkLog(message: String) {
    // Messages are not written anywhere
}

fun verifyConnectedToNetworkElseThrow() {
    val checkNetwork = NetworkSdkInit.checkNetworkConnected

    if (checkNetwork != null) {
        if (!checkNetwork.isNetworkAvailable()) {
            throw NetworkException(aa.b(321), checkNetwork.networkNotAvailableMessage())
        }
    } else {
        // With no checker configured, the check is skipped and the call goes ahead.
        networkSdkLog(aa.b(322))
    }
}
