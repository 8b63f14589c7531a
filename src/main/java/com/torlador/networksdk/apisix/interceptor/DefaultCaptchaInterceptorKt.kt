@file:JvmName("DefaultCaptchaInterceptorKt")

package com.torlador.networksdk.apisix.interceptor

import app.malwarescan.aa

// Filled from the string table when this file class is initialized
private lateinit var TAG: String

/**
 * Reading this property runs the string table load for this file class when it is initialized.
 */
private val stringsLoaded = aa.a(Class.forName("com.torlador.networksdk.apisix.interceptor.DefaultCaptchaInterceptorKt"), 7)
