/*
 * Request body for the animation enquiry call, carrying only an optional ads type.
 */
package my.com.dorrevia.funding.ads.data.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class AnimationEnquiryRequest : MpRequest() {
    //ads Type
    var adsType: String? = null

}
