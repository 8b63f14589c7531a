/*
 * Member profile from an RPC: the BaseRpcResult fields plus avatar, nickname, gender and location
 * strings, any of which may be null.
 */
package my.com.dorrevia.ewallet.alipay.authentication

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult

data class TNGDAuthMemberInfoResponse(
    // 头像 URL
    val avatarUrl: String?,
    // 用户昵称
    val nickName: String?,
    // 用户性别
    val gender: String?,
    // 用户所在国家的的国家码
    val countryCode: String?,
    // 用户所在省份的名称
    val province: String?,

    // 用户所在城市
    val city: String?
) : BaseRpcResult() {
}
