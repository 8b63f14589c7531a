/*
 * Carries nullable verification fields, all null by default: extra string pairs, a
 * presentation-attack flag, and user and verification ids.
 */
package com.miridex.fv.domain.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BiVerifyResponse(
    val extendInfo: Map<String, String>? = null,
    val isPresentationAttack: Boolean? = null,
    val userId: String? = null,
    val verificationId: String? = null,
) : Parcelable
