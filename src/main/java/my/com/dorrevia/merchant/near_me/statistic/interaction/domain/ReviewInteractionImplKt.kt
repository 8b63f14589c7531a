/*
 * Sets the JVM facade class name and holds a file-private tag constant.
 */
@file:JvmName("ReviewInteractionImplKt")

package my.com.dorrevia.merchant.near_me.statistic.interaction.domain

private val TAG = "Interaction"
