/*
 * Describes one error by code, name and message, with a source that defaults to "FACE_SDK".
 */
package com.miridex.fv.domain.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class ConsolidatedErrors(
    val code: String,
    val name: String,
    val message: String,
    val source: String = "FACE_SDK",
    val failurePoint: FailurePoint? = null,
    val failureReasons: List<FailureReason>? = null
) : Parcelable
