/*
 * Declares one remote call that sends a behavior report and delivery pull request and returns a
 * business result; the operation type string names the server operation.
 */
package com.alipay.plus.android.asap.business.rpc

import androidx.annotation.Keep
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import com.alipay.plus.android.asap.business.model.BehaviorReportAndDeliveryPullRequest
import com.alipay.plus.android.asap.business.model.BusinessResult

@Keep
interface PullSpaceContentRpcFacade {
    @OperationType("ap.asap.aptrafficcenter.product.service.BehaviorReportAndDeliveryPull")
    @SignCheck
    fun pullSpaceContent(input: BehaviorReportAndDeliveryPullRequest): BusinessResult?
}
