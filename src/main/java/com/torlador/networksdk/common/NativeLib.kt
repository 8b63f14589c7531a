/*
 * Exposes keys that a native library supplies. The library loads on first use of the object, so a
 * failed load makes that first call fail. Each public method forwards to its external counterpart.
 */
package com.torlador.networksdk.common

import app.malwarescan.NativeBridge

object NativeLib {
    // Loads the native library that implements the methods below
    init {
        System.loadLibrary(NativeBridge.getString(330))
    }

    fun getApiSixSecretKey(environment: String): String {
        return getApiSixSecretKeyFromNative(environment)
    }

    fun getWearAesKey(): String {
        return getWearAesKeyFromNative()
    }

    private external fun getApiSixSecretKeyFromNative(environment: String): String
    private external fun getWearAesKeyFromNative(): String
}
