/*
 * RPC interface whose single method sends an animation enquiry request under the bound operation
 * type and returns its result synchronously.
 */
package my.com.dorrevia.funding.ads.data.rpc

import com.alipay.mobile.framework.service.annotation.OperationType

import my.com.dorrevia.common.internal.rpccore.RpcTask

interface AnimationRpcTask: RpcTask {
    @OperationType("com.abl.wallet.ads.animation.enquiry")
    fun lottieAnimation(request: AnimationEnquiryRequest): AnimationEnquiryResult
}
