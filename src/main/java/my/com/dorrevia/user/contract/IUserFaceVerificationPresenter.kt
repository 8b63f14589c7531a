/*
 * Face-verification presenter contract. canAutoEnroll decides directly from a MemberCheckAble,
 * while the rpc calls return Unit and rely on the view for results. sceneType defaults to an empty
 * string.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.member.MemberCheckAble

interface IUserFaceVerificationPresenter : IBase.Presenter<IUserFaceVerificationView> {
    fun rpcRiskInitVerify(metaInfo: String,  sceneType: String = "")

    fun rpcDrabelioConnectAutoEnroll(metaInfo: String, face2dStatus: String)
    fun rpcDrabelioConnectEnrollResult(
        transactionId: String,
        eventLinkId: String? = null,
        showLoading: Boolean
    )

    fun canAutoEnroll(memberCheckAble: MemberCheckAble):Boolean
}
