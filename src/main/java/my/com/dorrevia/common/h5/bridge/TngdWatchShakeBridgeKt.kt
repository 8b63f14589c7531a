/*
 * Declares three top-level string constants; two differ only in their start/stop wording.
 */
package my.com.dorrevia.common.h5.bridge

const val EVENT_START_WATCH_SHAKE = "tngdStartWatchShake"
const val EVENT_STOP_WATCH_SHAKE = "tngdStopWatchShake"
const val page = "TngdStartWatchShake"
