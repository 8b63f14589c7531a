/*
 * Serializable help article: id, title and label names, each null until set.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class HelpCenter : Serializable {
    var id: String? = null
    var title: String? = null
    var label_names: List<String>? = null
}
