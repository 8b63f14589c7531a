/*
 * Wraps a MemberInfo and answers the CDD and face check interfaces by reading its fields. Every
 * getter returns null or false when member is null.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.member.CddCheckAble
import my.com.dorrevia.member.FaceCheckAble

class MemberInfoResult : RpcResult(), CddCheckAble, FaceCheckAble {

    var member: MemberInfo? = null

    override fun getBusiness(): String? =
        member?.natureOfBusiness

    override fun getOccupation(): String? =
        member?.occupationType

    override fun getEkycStatus(): String? =
        member?.kycStatus

    /**
     * Null when there is no member, no map or no FACE_ID_2D entry.
     */
    override val faceStatus: String?
        get() = member?.bioAuthProduct?.get("FACE_ID_2D")

    /**
     * True only when eKYC is COMPLETED and isCddCompleted, from CddCheckAble, returns false.
     */
    override fun isEditAble(): Boolean {
        return isEkycCompleted() && !isCddCompleted()
    }

    override fun isEkycCompleted(): Boolean {
        // Exact, case-sensitive match, and a null member or kycStatus gives false.
        return "COMPLETED" == member?.kycStatus
    }
}
