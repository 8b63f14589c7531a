/*
 * Serializable highlight group of image details, with an order defaulting to 0.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable

class HighLightPhotoListDTO(
    val imageDetailList : List<ImageDetailDTO>? = arrayListOf(),
    val order : Int? = 0
) :Serializable
