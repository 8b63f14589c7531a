/*
 * Paging info from a response; a page counts as final once the loaded count reaches totalCount.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class PageResInfo(
    val pageNum: Int,
    val pageSize: Int = 0,
    val totalCount: Int = 0,
) : Serializable {
    fun isFinalPage(currentSize: Int) = currentSize >= totalCount
}
