/*
 * Parcelable reason with an id and a message. The details map is parcelled as a raw value, so each
 * value must be a type Parcel can write. It defaults to empty.
 */
package com.miridex.fv.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class FailureReason(
    val id: String,
    val message: String,
    val details: @RawValue Map<String, Any> = emptyMap()
) : Parcelable
