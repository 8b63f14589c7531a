/*
 * Serializable scope entry pairing a scope and language with its descriptions and extra string
 * pairs.
 */
package my.com.dorrevia.ewallet.alipay.authentication

import java.io.Serializable
import java.util.HashMap

data class ScopeItem(
    val scope: String? = null,
    val language: String? = null,
    val descriptions: List<ScopeDescription>? = null,
    val extendInfo: HashMap<String,String>? = null
):Serializable
