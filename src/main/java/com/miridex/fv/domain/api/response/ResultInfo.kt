/*
 * Optional result code and message, both null by default, so it can be passed as a Parcelable or
 * Serializable.
 */
package com.miridex.fv.domain.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ResultInfo(
    val code: String? = null,
    val message: String? = null
) : Parcelable, Serializable
