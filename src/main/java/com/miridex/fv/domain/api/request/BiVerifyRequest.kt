/*
 * Verify request carrying check items and captured faces, with defaults for user id and operation
 * mode.
 */
package com.miridex.fv.domain.api.request

import com.miridex.fv.domain.model.CapturedFace
import com.miridex.utility.model.request.BiRequest
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class BiVerifyRequest(
    val userId: String = UUID.randomUUID().toString(), // Generate UUID if not provided
    val checkItems: List<String>,
    val operationMode: String = "CLOSED",
    val faces: List<CapturedFace>
) : BiRequest
