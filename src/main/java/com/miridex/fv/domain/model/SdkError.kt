/*
 * Parcelable error record whose source defaults to "FACE_SDK" when omitted.
 */
package com.miridex.fv.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SdkError(val code: String, val name: String, val message: String, val source: String = "FACE_SDK") : Parcelable
