/*
 * Pairs a pinning mode with its entries; CertificateGenerator reads mode 1 entries as
 * certificates, mode 2 entries as public keys, and any other mode as no pins.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

data class NetworkCertificate (
    val pinningMode : Int,
    val certificates : List<Any>
) {
    override fun toString(): String {
        return NativeBridge.getString(517) + pinningMode + NativeBridge.getString(518) + certificates + NativeBridge.getString(519)
    }
}
