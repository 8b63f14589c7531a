/*
 * Carries the same failure point and reasons as FrameFailure, but has no timestamp field.
 */
package com.miridex.fv.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FrameFailureApiModel(
    val failurePoint: FailurePoint,
    val failureReasons: List<FailureReason>
) : Parcelable
