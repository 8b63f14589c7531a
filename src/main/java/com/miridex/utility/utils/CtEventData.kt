/*
 * Tag plus an optional property map, handed to a CtTrackerProvider.
 */
package com.miridex.utility.utils

data class CtEventData(val tag: String, val properties: Map<String, Any>? = null)
