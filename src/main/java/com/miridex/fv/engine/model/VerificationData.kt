/*
 * Bundles verification and external identifiers, an auth token and verify specs.
 */
package com.miridex.fv.engine.model

data class VerificationData(
    val verificationId: String,
    val externalId: String,
    val externalAuthToken: String,
    val verifySpecs: List<VerifySpec>,
)
