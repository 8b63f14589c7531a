/*
 * An immutable snapshot the category list renders: a loading flag with optional data and error.
 */
package my.com.dorrevia.funding.gifting.category

import my.com.dorrevia.common.error.BizError

data class CategoryListState(
    val isLoading: Boolean,
    val data: Data? = null,
    val error: BizError<Nothing>? = null,
) {
    data class Data(
        val titles: List<String>,
        val categoryModels: List<ICategoryModel>,
    )
}
