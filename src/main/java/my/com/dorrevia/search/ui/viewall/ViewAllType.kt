/*
 * Lists the two kinds of view-all screen, serializable through kotlinx.serialization.
 */
package my.com.dorrevia.search.ui.viewall

import kotlinx.serialization.Serializable

@Serializable
enum class ViewAllType {

    VOUCHERS,

    SUGGESTED

}
