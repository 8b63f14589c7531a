/*
 * Serializable base result whose success flag starts false until set.
 */
package my.com.dorrevia.transportation.card.bridge.common

import java.io.Serializable

open class Response: Serializable {
    var success = false
}
