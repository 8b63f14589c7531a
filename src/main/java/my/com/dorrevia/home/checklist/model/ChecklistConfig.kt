/*
 * Parcelable checklist setting that pairs a type with a priority and an on/off status.
 */
package my.com.dorrevia.home.checklist.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.home.checklist.model.enums.CheckListType

@Parcelize
data class ChecklistConfig(
    val id: CheckListType,
    val priority: Int,
    val status: Boolean,
): Parcelable
