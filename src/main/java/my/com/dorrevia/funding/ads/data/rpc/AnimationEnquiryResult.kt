/*
 * Result of the animation enquiry: an optional nested ads info holding a nullable ad id, end time
 * and animation URL, with the nested class itself serializable.
 */
package my.com.dorrevia.funding.ads.data.rpc

import java.io.Serializable

import my.com.dorrevia.common.internal.mpaascore.MpResult

class AnimationEnquiryResult : MpResult() {
    var adsInfo: AdsInfo? = null

    class AdsInfo: Serializable {
        var adId: Int? = null

        var endTime: String? = null

        var animationUrl: String? = null
    }
}
