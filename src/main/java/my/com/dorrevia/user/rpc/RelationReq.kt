/*
 * Mutable holder pairing a primary and a sub user's id, name and mobile number, with expireDate
 * held as a Long, all null by default.
 */
package my.com.dorrevia.user.rpc

class RelationReq
    (
    var primaryUserId: String? = null,
    var primaryUserName: String? = null,
    var primaryMobileNo: String? = null,
    var subUserId: String? = null,
    var subUserName: String? = null,
    var subMobileNo: String? = null,
    var expireDate: Long? = null
)
