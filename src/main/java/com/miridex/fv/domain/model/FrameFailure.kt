/*
 * Groups one failure point with its list of reasons. The timestamp defaults to the wall-clock
 * milliseconds taken when the object is constructed.
 */
package com.miridex.fv.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FrameFailure(
    val failurePoint: FailurePoint,
    val failureReasons: List<FailureReason>,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable
