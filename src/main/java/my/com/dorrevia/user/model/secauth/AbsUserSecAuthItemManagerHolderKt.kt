/*
 * Factory functions that return the two concrete holders as the abstract holder type, under a
 * fixed JVM class name so Java code can call them as static methods.
 */
@file:JvmName("AbsUserSecAuthItemManagerHolderKt")

package my.com.dorrevia.user.model.secauth

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.user.config.SecAuthItemTracker

fun createSecAuthGroupItemHolder(recyclerView: RecyclerView, tracker: SecAuthItemTracker): AbsUserSecAuthItemManagerHolder = SecAuthGroupItemHolder(recyclerView, tracker)

fun createSecAuthMethodItemHolder(recyclerView: RecyclerView, tracker: SecAuthItemTracker): AbsUserSecAuthItemManagerHolder = SecAuthMethodItemHolder(recyclerView, tracker)
