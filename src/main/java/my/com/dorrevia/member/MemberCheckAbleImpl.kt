package my.com.dorrevia.member

/**
 * Delegates the face, CDD, tier and eKYC request interfaces to the given parts, and also exposes
 * each part directly through the getters below.
 */
class MemberCheckAbleImpl(
    val face: FaceCheckAble,
    val cdd: CddCheckAble,
    val request: EkycRequestAble,
    val tier: UserTierCheckable,
    val product: List<UserProductCheckAble>? = null
) : FaceCheckAble by face, CddCheckAble by cdd, UserTierCheckable by tier, MemberCheckAble,
    EkycRequestAble by request {
    override fun getFaceCheckAble(): FaceCheckAble {
        return face
    }

    override fun getCddCheckAble(): CddCheckAble {
        return cdd
    }

    override fun getUserTierCheckAble(): UserTierCheckable {
        return tier
    }

    override fun getUserProductList(): List<UserProductCheckAble> {
        // A null product list yields a fresh empty list, so callers never see null.
        return product ?: mutableListOf()
    }

    override fun getEkycRequestAble(): EkycRequestAble {
        return request
    }
}
