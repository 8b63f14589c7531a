/*
 * Bridge action name shared by WindowSecureBridge's command registration and its action filter.
 */
package my.com.dorrevia.common.h5.bridge

const val JS_BRIDGE_ENABLE_WINDOW_SECURE = "tngdEnableWindowSecure"
