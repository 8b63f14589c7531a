/*
 * Serializable holder of a single nullable banner URL string.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class SlideshowBean : Serializable {
    var bannerUrl: String? = null
}
