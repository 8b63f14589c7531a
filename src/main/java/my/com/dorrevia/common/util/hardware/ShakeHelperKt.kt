/*
 * Log prefix for ShakeHelper's messages: the class's simple name followed by "log: ".
 */
package my.com.dorrevia.common.util.hardware

val TAG = ShakeHelper::class.simpleName + "log: "
