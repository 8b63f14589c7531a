/*
 * Process-wide registry of NetworkCertificate entries by string key, plus two key lists: three
 * natively supplied defaults and a removal list callers can extend. addCertificates overwrites
 * duplicate keys; getCertificates returns null for unknown keys.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

object SslManager {
    internal val publicKeysToBeRemoved = mutableListOf<String>()
    internal val defaultPublicKey =
        mutableListOf(
            NativeBridge.b(832),
            NativeBridge.b(830),
            NativeBridge.b(831)
        )

    private val certificates = mutableMapOf<String, NetworkCertificate>()

    fun addCertificates(certificates: Map<String, NetworkCertificate>) {
        this.certificates.putAll(certificates)
    }

    @Suppress("unused")
    fun addPublicKeyToBeRemoved(keys: List<String>) {
        publicKeysToBeRemoved.addAll(keys)
    }

    fun getCertificates(key: String): NetworkCertificate? = certificates[key]
}
