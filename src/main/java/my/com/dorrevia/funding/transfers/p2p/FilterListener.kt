package my.com.dorrevia.funding.transfers.p2p

import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

/**
 * Called with the filter state that produced data, so the receiver can tell which country code,
 * text and mode the list matches.
 */
interface FilterListener {
    /**
     *  数据过滤回调
     *
     *  @param    filterCountryCode     当前过滤的国家code
     *  @param    filterString          当前过滤内容
     *  @param    mode                  过滤类型
     *  @param    data                  当前数据列表
     *
     */
    fun dataFiltered(
        filterCountryCode: String,
        filterString: String,
        mode: Int,
        data: List<TransferContactSelectionBean>
    )
}
