/*
 * Serializable brand photo lists; cover and brand photos default to empty, highlights to null.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable

data class BrandMediaListDTO(
    val coverPhoto : List<String>? = arrayListOf(),
    val brandPhoto : List<String>? = arrayListOf(),
    val highlightPhotoList : List<HighLightPhotoListDTO>? = null
) :Serializable
