/*
 * Holds the package names of the two map apps and a check that a Location can be routed by
 * coordinates: the geoEnhancementEnable switch must be on and both coordinates non-empty.
 */
@file:JvmName("MapsRedirectKt")

package my.com.dorrevia.common.h5.bridge.utils

import my.com.dorrevia.common.aliservice.amcs.geoEnhancementEnable

const val GOOGLE_PACKAGE_NAME = "com.google.android.apps.maps"
const val WAZE_PACKAGE_NAME = "com.waze"

fun Location.isEnableGeoCode(): Boolean {
    if (!geoEnhancementEnable)
        return false
    return !longitude.isNullOrEmpty() && !latitude.isNullOrEmpty()
}
