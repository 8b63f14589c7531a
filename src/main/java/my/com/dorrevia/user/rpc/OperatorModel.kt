/*
 * Serializable operator identity with three nullable string fields.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class OperatorModel : Serializable {

    var userId: String? = null
    var classification: String? = null
    var operatorId: String? = null

}
