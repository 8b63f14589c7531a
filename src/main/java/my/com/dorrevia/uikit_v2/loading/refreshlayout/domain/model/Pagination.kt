/*
 * Serializable page record; defaults give page 0, size 0, not final.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

import java.io.Serializable

data class Pagination(
		val pageNumber:Int=0,
		val pageSize:Int=0,
		val isFinalPage:Boolean=false
): Serializable
