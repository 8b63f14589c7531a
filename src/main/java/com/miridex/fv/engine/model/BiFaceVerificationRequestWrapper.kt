/*
 * Holds a single verification request; data class equality compares that request.
 */
package com.miridex.fv.engine.model

import com.miridex.fv.domain.api.request.BiFaceVerificationRequest

data class BiFaceVerificationRequestWrapper(val request: BiFaceVerificationRequest)
