/*
 * Pairs a config version with popup conditions and popup contents.
 */
package my.com.dorrevia.update.data

import java.io.Serializable

class UpdateConfig : Serializable {
    var version: Int = 0
    lateinit var conditions: Conditions
    var contents: Contents = Contents()
}
