/*
 * Request for one page of banners, with the page number held as a string.
 */
package my.com.dorrevia.home.repository

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class BannerRequest: MpRequest() {
    // 页码。
    var pageNo: String? = null
}
