/*
 * Holds a title and description for a link-device banner, and is Serializable for Java
 * serialization.
 */
package my.com.dorrevia.user.model

import java.io.Serializable
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class LinkDeviceBannerModel(
    val title: String, val desc: String
) : Serializable
