/*
 * Carries a batch of behavior records with the business unit code and user profile they belong to.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

import com.alipay.plus.android.asap.base.businiess.model.BehaviorVO

@Keep
class BehaviorReportRequest {

    var behaviors: List<BehaviorVO>? = null

    var businessUnitCode: String?= null

    var userProfile: UserProfileVO? = null

}
