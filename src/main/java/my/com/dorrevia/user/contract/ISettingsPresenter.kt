/*
 * Settings presenter contract. linkVisible answers directly from a MemberCheckAble, while
 * disableFace and enableFace return Unit, so their results reach the view.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.member.MemberCheckAble

interface ISettingsPresenter : IBase.Presenter<ISettingsView> {
    fun disableFace(metaInfo: String)
    fun linkVisible(checkAble: MemberCheckAble): Boolean
    fun enableFace(memberInfo: MemberCheckAble, userId: String, loginId: String)
}
