/*
 * Pairs a role type with its relation requests; both can be null and stay mutable.
 */
package my.com.dorrevia.user.rpc

class Record {

    var roleType: String? = null
    var requests: List<RelationReq>? = null

    /**
     * Both parameters default to null, so Record() also builds an empty instance.
     */
    constructor(roleType: String? = null, requests: List<RelationReq>? = null) {
        this.roleType = roleType
        this.requests = requests
    }


}
