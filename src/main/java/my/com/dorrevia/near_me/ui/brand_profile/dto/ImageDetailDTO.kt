/*
 * Serializable image entry with mutable, nullable name and type, unset by default.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable

class ImageDetailDTO : Serializable{
    var imageName : String? = null
    var imageType : String? = null
}
