/*
 * The command name that LocalImageBridge registers under and handles.
 */
package my.com.dorrevia.user.bridge

const val EVENT_LOCAL_IMAGE = "tngdLocalImage"
