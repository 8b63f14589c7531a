/*
 * Verify status and code, both required strings that cannot be null and have no defaults.
 */
package com.miridex.fv.domain.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Data(
    val verifyStatus: String,
    val verifyCode: String
) : Parcelable, Serializable
