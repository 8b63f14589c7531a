/*
 * Serializable holder for an animation URL, an image URL and a name, each read from the JSON key
 * of the same name and defaulting to an empty string.
 */
package my.com.dorrevia.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

data class AnimateAndIcon(@SerializedName("animationUrl")@JvmField
                                   internal var animationUrl:String = "",
                          @SerializedName("imageUrl")@JvmField
                          internal var imageUrl:String = "",
                          @SerializedName("name")@JvmField
                          internal var name:String = "") : Serializable
