@file:JvmName("ApiSixSigningInterceptorKt")

package com.torlador.networksdk.apisix.interceptor

import app.malwarescan.aa

// Filled from the string table when this file class is initialized
private lateinit var SIGNATURE_HEADER: String

/**
 * Reading this property runs the string table load for this file class when it is initialized.
 */
private val stringsLoaded = aa.a(Class.forName("com.torlador.networksdk.apisix.interceptor.ApiSixSigningInterceptorKt"), 42)
