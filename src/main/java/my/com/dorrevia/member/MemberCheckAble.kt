/*
 * Combines four check interfaces, exposes each of them as a property, and adds a list of
 * per-product checks.
 */
package my.com.dorrevia.member

interface MemberCheckAble : CddCheckAble, FaceCheckAble, UserTierCheckable, EkycRequestAble {
    val cddCheckAble: CddCheckAble
    val faceCheckAble: FaceCheckAble
    val ekycRequestAble: EkycRequestAble
    val userTierCheckAble: UserTierCheckable
    val userProductList: List<UserProductCheckAble>
}
