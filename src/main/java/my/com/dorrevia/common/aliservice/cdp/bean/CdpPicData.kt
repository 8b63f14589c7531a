/*
 * Keep-annotated immutable holder for an optional link, image URL and extra info.
 */
package my.com.dorrevia.common.aliservice.cdp.bean

import androidx.annotation.Keep

@Keep
data class CdpPicData(val href: String? = null, val imgUrl: String? = null, val extInfo: String? = null)
