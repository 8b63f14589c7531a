/*
 * Parcelable pair of a checked item name and an optional requiredImage string that defaults to
 * null.
 */
package com.miridex.fv.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FailurePoint(
    val checkItem: String,
    val requiredImage: String? = null
) : Parcelable
