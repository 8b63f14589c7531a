@file:JvmName("NetworkCertificateKt")

package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

const val PINNING_MODE_NONE = 0
const val PINNING_MODE_CERTIFICATE = 1
const val PINNING_MODE_PUBLIC_KEY = 2

// Runs in the static initializer of this file's class
private val fileClassInit = NativeBridge.initClass(object {}.javaClass.enclosingClass, 23)
