/*
 * Two string constants whose values equal their own names.
 */
@file:JvmName("HomeServicesTaskKt")

package my.com.dorrevia.home.task

const val HS1 = "HS1"
const val HS2 = "HS2"
