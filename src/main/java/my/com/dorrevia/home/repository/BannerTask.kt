/*
 * Binds getBanner to the remote operation name in its annotation, and BannerRepository passes this
 * interface to OpMpPackage.getPack.
 */
package my.com.dorrevia.home.repository

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface BannerTask : OpMpTask {
    @OpMpRequestOperation(apiName = "com.abl.wallet.promotion.enquiry")
    fun getBanner(request: BannerRequest): BannerResult
}
