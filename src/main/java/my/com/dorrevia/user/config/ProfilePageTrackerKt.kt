/*
 * Private constants naming the mdV3 CleverTap event and its profile main exposure key and value.
 */
@file:JvmName("ProfilePageTrackerKt")

package my.com.dorrevia.user.config

private const val CT_EVENT_MDV3 = "mdV3"

private const val CT_EXPOSURE_EVENT = "ExposureEvent"

private const val CT_EXPOSURE_EVENT_PROFILE_MAIN = "TNGAPP.PROFILE.PROFILE_MAIN"
