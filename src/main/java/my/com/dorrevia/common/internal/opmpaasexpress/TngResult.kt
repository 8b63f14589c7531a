/*
 * Marker for result types such as OpMpResult, making them Serializable.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import java.io.Serializable

interface TngResult : Serializable
