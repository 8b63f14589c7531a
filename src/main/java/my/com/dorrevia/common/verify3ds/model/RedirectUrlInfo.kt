/*
 * Serializable, mutable holder of a redirect's method, content type, URL and parameters.
 */
package my.com.dorrevia.common.verify3ds.model

import java.io.Serializable

class RedirectUrlInfo: Serializable {
    var method: String? = null
    var contentType: String? = null
    var url: String? = null
    var params: String? = null
}
