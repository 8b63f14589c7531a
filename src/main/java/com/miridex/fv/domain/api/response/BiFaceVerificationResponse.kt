/*
 * Pairs optional Data and ResultInfo, both null by default, so it can be passed as a Parcelable or
 * Serializable.
 */
package com.miridex.fv.domain.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class BiFaceVerificationResponse(
    val data: Data? = null,
    val resultInfo: ResultInfo? = null
) : Parcelable, Serializable
