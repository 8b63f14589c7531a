package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

/**
 * 60 * 1000 = 60 000 ms, which is one minute.
 */
const val DEFAULT_TIME_OUT: Long = 60 * 1000

const val HTTP_STATUS_SUCCESS_CODE = 200

// The constants of this file class are filled in natively, then the value is read back.
@JvmField
val IAP_NET_COST: String =
    Class.forName("com.torlador.networksdk.common.model.OkHttp3ExecutorKt").let { fileClass ->
        NativeBridge.a(fileClass, 1)
        // Reads the static field back through reflection after the native call has written it.
        fileClass.getField("IAP_NET_COST").get(null) as String
    }
