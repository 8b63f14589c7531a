/*
 * Serializable operator record in a session context; all fields are nullable and default to null.
 */
package my.com.dorrevia.ewallet.h5.merchant.response

import java.io.Serializable

class OperatorModel:Serializable {
    var classification: String? = null
    var operatorId: String? = null
    var userId: String? = null;
}
