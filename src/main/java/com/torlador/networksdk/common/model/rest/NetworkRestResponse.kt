/*
 * Holds the fields a REST call's result carries beyond NetworkResponse: a success flag, error
 * message and code, trace id, interaction, error actions and extend info. The three string fields
 * all start from NativeBridge.lookup(288), and traceId is a val, so it keeps that value.
 */
package com.torlador.networksdk.common.model.rest

import com.torlador.networksdk.common.model.NetworkResponse

import app.malwarescan.NativeBridge

/**
 * description: Defines the executed response details for define REST API configuration interface
 */
open class NetworkRestResponse : NetworkResponse() {
    var securityId: String? = null
    var success: Boolean = false
    var errorMessage: String = NativeBridge.lookup(288)
    var errorCode: String = NativeBridge.lookup(288)
    val traceId: String = NativeBridge.lookup(288)
    var interaction: String? = null
    var errorActions: Map<String,Any>? = null
    var extendInfo: Map<String,String>? = null
}
