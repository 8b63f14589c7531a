package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

// The constants of this file class are filled in natively, then the value is read back.
@JvmField
val APISIX_KEY: String =
    Class.forName("com.torlador.networksdk.common.model.SslManagerKt").let { fileClass ->
        NativeBridge.a(fileClass, 40)
        // Reads the field back by reflection once the native call has set it.
        fileClass.getField("APISIX_KEY").get(null) as String
    }
