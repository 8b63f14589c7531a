package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

/**
 *
 * ```
 * data class InvestmentPagingData(val investmentOptionList: List<InvestmentOptionItem>)
 * : PagingData<InvestmentOptionItem>(items = investmentOptionList) {
 *
 * // Add any additional fields or methods specific to InvestmentPagingData here
 * }
 * ```
 *
 * 分页数据
 * @property pagination 分页参数
 * @property items 数据列表
 *
 *
 */
open class PagingData<T>(
    val pagination: Pagination = Pagination(),
    val items: List<T> = mutableListOf(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass never equals a plain PagingData even with the
        // same pagination and items.
        if (javaClass != other?.javaClass) return false
        other as PagingData<*>
        if (pagination != other.pagination) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pagination.hashCode()
        // Combines the same two fields that equals compares, so equal instances always hash alike.
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String = "PagingData(pagination=$pagination, items=$items)"
}
