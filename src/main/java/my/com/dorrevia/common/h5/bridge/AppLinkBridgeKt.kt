/*
 * Bridge action names, plus the error status on which AppLinkBridge shows the limit dialog.
 */
@file:JvmName("AppLinkBridgeKt")

package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting

const val EVENT_APP_LINK = "openApplink"
const val OPEN_APP_LINK = "openAppLink"

@VisibleForTesting
const val LIMIT_CODE = "1100"
