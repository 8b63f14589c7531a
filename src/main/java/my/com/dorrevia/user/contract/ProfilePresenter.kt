/*
 * Presenter for ProfileView that takes member info and starts a risk verification for a scene type
 * and a face flag.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.member.MemberCheckAble

interface ProfilePresenter : IBase.Presenter<ProfileView> {

    fun setMemberInfo(checkAble: MemberCheckAble)

    fun rpcRiskInitVerify(sceneType: String, faceEnable: Boolean)
}
