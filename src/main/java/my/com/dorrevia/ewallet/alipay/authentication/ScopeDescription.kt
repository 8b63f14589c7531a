/*
 * Serializable holder for an optional scope title and its description text.
 */
package my.com.dorrevia.ewallet.alipay.authentication

import java.io.Serializable

data class ScopeDescription(
    val title: String? = null,
    val description: String? = null
):Serializable
