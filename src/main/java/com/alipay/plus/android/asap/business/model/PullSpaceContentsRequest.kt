/*
 * Request to pull content for several spaces, scoped by business unit, environment and user.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

import com.alipay.plus.android.asap.base.businiess.model.SpacePullInfo

@Keep
class PullSpaceContentsRequest {

    /**
     * Unlike the other fields this is not nullable; left unset it reads as 0.
     */
    var bizDate: Long = 0

    var businessUnitCode: String? = null

    var envInfo: EnvInfo? = null

    /**
     * 资源位拉取唯一标识
     */
    var spacePullInfos: List<SpacePullInfo>? = null

    /**
     * 拉取资源用户ID
     */
    var userId: String? = null
}
