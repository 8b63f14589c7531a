/*
 * Holds optional title and content texts and a color int; it is serializable.
 */
package my.com.dorrevia.user.model.securetap

import java.io.Serializable

class SecureTapDetailModel(
    val title: String? = null,
    val content: String? = null,
    val subContent: String? = null,
    val contentColor: Int = 0
) : Serializable
