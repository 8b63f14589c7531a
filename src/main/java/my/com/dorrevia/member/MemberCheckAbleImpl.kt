/*
 * Exposes one set of member checks (face, CDD, eKYC request, tier and product) through a single
 * object. It forwards each delegated interface's calls to its constructor argument, and its
 * getters hand back those same instances.
 */
package my.com.dorrevia.member

class MemberCheckAbleImpl(
    val face: FaceCheckAble,
    val cdd: CddCheckAble,
    val request: EkycRequestAble,
    val tier: UserTierCheckable,
    val product: List<UserProductCheckAble>? = null
) : FaceCheckAble by face, CddCheckAble by cdd, UserTierCheckable by tier, MemberCheckAble,
    EkycRequestAble by request {
    override val faceCheckAble: FaceCheckAble get() {
        return face
    }

    override val cddCheckAble: CddCheckAble get() {
        return cdd
    }

    override val userTierCheckAble: UserTierCheckable get() {
        return tier
    }

    override val userProductList: List<UserProductCheckAble> get() {
        // A null product list yields a new empty mutable list on each read, so callers never get
        // null.
        return product ?: mutableListOf()
    }

    override val ekycRequestAble: EkycRequestAble get() {
        return request
    }
}
