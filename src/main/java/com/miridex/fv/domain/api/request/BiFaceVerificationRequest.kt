/*
 * Bundles the identifiers, requested check items and captured faces for one face verification
 * call.
 */
package com.miridex.fv.domain.api.request

import com.miridex.fv.domain.model.CapturedFace
import com.miridex.utility.model.request.BiRequest
import kotlinx.parcelize.Parcelize
import java.util.HashMap

@Parcelize
data class BiFaceVerificationRequest(
    val verificationId: String,
    val externalId: String,
    val checkItems: List<String>,
    val faces: List<CapturedFace>,
    val metaInfo: Map<String, String> = HashMap()
) : BiRequest
