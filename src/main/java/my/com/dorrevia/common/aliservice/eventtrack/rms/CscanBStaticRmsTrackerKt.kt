/*
 * Declares the "smeNewFlow" key as a top-level constant, reachable from Java as
 * CscanBStaticRmsTrackerKt.
 */
@file:JvmName("CscanBStaticRmsTrackerKt")

package my.com.dorrevia.common.aliservice.eventtrack.rms

const val SME_NEW_FLOW_RMS_KEY = "smeNewFlow"
