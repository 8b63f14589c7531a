/*
 * Serializable member record read through MemberInfoResult. bioAuthProduct maps product keys, such
 * as FACE_ID_2D, to strings.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class MemberInfo : Serializable {

    var userId: String? = null;

    var occupationType: String? = null;

    var kycStatus: String? = null;

    var natureOfBusiness: String? = null;

    var bioAuthProduct: Map<String, String>? = null;

}
