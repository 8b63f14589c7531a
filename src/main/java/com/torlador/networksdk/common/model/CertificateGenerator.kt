package com.torlador.networksdk.common.model

import android.util.Base64
import app.malwarescan.NativeBridge
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Produces the SHA-256 public keys used for SSL pinning
 */
class CertificateGenerator {
    /**
     * Extracts [X509Certificate]'s from String
     *
     * @param certificates A list containing [X509Certificate] as String
     */
    private fun extractCertificates(
        certificates : List<Any>
    ) : List<X509Certificate> {
        // Entries that are not String are dropped silently; each remaining string is parsed as one
        // certificate, and a parse failure throws out of the whole call.
        return certificates
            .filterIsInstance<String>()
            .map { certificate ->
                CertificateFactory
                    .getInstance(NativeBridge.getString(417))
                    .generateCertificate(
                        BufferedInputStream(
                            ByteArrayInputStream(
                                certificate
                                    .toByteArray(
                                        Charset.forName(NativeBridge.getString(418))
                                    )
                            )
                        )
                    ) as X509Certificate
            }
    }

    /**
     * Combines the default public keys with the given public keys, removes the ones present in our exclude public key list
     * and drops duplicates
     *
     * @param certificates A list containing public keys as String
     */
    private fun getPublicKey (
        certificates : List<Any>
    ) : List<String> =
        (SslManager.defaultPublicKey + certificates
            .filterIsInstance<String>())
            .toMutableList()
            .also { it.removeAll(SslManager.publicKeysToBeRemoved) }
            .distinct()

    /**
     * Returns a [List] of public key extracted from a [List] of [X509Certificate]
     *
     * @param certificates A list containing [X509Certificate] as String
     */
    private fun getPublicKeyFromCertificate (
        certificates: List<Any>
    ) : List<String> =
        extractCertificates(certificates).map {
            // Hashes only the certificate's encoded public key, so a renewed certificate with the
            // same key yields the same pin.
            getSha256PublicKey(it)
        }

    /**
     * Get public key sha256 from [X509Certificate]
     *
     * @param x509Certificate An [X509Certificate]
     * @return An [String] generated from [X509Certificate]
     */
    private fun getSha256PublicKey(x509Certificate: X509Certificate): String =
        String(Base64
            .encode(MessageDigest
                .getInstance(NativeBridge.getString(422))
                .digest(x509Certificate.publicKey.encoded), Base64.NO_WRAP))

    /**
     * Get SSL SHA256 Public Key
     *
     * @param certificate Define certificate pinning mode & List of certificates
     */
    fun getSslSha256PublicKeys(certificate : NetworkCertificate) : List<String> =
        when (certificate.pinningMode) {
            PINNING_MODE_NONE -> emptyList()
            // Mode 1 expects certificate strings and returns their key hashes; the default key
            // list is not added here.
            1 -> getPublicKeyFromCertificate(certificate.certificates)
            // Mode 2 expects ready-made key strings; removal runs before distinct, so an excluded
            // key is removed even if it appears several times.
            2 -> getPublicKey(certificate.certificates)
            else -> emptyList()
        }
}
